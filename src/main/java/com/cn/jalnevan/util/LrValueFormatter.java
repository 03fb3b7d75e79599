package com.cn.jalnevan.util;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Chart value labels as amounts with two decimals, e.g. 583.3 is drawn as "583.30".
 */
public class LrValueFormatter implements IValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("0.00");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value);
    }
}
