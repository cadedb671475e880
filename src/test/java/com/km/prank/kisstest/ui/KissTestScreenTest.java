/*
 * Robolectric tests for KissTestScreen and ResultScreen. Each test instance resets the static type
 * to 0 and builds a fully set-up KissTestScreen. The tests then click, long-click or press back,
 * and check toasts, the caption, top-left drawable pixels, the next started activity and the
 * newest Analytics log entry. Long-press tests depend on real time passing, so they sleep and idle
 * the main looper in turns. The pixel and assertLastHit helpers are shared with StartScreenTest.
 */
package com.km.prank.kisstest.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.km.prank.kisstest.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KissTestScreenTest {
    /**
     * ARGB colour of the kiss image's top-left pixel when type is 0.
     */
    static final int MAN_FRAME = 0xFF285AC8;
    /**
     * The five ARGB colours that a ResultScreen background may show.
     */
    static final Set<Integer> BACKGROUNDS = new HashSet<Integer>(Arrays.asList(0xFFFFEBC8, 0xFFD2F5D2, 0xFFD2E6FF, 0xFFF5D7F5, 0xFFFFFFC8));

    /**
     * Throws ClassCastException if the drawable is not a BitmapDrawable.
     */
    static int pixel(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
    }

    /**
     * Reads only the newest entry logged under Analytics and throws if there is none. The Tracker
     * stub prints a TreeMap, so the expected text lists its keys alphabetically.
     */
    static void assertLastHit(String screenName) {
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Analytics");
        ShadowLog.LogItem hit = hits.get(hits.size() - 1);
        assertEquals(Log.VERBOSE, hit.type);
        assertEquals("{advertisingIdCollection=true, hitType=appview, propertyId=UA-00000000-0, screenName="
                + screenName + "}", hit.msg);
    }

    {
        // Instance initialisers run in textual order, so this resets the static type before the
        // controller field below builds the screen, whatever an earlier test left there.
        KissTestScreen.type = 0;
    }

    private final ActivityController<KissTestScreen> controller = Robolectric.buildActivity(KissTestScreen.class).setup();
    private final KissTestScreen screen = controller.get();
    private final ImageView image = screen.findViewById(R.id.kissImage);

    private void waitUntilFinishing() throws InterruptedException {
        // Polls every 20 ms for up to 6 s, running posted main-looper work each time, until the
        // screen starts finishing. It does not fail on timeout; the final idle runs anything
        // posted last.
        for (long end = System.currentTimeMillis() + 6000; !screen.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    private String started() {
        // Removes the intent it reads from the queue, and throws NullPointerException if no
        // activity was started.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    private static ResultScreen result() {
        // Building a ResultScreen must log a Results screen view.
        ResultScreen result = Robolectric.buildActivity(ResultScreen.class).setup().get();
        assertLastHit("Results");
        return result;
    }

    @Test
    public void tapShowsTheLightKissToast() {
        image.performClick();
        assertEquals("Ok light kisser, need a longer Kiss to check your skill.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longKissAnalysesForAboutThreeSecondsThenOpensTheResult() throws Exception {
        TextView caption = screen.findViewById(R.id.txtinspick);
        long pressed = System.currentTimeMillis();
        image.performLongClick();
        // Gives main-looper work posted by the long click time to run before the caption is read.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertEquals("Analysing your skill", caption.getText().toString());
        waitUntilFinishing();
        // The analysis must take at least 2.5 s from the press.
        assertTrue(System.currentTimeMillis() - pressed >= 2500);
        assertEquals("Kiss On Lips", caption.getText().toString());
        assertEquals(MAN_FRAME, pixel(image.getDrawable()));
        assertEquals(ResultScreen.class.getName(), started());
        ResultScreen result = result();
        assertTrue(BACKGROUNDS.contains(pixel(result.findViewById(R.id.resultBackground).getBackground())));
        result.findViewById(R.id.back).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void secondLongPressCancelsTheFirstSoOneResultOpens() throws Exception {
        image.performLongClick();
        Thread.sleep(500);
        image.performLongClick();
        waitUntilFinishing();
        controller.pause().stop();
        // The left-over timer would count times up from -1: 18 more frames, 3.6 s.
        Thread.sleep(4000);
        // The first read consumes the only ResultScreen start, so the second read finds no other.
        assertEquals(ResultScreen.class.getName(), started());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void resultPicksEachOfTheFiveBackgrounds() {
        Set<Integer> shown = new HashSet<Integer>();
        // If each background is drawn at random, any one colour is missed in all 60 draws with
        // chance (4/5)^60, about 0.0000015.
        for (int i = 0; i < 60; i++) {
            shown.add(pixel(result().findViewById(R.id.resultBackground).getBackground()));
        }
        assertEquals(BACKGROUNDS, shown);
    }

    @Test
    public void backKeyWithNoAdReadyClosesEitherScreen() {
        // The AdMobManager stub never reports an ad ready, so back must finish each screen at
        // once.
        for (Activity activity : Arrays.asList(screen, result())) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(activity.isFinishing());
        }
    }
}
