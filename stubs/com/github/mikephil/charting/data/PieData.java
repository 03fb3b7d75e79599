package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's PieData (library not served by Maven Central): the one series a pie
 * shows.
 */
public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
