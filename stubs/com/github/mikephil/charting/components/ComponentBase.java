package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's ComponentBase (library not served by Maven Central): a part of a
 * chart (axis, legend) that is drawn only while enabled.
 */
public class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
