/*
 * Scores a guess against an answer of the same length: compare counts every equal pair across all
 * positions, then subtracts the same-position hits, and stores both counts in a GuessResult.
 */
package com.example.logic.util;

import android.util.Log;

import com.example.logic.bean.GuessResult;

import java.util.ArrayList;

public class CompareUtil {
    //相同位置且相同内容
    //不同位置但相同内容
    public static GuessResult compare(ArrayList<String> nGuess, ArrayList<String> nAnswer){
        GuessResult r=new GuessResult(0,0);
        // On a length mismatch the error is only logged, and the zero-zero result is returned.
        if(nGuess.size()!=nAnswer.size()){
            Log.e("compare result","-----------------");
            Log.e("compare result","guess.size()!=answer.size()");
            Log.e("compare result","-----------------");
        }else {
            int total=getMatchAmountTotal(nGuess,nAnswer);
            int accurate=getAccurateAmount(nGuess,nAnswer);
            r.setAmountAccurate(accurate);
            // Example: guess [1,2,3,4] and answer [1,3,2,5] give total 3 and accurate 1, so match
            // is 2.
            r.setAmountMatch(total-accurate);
        }
        return r;
    }

    private static int getAccurateAmount(ArrayList<String> nGuess, ArrayList<String> nAnswer) {
        int result=0;
        for (int i=0;i<nGuess.size();i++){
            if(nGuess.get(i).equals(nAnswer.get(i))){
                result++;
            }
        }
        return result;
    }

    private static int getMatchAmountTotal(ArrayList<String> nGuess, ArrayList<String> nAnswer) {
        int result=0;
        for (int i=0;i<nGuess.size();i++){
            // Each equal pair is counted, so with repeated symbols one guess item can match
            // several answer items.
            for (int j=0;j<nAnswer.size();j++){
                if(nGuess.get(i).equals(nAnswer.get(j))){
                    result++;
                }
            }
        }
        return result;
    }
}
