/*
 * Runs the app under Robolectric from a plain main method. main runs the single JUnit test, prints
 * each failure's trace and exits with 0 or 1. The test starts LocalServer, and launch builds
 * SplashActivity and follows each activity it starts, stepping through the guide pager when one
 * appears, until a MainActivityCopy is reached or ten rounds pass. The visible texts of the final
 * screen are printed through printTexts, and its decor view is drawn to target/screenshot.png.
 */
package com.cn.jalnevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.jalnevan.ui.activity.SplashActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host here, Robolectric, as its launcher would start it: SplashActivity, then each screen
 * it starts in turn, until the main screen. Prints the texts the screen shows and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.aClass(AppHost.class));
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the launcher activity and follows the screens it starts, the way the system would. */
    public static Activity launch(Intent intent, Class<? extends Activity> until) {
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Each round advances one simulated second, and ten rounds cap the walk. If the target
        // never appears, the last activity is returned anyway.
        for (int i = 0; i < 10 && !until.isInstance(activity); i++) {
            // Advancing the main looper's clock runs messages posted with delays of up to one
            // second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // No activity was started, but the guide pager is on screen, so the walk acts as the
            // user would.
            if (next == null && activity.findViewById(R.id.vp_guide) != null) {
                // the guide: the user swipes to its last page and taps its button
                ViewPager pager = activity.findViewById(R.id.vp_guide);
                // false jumps straight to the last page without a smooth scroll.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                shadowOf(Looper.getMainLooper()).idle();
                // findShown is needed because every guide page holds the same button id and only
                // the visible one should be clicked.
                findShown(pager, R.id.btn_guide_start).performClick();
                // The click's started activity is read in the next round.
                continue;
            }
            // Nothing was started yet, so the walk waits another simulated second.
            if (next == null) {
                continue;
            }
            try {
                // Builds the activity named by the intent's component, passing that intent, and
                // takes it through create, start and resume with setup(). The previous activity is
                // not finished here.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // Five more simulated seconds let the final screen run its posted work before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    /** The view with this id that the user can see (pages of a pager all hold the same ids). */
    public static View findShown(View view, int id) {
        // isShown needs the view and all its ancestors to be visible and attached, so views on
        // hidden pages are skipped.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        // For a view that is not a ViewGroup the loop runs zero times and the search returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findShown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void printTexts(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, so none of it is printed.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, leaving one line per visible non-empty TextView in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        // Started before any activity is built.
        LocalServer.start();
        Activity activity = launch(new Intent(Intent.ACTION_MAIN), com.cn.jalnevan.ui.activity.home.MainActivityCopy.class);
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        printTexts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + texts);
        // The bitmap matches the decor view's laid-out size; a width or height of 0 would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream png = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("screenshot: target/screenshot.png");
    }
}
