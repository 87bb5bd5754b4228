package com.garnero.name.onpic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garnero.name.onpic.util.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherOpensEachScreenAndLoadsTheInterstitial() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Activity launcher = Robolectric.setupActivity(MainActivity.class);
        assertTrue(InterstitialAdHelper.isLoaded());
        int[] buttons = {R.id.btnSingle, R.id.btnDouble, R.id.btnPrivacy};
        Class<?>[] screens = {SingleItemActivity.class, DoubleItemActivity.class, WebActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            launcher.findViewById(buttons[i]).performClick();
            Intent opened = shadowOf(launcher).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }
}
