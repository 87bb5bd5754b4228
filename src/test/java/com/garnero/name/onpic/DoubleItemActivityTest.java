package com.garnero.name.onpic;

import static com.garnero.name.onpic.SingleItemActivityTest.confirm;
import static com.garnero.name.onpic.SingleItemActivityTest.pick;
import static com.garnero.name.onpic.TestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.garnero.name.onpic.customviews.StickerView;
import com.garnero.name.onpic.util.DoubleTextView;
import com.garnero.name.onpic.util.TextTemplates;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DoubleItemActivityTest {

    private DoubleItemActivity activity;
    private DoubleTextView textView;

    @Before
    public void openEditor() {
        activity = Robolectric.setupActivity(DoubleItemActivity.class);
        textView = (DoubleTextView) ((ViewGroup) activity.findViewById(R.id.maskLayoutdouble)).getChildAt(0);
        shadowOf(activity).clearNextStartedActivities();
    }

    @Test
    public void editorSetsNamesTemplateFontColourAndSizes() {
        activity.findViewById(R.id.edittextDouble).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit1)).setText("Ana");
        confirm(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Ana", field(textView, "text1"));
        assertEquals("Write Second Name Here", field(textView, "text2"));
        activity.findViewById(R.id.btnEditTextDouble).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit2)).setText("Ben");
        confirm(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Write First Name Here", field(textView, "text1"));
        assertEquals("Ben", field(textView, "text2"));

        activity.findViewById(R.id.btnObjectDouble).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(2, asked.intent.getIntExtra("valueObject", 0));
        assertEquals(3, asked.requestCode);
        pick(activity, 36);
        assertEquals(Color.parseColor(TextTemplates.doubleColors[36]), (int) field(textView, "color"));
        assertEquals(Color.parseColor(TextTemplates.doubleColors[36]), (int) field(activity, "textColor"));

        Object typeface = field(textView, "typeface");
        activity.findViewById(R.id.fontDouble).performClick();
        Dialog fonts = ShadowDialog.getLatestDialog();
        ((ListView) fonts.findViewById(R.id.id_list_view)).performItemClick(null, 31, 31);
        assertNotSame(typeface, field(textView, "typeface"));
        assertFalse(fonts.isShowing());

        activity.findViewById(R.id.colorDouble).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        View satVal = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        satVal.dispatchTouchEvent(TestSupport.event(MotionEvent.ACTION_DOWN, 0, satVal.getHeight()));
        confirm(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.BLACK, (int) field(textView, "color"));

        ((SeekBar) activity.findViewById(R.id.sbTextSizeDouble1)).setProgress(5);
        ((SeekBar) activity.findViewById(R.id.sbTextSizeDouble2)).setProgress(40);
        assertEquals(25, (int) field(textView, "textSize1"));
        assertEquals(60, (int) field(textView, "textSize2"));
    }

    @Test
    public void stickerPickedInTheGridLandsInTheStickerView() {
        activity.findViewById(R.id.btnStickersDouble).performClick();
        assertEquals(4, shadowOf(activity).peekNextStartedActivityForResult().requestCode);
        pick(activity, 64);
        List<?> stickers = field(activity.findViewById(R.id.sticker_view), "stickers");
        assertEquals(1, stickers.size());
    }

    @Test
    public void startAsksForStorageAndHomeSavesThenCloses() {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(asked.requestedPermissions));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "Name Pics");
        int before = folder.exists() ? folder.list().length : 0;
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(before + 1, folder.list().length);
        assertTrue(activity.isFinishing());
    }
}
