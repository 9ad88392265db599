/*
 * Holds one free-mode guess record: the sign kind, its result, the guessed signs and their count.
 * The four-argument constructor fills everything except created_time, which stays null until
 * setCreated_time is called. The getter and setter names are what fastjson turns into saved keys,
 * so renaming an accessor changes the stored form.
 */
package com.example.logic.bean;

/**
 * One accepted free-mode guess. Saved and restored with fastjson, which needs the no-argument
 * constructor and a getter and setter per field.
 */
public class GuessHistoryBean {
    private String guessType;
    private GuessResult guessResult;
    private String guess;
    private int size;
    private String created_time;

    public GuessHistoryBean() {}

    public GuessHistoryBean(String guessType, GuessResult guessResult, String guess, int size) {
        this.guessType = guessType;
        this.guessResult = guessResult;
        this.guess = guess;
        this.size = size;
    }

    public String getGuessType() {
        return guessType;
    }

    public void setGuessType(String guessType) {
        this.guessType = guessType;
    }

    public GuessResult getGuessResult() {
        return guessResult;
    }

    public void setGuessResult(GuessResult guessResult) {
        this.guessResult = guessResult;
    }

    public String getGuess() {
        return guess;
    }

    public void setGuess(String guess) {
        this.guess = guess;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }
}
