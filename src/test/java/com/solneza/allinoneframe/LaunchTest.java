/*
 * Robolectric checks of the splash screen's timing, driven by moving the paused main-looper clock.
 * The first test shows that Back does nothing and that no screen opens at nine seconds. At ten
 * seconds MainActivity starts and the splash finishes. The second test shows that recreating the
 * splash during the wait still starts home only once.
 */
package com.solneza.allinoneframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashOpensHomeAfterTenSecondsAndIgnoresBack() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FramographyApplication);
        // Starting the splash sends ON_START through the lifecycle adapter, which asks for an
        // app-open ad for the splash; the stand-in answers "no ad".
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back is pressed before any time passes; the checks below show that it neither finishes
        // the splash nor starts anything.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(9, TimeUnit.SECONDS);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void recreatedSplashOpensHomeOnce() {
        Robolectric.buildActivity(SplashActivity.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // A second intent would mean both the original and the recreated splash had scheduled the
        // launch.
        assertNull(app.getNextStartedActivity());
    }
}
