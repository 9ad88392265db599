/*
 * Serializable data holder for one ranking entry: a player name and grade, plus id, size, type,
 * creation time and rank. Lists of it are stored in the "record" file and read back by the rank
 * screen, and database rows are turned into it by a mapper.
 */
package com.example.logic.classicMode;

import java.io.Serializable;

public class Record implements Serializable {
    /**
     * Stays null until set, so getPlayer may return null for a record built with the no-argument
     * constructor.
     */
    private String player =null;
    private int  grade;
    private int id;
    private int size;
    private String type;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    private String create_time;

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Written through setRank only; no getter reads it here.
     */
    private int rank;

    public Record(){}
    public Record(String player,int grade){
        this.player=player;
        this.grade=grade;
    }

    public String getPlayer() {
        return player;
    }
    public int getGrade(){
        return grade;
    }

    public void setPlayer(String aplayer){
        this.player =aplayer;
    }
    public void setGrade(int agrade){
        this.grade=agrade;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
