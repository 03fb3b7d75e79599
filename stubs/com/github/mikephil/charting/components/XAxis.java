package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis (library not served by Maven Central): when enabled the chart
 * draws a base line under the bars with the x value of each bar.
 */
public class XAxis extends ComponentBase {
}
