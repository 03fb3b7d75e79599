/*
 * Sets a toolbar title from a string or a resource id; the three-argument form also makes the back
 * view call onBackPressed on the Activity that owns the title view.
 */
package com.cn.jalnevan.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class ToolbarUtils {
    public static void setToobarTile(final TextView tile, View black, String title) {
        tile.setText(title);
        black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) tile.getContext()).onBackPressed();
            }
        });
    }
    public static void setToobarTile(final TextView tile, String title) {
        tile.setText(title);
    }
    public static void setToobarTile(final TextView tile, int title) {
        tile.setText(title);
    }


}
