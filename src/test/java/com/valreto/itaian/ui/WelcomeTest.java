/*
 * Tests the start-up path. On a first start, the welcome screen finishes and hands over to the
 * guide, which stores the "guided" preference and opens the main screen. Once guided, a start
 * shows an ad with a counting skip label and then opens main. The flag lives in shared
 * preferences, so the ad-path tests set it before opening the screen. The last two tests tear the
 * screen down partway and let time pass with runFor, then check that no late timer or reply still
 * starts an activity.
 */
package com.valreto.itaian.ui;

import android.os.Looper;
import android.view.View;

import com.valreto.itaian.AppTest;
import com.valreto.itaian.R;
import com.valreto.risenbsylib.RisConstants;
import com.valreto.risenbsylib.util.PreferencesUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeTest extends AppTest {

    @Test
    public void firstStartShowsTheGuideWhichStoresGuidedAndOpensMain() {
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        // Without the guided flag the welcome screen finishes straight away.
        assertTrue(welcome.isFinishing());
        WelcomeGuideActivity guide = open(WelcomeGuideActivity.class, started(welcome, WelcomeGuideActivity.class));
        guide.findViewById(R.id.start).performClick();
        assertTrue(PreferencesUtils.getBoolean(guide, "guided", false));
        started(guide, MainActivity.class);
    }

    @Test
    public void guidedStartCountsDownTheAdAndASkipCutsItShort() throws Exception {
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "guided", true);
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        // The skip label counts down one step at a time. Seeing 跳过4 and then 跳过3 shows the timer
        // ticking.
        waitFor(() -> welcome.time.getText().toString().equals("跳过4"));
        assertEquals(View.VISIBLE, welcome.adImage.getVisibility());
        waitFor(() -> welcome.time.getText().toString().equals("跳过3"));
        welcome.time.performClick();
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        started(welcome, MainActivity.class);
        // The label is still 跳过3 after main opens, so the tap stopped the countdown as well as
        // skipping ahead.
        assertEquals("跳过3", welcome.time.getText().toString());
    }

    @Test
    public void aFailedAdRequestOpensMainAfterAPause() throws Exception {
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "guided", true);
        // With the ad request failing, main still opens after a pause and the ad image is GONE.
        RisConstants.HTTP_BASE_URL = "http://127.0.0.1:1/";
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        started(welcome, MainActivity.class);
        assertEquals(View.GONE, welcome.adImage.getVisibility());
    }

    /**
     * Lets the clock and the replies run on for the given real time.
     */
    private static void runFor(long ms) throws InterruptedException {
        // Moves time on in 100 ms slices. The sleep gives network threads real time to post their
        // replies, and idleFor moves the main looper's clock by the same amount so delayed tasks
        // fall due; 4500 ms means 45 slices.
        for (long waited = 0; waited < ms; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void backDuringTheCountdownOpensNothing() throws Exception {
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "guided", true);
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        waitFor(() -> welcome.time.getText().toString().equals("跳过4"));
        // Back is pressed, then the controller drives the screen to destroyed. Waiting 4.5 s,
        // longer than the four seconds left on the countdown, lets any timer still pending fire
        // before the check.
        welcome.onBackPressed();
        controller.pause().stop().destroy();
        runFor(4500);
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void closingBeforeTheAdArrivesOpensNothing() throws Exception {
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "guided", true);
        // Only create runs, so the screen is finished and destroyed before it is ever shown. The
        // 2.5 s wait gives the ad reply and any follow-up delay time to land.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).create();
        controller.get().finish();
        controller.destroy();
        runFor(2500);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
