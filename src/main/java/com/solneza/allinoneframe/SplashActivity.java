package com.solneza.allinoneframe;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    private final Handler handler = new Handler();

    /**
     * After a fixed 10000 ms (10 s) delay, an app-open ad is shown if the application class
     * supports it. MainActivity starts only once the ad completes. Finishing keeps back from
     * returning to the splash. A splash destroyed during the wait drops its pending launch.
     */
    private void scheduleMainLaunch() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Application application = getApplication();
                if (application instanceof FramographyApplication) {
                    ((FramographyApplication) application)
                            .showAdIfAvailable(SplashActivity.this, new FramographyApplication.OnShowAdCompleteListener() {
                                @Override
                                public void onShowAdComplete() {
                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                    finish();
                                }
                            });
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            }
        }, 10000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        scheduleMainLaunch();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Back is ignored, so the splash cannot be left during the wait.
     */
    @Override
    public void onBackPressed() {
    }
}
