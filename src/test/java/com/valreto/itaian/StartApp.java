package com.valreto.itaian;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valreto.itaian.ui.WelcomeActivity;
import com.valreto.stubserver.StubServer;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): runs the app under Robolectric against the server stand-in and follows a
 * first start as a user would, printing each screen and the texts it shows. Not part of the test
 * run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void startServer() {
        // The port of the app's http_base_url setting.
        StubServer.start(18089);
    }

    @Test
    public void firstStart() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        // First start: the welcome screen, then the screen it opens, whose start button leads on;
        // the last screen gets 5 seconds for its replies.
        Activity activity = show(Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get(), 0);
        activity = show(next(activity), 0);
        activity.findViewById(R.id.start).performClick();
        show(next(activity), 5000);
    }

    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // Builds whatever class the last started intent names, passing that intent on; if
            // nothing started, intent is null.
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets replies arrive for waitMs, then prints the activity's name and its visible texts.
     */
    private static Activity show(Activity activity, long waitMs) throws InterruptedException {
        // Real time and the main clock move together in 100 ms steps: 5000 ms is 50 rounds.
        for (long waited = 0; waited < waitMs; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Runs what is still queued so the printed texts are current.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so its texts are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
