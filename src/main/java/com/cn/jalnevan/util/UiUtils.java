/*
 * Gathers UI helpers: bank codes map to icons and backgrounds, loan term type codes map to unit
 * text, and there are fixed colors, a button state setter and pixel conversion. The static helpers
 * need no instance; the context, resource, string and dip2px methods go through the lazily created
 * singleton and the application context.
 */
package com.cn.jalnevan.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cn.jalnevan.R;
import com.cn.jalnevan.common.App;

import org.apache.commons.lang3.ArrayUtils;

public class UiUtils {

    private static UiUtils sInstance;

    private UiUtils() {
    }

    /**
     * Creates the single instance on first use, taking the lock only while it is still null.
     */
    public static UiUtils getInstance() {
        if (sInstance == null) {
            synchronized (UiUtils.class) {
                if (sInstance == null) {
                    sInstance = new UiUtils();
                }
            }
        }
        return sInstance;
    }

    public static void setBankIcon(String bankcode, ImageView imageview) {
        // Codes and resources are matched by position, so both arrays must keep the same order and
        // length.
        String[] stringArr = { "ABC", "BEA", "BJB",  "BOC", "CCB", "CEB",  "CIB", "CITIC", "CMB", "CMBC",  "COMM", "GDB" ,"HXB", "ICBC", "PSBC", "SDB", "SPDB" };
        int[] resArr = { R.mipmap.abc_icon,  R.mipmap.bea_icon,  R.mipmap.bjb_icon,  R.mipmap.boc_icon,  R.mipmap.ccb_icon,  R.mipmap.ceb_icon,  R.mipmap.cib_icon,  R.mipmap.citic_icon,  R.mipmap.cmb_icon,  R.mipmap.cmbc_icon,  R.mipmap.comm_icon,  R.mipmap.gdb_icon,   R.mipmap.hxb_icon,   R.mipmap.icbc_icon,   R.mipmap.psbc_icon,  R.mipmap.sdb_icon,  R.mipmap.spdb_icon };
        int index = ArrayUtils.indexOf(stringArr, bankcode);
        // An unknown or null code falls back to the first entry, the ABC icon.
        if (index == ArrayUtils.INDEX_NOT_FOUND) index = 0;
        imageview.setImageResource(resArr[index]);
    }
   public static void setBankBackground(String bankcode, View imageview) {
        String[] stringArr = { "ABC", "BEA", "BJB",  "BOC", "CCB", "CEB",  "CIB", "CITIC", "CMB", "CMBC",  "COMM", "GDB" , "HXB",   "ICBC", "PSBC", "SDB",  "SPDB" };
        int[] resArr = { R.mipmap.abc, R.mipmap.bea, R.mipmap.bjb, R.mipmap.boc, R.mipmap.ccb, R.mipmap.ceb, R.mipmap.cib, R.mipmap.citic, R.mipmap.cmb, R.mipmap.cmbc, R.mipmap.comm, R.mipmap.gdb, R.mipmap.hxb, R.mipmap.icbc, R.mipmap.psbc, R.mipmap.sdb, R.mipmap.spdb};
        int index = ArrayUtils.indexOf(stringArr, bankcode);
        // Unlike the icon lookup, an unknown code clears the background instead of picking a
        // default.
        if (index == ArrayUtils.INDEX_NOT_FOUND) {
            imageview.setBackgroundResource(0);
        } else {
            imageview.setBackgroundResource(resArr[index]);
        }
    }
    /**
     * 期限描述
     */
    @NonNull
    public static String getLimitDateRange(int loanDay, int type) {
        // Type 1 to 5 selects 天, 周, 月, 季 or 年; values outside are clamped, so 0 reads as 天 and 9
        // as 年. Example: loanDay 3 with type 3 gives 期限3月.
        String[] arr={"天","周","月","季","年"};
        if (type < 1) {
            type = 1;
        }
        if (type > 5) {
            type = 5;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("期限").append(loanDay).append(arr[type-1]);
        return sb.toString();
    }
    /**
     * 详情页期限单位描述
     */
    @NonNull
    public static String getLimitDateRange4Detail(int type) {
        // Clamped the same way; type 2 gives 项目期限(周).
        String[] arr={"天","周","月","季","年"};
        if (type < 1) {
            type = 1;
        }
        if (type > 5) {
            type = 5;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("项目期限(").append(arr[type-1]).append(")");
        return sb.toString();
    }
    /**
     * 首页期限单位
     */
    @NonNull
    public static String getLimitDateRange4Home(int type) {
        String[] arr={"天","周","月","季","年"};
        if (type < 1) {
            type = 1;
        }
        if (type > 5) {
            type = 5;
        }
        return arr[type - 1];
    }

    /**
     * 期限描述
     */
    @NonNull
    public static String getLimitDate(int loanDay, int type) {
        // Same clamping without the prefix: loanDay 12 with type 5 gives 12年.
        String[] arr={"天","周","月","季","年"};
        if (type < 1) {
            type = 1;
        }
        if (type > 5) {
            type = 5;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(loanDay).append(arr[type-1]);
        return sb.toString();
    }

    public static void setButtonEnable(Button button, Boolean enable) {
        try {
            // Enabled buttons get the red shape and disabled ones the gray shape; any exception
            // here is ignored.
            button.setBackgroundResource(enable ? R.drawable.btn_shape_red : R.drawable.btn_shape_gray);
            button.setEnabled(enable);
        } catch (Exception ignored) {

        }
    }

    public static int getColorRed() {
        // Red and primary return the same color.
        return Color.rgb(228, 57, 60);
    }

    public static int getColorPrimary() {
        return Color.rgb(228, 57, 60);
    }

    public static int getColorGray() {
        return Color.rgb(170, 170, 170);
    }

    public static int getColorOrange() {
        return Color.rgb(255, 144, 77);
    }

    public Context getContext() {
        return App.sContext;
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public String getString(int id) {
        return getResources().getString(id);
    }

    public int dip2px(int dipValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds: 3 dip at density 1.5 gives 4.5, which
        // becomes 5.
        return (int) (dipValue * scale + 0.5f);
    }

}
