/*
 * Keeps one shared generator of distinct random symbols drawn from digits, lowercase letters and
 * uppercase letters. The type string chooses the pool by containing the marker letters, so "ac"
 * selects digits plus uppercase. Every getInstance call rebuilds the pool, and the no-argument one
 * always resets it to digits, so a caller holding the instance sees the pool last set by anyone.
 */
package com.example.logic.util;

import android.util.Log;

import java.util.ArrayList;

public class RandomSignUtil {
    //0 到9
    public static final String RANGE_TYPE_NUMBERS ="a";
    //a-z
    public static final String RANGE_TYPE_LOWERLETTERS ="b";
    //A-Z
    public static final String RANGE_TYPE_UPPERLETTERS ="c";
    private static RandomSignUtil mRandomSignUtil;

    private ArrayList<String> signRange =new ArrayList<>();
    private ArrayList<String> changeableRange=new ArrayList<>();
    private ArrayList<String> lowerLetters =new ArrayList<>();
    private ArrayList<String> numbers =new ArrayList<>();
    private ArrayList<String> upperLetters =new ArrayList<>();

    public static RandomSignUtil getInstance(String signType){
        if(mRandomSignUtil ==null){
            mRandomSignUtil =new RandomSignUtil(signType);
        }else{
            mRandomSignUtil.setSignType(signType);
        }
        return mRandomSignUtil;
    }

    public static RandomSignUtil getInstance(){
        if(mRandomSignUtil ==null){
            mRandomSignUtil =new RandomSignUtil(RANGE_TYPE_NUMBERS);
        }else{
            mRandomSignUtil.setSignType(RANGE_TYPE_NUMBERS);
        }
        return mRandomSignUtil;
    }

    private RandomSignUtil(String signType){
        char c='A';
        //填充列表
        for (int i=0;i<26;i++){
            upperLetters.add(String.valueOf(c));
            c++;
        }

        c='a';
        for (int i=0;i<26;i++){
            lowerLetters.add(String.valueOf(c));
            c++;
        }

        for (int i=0;i<10;i++){
            numbers.add(String.valueOf(i));
        }

        generateSignRange(signType);
    }

    public void setSignType(String signType){
        generateSignRange(signType);
    }

    private void generateSignRange(String signType) {
        signRange.clear();
        changeableRange.clear();

        // The pool order is always digits, then lowercase, then uppercase, whatever order the
        // markers have in the type string.
        if(signType.contains(RANGE_TYPE_NUMBERS)){
            signRange.addAll(numbers);
        }

        if(signType.contains(RANGE_TYPE_LOWERLETTERS)){
            signRange.addAll(lowerLetters);
        }

        if(signType.contains(RANGE_TYPE_UPPERLETTERS)){
            signRange.addAll(upperLetters);
        }
        changeableRange.addAll(signRange);
    }

    public int getRandomSize(){
        return signRange.size();
    }

    public ArrayList<String> getRandomSigns(int amount){
        //每次生成的时候为了保证数据正确，先重置数据
        changeableRange.clear();
        changeableRange.addAll(signRange);
        ArrayList<String> randoms=new ArrayList<>();
        // A request larger than the pool, or an empty pool, yields an empty list rather than a
        // partial one.
        if(amount>signRange.size() || changeableRange.size()==0 || signRange.size()==0){
            return randoms;
        }

        for (int i=0;i<amount;i++){
            int rang = changeableRange.size();
            // Casting truncates, so the index runs from 0 to rang-1; with 10 digits the successive
            // ranges are 10, 9, 8 and so on, because each pick is removed.
            int randomIndex= (int) (Math.random()*rang);
            randoms.add(pullOutIndex(randomIndex));
        }

        Log.e("getRandomSigns","randoms are "+randoms.toString());
        return randoms;
    }

    private String pullOutIndex(int i){
        //取出之后删除，下次生成随机数时范围会排除这个值
        String outItem=changeableRange.get(i);
        changeableRange.remove(i);
        return outItem;
    }

    public ArrayList<String> getSignRange(){
        // Returns the internal list itself, not a copy, so a caller's changes alter the pool until
        // the next type change rebuilds it.
        return signRange;
    }

    public String getSignRangeString(){
        return StringUtil.listToString(signRange);
    }
}
