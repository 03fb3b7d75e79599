package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's PieEntry (library not served by Maven Central): a slice whose size
 * is its value. The attached data is taken but nothing in these charts reads it.
 */
public class PieEntry extends Entry {

    public PieEntry(float value, Object data) {
        super(0, value);
    }
}
