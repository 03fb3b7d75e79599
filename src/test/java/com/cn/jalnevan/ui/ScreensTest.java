package com.cn.jalnevan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.cn.jalnevan.R;
import com.cn.jalnevan.common.App;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every screen of the manifest opens, with its views and resources, and shows. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenOpens() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.cn.jalnevan", PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            // again for each screen: a screen before may have met a running server that ends the session (-100)
            App.save("accountbank_cardno", "6222001234567890");
            // the extras their callers always give
            Intent intent = new Intent().putExtra("url", "https://wap.p2p-app.example/invite").putExtra("image", R.mipmap.project);
            try {
                Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                activity.getWindow().getDecorView();
            } catch (Throwable e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                failed.add(info.name + ": " + trace.toString().substring(0, Math.min(1500, trace.toString().length())));
            }
        }
        assertEquals(String.join("\n\n", failed), 0, failed.size());
    }
}
