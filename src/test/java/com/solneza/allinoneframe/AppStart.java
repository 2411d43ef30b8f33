/*
 * Runs the start-up path once: serves frames from the stubs folder through a local FramesServer,
 * points the category list URL at it, builds the splash screen and lets its queued work run, then
 * builds the home screen from the intent the splash started, printing what came up.
 */
package com.solneza.allinoneframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.TimeUnit;

import api.ApiUrls;
import framesserver.FramesServer;

/**
 * Starts the app (not part of the test run): the frames-server stand-in serves the placeholder
 * frames, and the launcher activity runs under Robolectric until the home screen shows.
 * Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        FramesServer server = FramesServer.start(new File("stubs/framesserver/frames"), 0);
        // Set before SplashActivity is built, so any use of ApiUrls.categoryListUrl during
        // start-up sees the local server's address.
        ApiUrls.categoryListUrl = server.categoryListUrl();
        System.out.println("Frames server: " + ApiUrls.categoryListUrl);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Started: " + splash.getLocalClassName());
        // Ten seconds of simulated main-looper time lets the splash's delayed work run and start
        // the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Home screen: " + home.getLocalClassName() + ", title " + home.getTitle());
        server.stop();
    }
}
