/*
 * Mutable holder of three int values set in the constructor, each with a plain getter and setter;
 * no logic relates the three values.
 */
package com.mirolia.tutorials3ddrawing.Success;

public class SuccessFormula {
    private int dooi;
    private int what;
    private int doit;

    public SuccessFormula(int dooi, int what, int doit) {
        this.dooi = dooi;
        this.what = what;
        this.doit = doit;
    }

    public int getDooi() {
        return dooi;
    }

    public void setDooi(int dooi) {
        this.dooi = dooi;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public int getDoit() {
        return doit;
    }

    public void setDoit(int doit) {
        this.doit = doit;
    }
}
