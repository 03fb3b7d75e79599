/*
 * Robolectric tests of what the app does at start. The splash screen hands off to the guide or to
 * MainActivityCopy, depending on the "guide_is_first" flag in the "guide1.3.3" preferences. The
 * main screen opens on the home tab, and its personal tab sends a user who is not logged in to
 * LoginActivity. startedAfterSplash is the step the splash tests share.
 */
package com.cn.jalnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.cn.jalnevan.common.App;
import com.cn.jalnevan.ui.activity.GuideActivity;
import com.cn.jalnevan.ui.activity.SplashActivity;
import com.cn.jalnevan.ui.activity.home.MainActivityCopy;
import com.cn.jalnevan.ui.activity.setting.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the guide on the first start, then the main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent startedAfterSplash() {
        // setup() runs the splash through to resumed, so it has already scheduled its hand-off.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the paused main looper one second lets the splash's delayed work run; the
        // splash must then be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        // This is null if the splash started nothing, and the calling tests would then fail on
        // getComponent.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheGuideThenTheMainScreen() {
        // With the flag never written, this is a first start, so the guide comes next.
        assertEquals(GuideActivity.class.getName(), startedAfterSplash().getComponent().getClassName());
        Activity main = AppHost.launch(new Intent(Intent.ACTION_MAIN), MainActivityCopy.class);
        assertTrue(main instanceof MainActivityCopy);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_activity_main3_home)).isChecked());
        assertTrue(main.findViewById(R.id.rb_activity_main3_personal).isShown());
    }

    @Test
    public void laterStartGoesStraightToTheMainScreen() {
        // Marking the guide as seen is the only difference from the first test, and it sends the
        // splash straight to the main screen.
        App.getPreferencesByName("guide1.3.3").edit().putBoolean("guide_is_first", true).apply();
        assertEquals(MainActivityCopy.class.getName(), startedAfterSplash().getComponent().getClassName());
    }

    @Test
    public void personalTabBeforeLoginOpensTheLoginScreen() {
        App.getPreferencesByName("guide1.3.3").edit().putBoolean("guide_is_first", true).apply();
        Activity main = AppHost.launch(new Intent(Intent.ACTION_MAIN), MainActivityCopy.class);
        RadioButton personal = main.findViewById(R.id.rb_activity_main3_personal);
        // The click runs the tab's listener, and idle runs what it posted before the started
        // intent is read.
        personal.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The tab does not stay selected: home remains checked while the login screen opens.
        assertFalse(personal.isChecked());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_activity_main3_home)).isChecked());
    }
}
