/*
 * Checks the app's outer screens under Robolectric: the launcher's buttons and interstitial, the
 * share screen's picture and share intent, the privacy page's web view, and the package check in
 * AppUtils. The share test sets up the launcher first, because the interstitial the share screen
 * shows is loaded there.
 */
package com.garnero.name.onpic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;

import com.garnero.name.onpic.util.AppUtils;
import com.garnero.name.onpic.util.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherOpensEachScreenAndLoadsTheInterstitial() {
        // The runner must create the app's own MyApplication, not a plain Application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Activity launcher = Robolectric.setupActivity(MainActivity.class);
        assertTrue(InterstitialAdHelper.isLoaded());
        int[] buttons = {R.id.btnSingle, R.id.btnDouble, R.id.btnPrivacy};
        Class<?>[] screens = {SingleItemActivity.class, DoubleItemActivity.class, WebActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            launcher.findViewById(buttons[i]).performClick();
            // getNextStartedActivity hands back and removes the oldest started intent, so each
            // click is matched with the intent it started, in button order.
            Intent opened = shadowOf(launcher).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void shareScreenShowsThePictureSharesItAndShowsTheInterstitial() throws Exception {
        Robolectric.setupActivity(MainActivity.class);
        File picture = File.createTempFile("saved", ".jpeg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 picture is enough: the width read back below proves the file at the URI
            // was decoded and shown.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Uri uri = Uri.fromFile(picture);
        Activity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        // Opening the share screen showed the interstitial, and after that the helper reports none
        // loaded.
        assertFalse(InterstitialAdHelper.isLoaded());
        ImageView shown = (ImageView) share.findViewById(R.id.sharedImage);
        assertEquals(8, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the type and stream are
        // checked on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void privacyPageLoadsThePolicyAndKeepsFollowedLinks() {
        Activity web = Robolectric.setupActivity(WebActivity.class);
        WebView view = (WebView) web.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(view).getLastLoadedUrl());
        String link = "file:///android_asset/other.html";
        // Returning true means the client handles the link itself, and the last loaded URL shows
        // the link was loaded in the same view.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertEquals(link, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void isPackageInstalledAnswersForInstalledAndOtherPackages() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppUtils.isPackageInstalled(app, "com.garnero.name.onpic"));
        // A package name that is not installed must give false.
        assertFalse(AppUtils.isPackageInstalled(app, "com.garnero.name.absent"));
    }
}
