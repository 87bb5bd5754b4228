/*
 * Sets up the launcher: creating it loads the interstitial and then binds each of three buttons to
 * a click listener that starts one screen.
 */
package com.garnero.name.onpic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher: opens the single-name editor, the double-name editor or the privacy policy, and
 * loads the interstitial that ShareActivity shows.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        InterstitialAdHelper.loadInterstitial(this);
        opens(R.id.btnSingle, SingleItemActivity.class);
        opens(R.id.btnDouble, DoubleItemActivity.class);
        opens(R.id.btnPrivacy, WebActivity.class);
    }

    /**
     * The anonymous listener captures the screen class, which is why the parameter is final; every
     * click builds a new explicit intent for that class from this activity.
     */
    private void opens(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
