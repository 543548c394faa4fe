package com.valreto.itaian.ui;

import android.view.View;

import com.valreto.itaian.AppTest;
import com.valreto.itaian.R;
import com.valreto.risenbsylib.RisConstants;
import com.valreto.risenbsylib.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeTest extends AppTest {

    @Test
    public void firstStartShowsTheGuideWhichStoresGuidedAndOpensMain() {
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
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
        waitFor(() -> welcome.time.getText().toString().equals("跳过4"));
        assertEquals(View.VISIBLE, welcome.adImage.getVisibility());
        waitFor(() -> welcome.time.getText().toString().equals("跳过3"));
        welcome.time.performClick();
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        started(welcome, MainActivity.class);
        assertEquals("跳过3", welcome.time.getText().toString());
    }

    @Test
    public void aFailedAdRequestOpensMainAfterAPause() throws Exception {
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "guided", true);
        RisConstants.HTTP_BASE_URL = "http://127.0.0.1:1/";
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        started(welcome, MainActivity.class);
        assertEquals(View.GONE, welcome.adImage.getVisibility());
    }
}
