package com.valreto.itaian;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.valreto.stubserver.StubServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test under Robolectric against the server stand-in, where the app's base URL points.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        // The port the app's base URL points at; started once per test class.
        StubServer.start(18089);
    }

    /**
     * Runs main-thread work, letting the clock move on, until the condition holds; replies arrive
     * on background threads meanwhile.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 seconds of wall time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Real sleep lets background replies arrive; idleFor then runs what they posted and
            // moves the main clock 20 ms.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Lets the views lay out what arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Runs what a test leaves queued, such as ButterKnife re-enabling clicks for the next test.
     */
    @After
    public void runQueued() {
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup takes the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The intent of the activity that from started last, which must be of the given class.
     */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        // Each started intent is handed out once; a second call sees the next one, or null when
        // nothing started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static boolean progressShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    protected static View row(RecyclerView list, int position) {
        // The row must be laid out, or there is no holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A finger moving from one height to another over the view.
     */
    protected static void swipe(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Four moves of a quarter each, 20 ms apart: from 800 to 200 gives 650, 500, 350, 200, and
        // the lift at 100 ms.
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * step / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
