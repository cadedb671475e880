/*
 * Checks that the launcher intent opens StartScreen under the ApplicationController singleton. It
 * also checks that each of StartScreen's two buttons sets KissTestScreen's type and opens that
 * screen. The opened screen must show the matching frame colour and log the matching screen view.
 */
package com.km.prank.kisstest.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.km.prank.kisstest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    @Test
    public void launcherOpensStartScreenUnderTheApplicationController() throws Exception {
        ApplicationController app = ApplicationController.getInstance();
        // The Robolectric application must be the same object as ApplicationController's
        // singleton.
        assertSame(RuntimeEnvironment.getApplication(), app);
        // Two calls must return the same tracker object.
        assertSame(app.getTracker(), app.getTracker());
        // Resolves the launcher activity from the manifest rather than naming StartScreen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertTrue(Robolectric.buildActivity(screen, launch).setup().get() instanceof StartScreen);
    }

    @Test
    public void eachPickOpensTheKissTestWithItsOwnFrameAndScreenView() {
        pick(R.id.man, 0, KissTestScreenTest.MAN_FRAME, "KissBoy");
        pick(R.id.woman, 1, 0xFFC81E50, "KissGirl");
    }

    /**
     * Asserts the static type right after the click and before the next pick overwrites it.
     */
    private void pick(int button, int type, int frame, String screenName) {
        StartScreen start = Robolectric.buildActivity(StartScreen.class).setup().get();
        start.findViewById(button).performClick();
        assertEquals(type, KissTestScreen.type);
        Intent next = shadowOf(start).getNextStartedActivity();
        // Building KissTestScreen from the captured intent shows the frame and logged screen name
        // that follow from the type just set.
        KissTestScreen kiss = Robolectric.buildActivity(KissTestScreen.class, next).setup().get();
        assertEquals(frame, KissTestScreenTest.pixel(((ImageView) kiss.findViewById(R.id.kissImage)).getDrawable()));
        KissTestScreenTest.assertLastHit(screenName);
    }
}
