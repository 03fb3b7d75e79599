package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis (library not served by Maven Central): when enabled the chart
 * draws the axis line on its side.
 */
public class YAxis extends ComponentBase {
}
