package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (library not served by Maven Central): when enabled the chart
 * draws a colour box and the label of each series below the content.
 */
public class Legend extends ComponentBase {
}
