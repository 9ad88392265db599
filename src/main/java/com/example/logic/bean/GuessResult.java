/*
 * Holds the score of one guess as an A count and a B count, printed in the form 1A2B.
 */
package com.example.logic.bean;

public class GuessResult {
    private int amountAccurate;
    private int amountMatch;
    public GuessResult(){}

    public GuessResult(int amountAccurate, int amountMatch) {
        this.amountAccurate = amountAccurate;
        this.amountMatch = amountMatch;
    }

    public int getAmountAccurate() {
        return amountAccurate;
    }

    public void setAmountAccurate(int amountAccurate) {
        this.amountAccurate = amountAccurate;
    }

    public int getAmountMatch() {
        return amountMatch;
    }

    public void setAmountMatch(int amountMatch) {
        this.amountMatch = amountMatch;
    }

    @Override
    public String toString() {
        return amountAccurate+"A"+amountMatch+"B";
    }

    /**
     * Only the A count is compared, so A=4 with size 4 is correct whatever B is.
     */
    public boolean isCorrect(int size){
        return this.amountAccurate==size;
    }


}
