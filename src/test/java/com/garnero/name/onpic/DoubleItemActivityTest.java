/*
 * Drives the double-name editor through its dialogs, picker results, seek bars and menu, reusing
 * the pick and confirm helpers of SingleItemActivityTest, and checks the state left on its
 * DoubleTextView and on the activity itself. Each test starts from a fresh editor set up in
 * openEditor.
 */
package com.garnero.name.onpic;

import static com.garnero.name.onpic.SingleItemActivityTest.assertAskedForStorage;
import static com.garnero.name.onpic.SingleItemActivityTest.confirm;
import static com.garnero.name.onpic.SingleItemActivityTest.pick;
import static com.garnero.name.onpic.SingleItemActivityTest.pickBlack;
import static com.garnero.name.onpic.SingleItemActivityTest.pickFont;
import static com.garnero.name.onpic.TestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.garnero.name.onpic.util.DoubleTextView;
import com.garnero.name.onpic.util.TextTemplates;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DoubleItemActivityTest {

    private DoubleItemActivity activity;
    private DoubleTextView textView;

    @Before
    public void openEditor() {
        activity = Robolectric.setupActivity(DoubleItemActivity.class);
        // The DoubleTextView is the first child of the mask layout. Clearing the started
        // activities makes the peeks below see only what a test's own clicks start.
        textView = (DoubleTextView) ((ViewGroup) activity.findViewById(R.id.maskLayoutdouble)).getChildAt(0);
        shadowOf(activity).clearNextStartedActivities();
    }

    @Test
    public void editorSetsNamesTemplateFontColourAndSizes() {
        activity.findViewById(R.id.edittextDouble).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit1)).setText("Ana");
        // Each name has its own button and dialog: the first name is typed into edit1, the second
        // into edit2.
        confirm(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Ana", field(textView, "text1"));
        assertEquals("Write Second Name Here", field(textView, "text2"));
        activity.findViewById(R.id.btnEditTextDouble).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit2)).setText("Ben");
        confirm(dialog, DialogInterface.BUTTON_POSITIVE);
        // Confirming the second-name dialog puts the first name back to its placeholder, so Ana is
        // not kept.
        assertEquals("Write First Name Here", field(textView, "text1"));
        assertEquals("Ben", field(textView, "text2"));

        activity.findViewById(R.id.btnObjectDouble).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(2, asked.intent.getIntExtra("valueObject", 0));
        // The template picker is asked for with valueObject 2 and request code 3; its result is
        // then fed back through pick.
        assertEquals(3, asked.requestCode);
        // Position 36 is the last entry of the 37-long doubleColors array, and its colour must
        // reach both the text view and the activity's textColor.
        pick(activity, 36);
        assertEquals(Color.parseColor(TextTemplates.doubleColors[36]), (int) field(textView, "color"));
        assertEquals(Color.parseColor(TextTemplates.doubleColors[36]), (int) field(activity, "textColor"));

        Object typeface = field(textView, "typeface");
        pickFont(activity, R.id.fontDouble, 31);
        // Only the typeface object's identity is compared, as proof that a new font was set.
        assertNotSame(typeface, field(textView, "typeface"));

        pickBlack(activity, R.id.colorDouble);
        // The colour control replaces the template colour picked above with black.
        assertEquals(Color.BLACK, (int) field(textView, "color"));

        ((SeekBar) activity.findViewById(R.id.sbTextSizeDouble1)).setProgress(5);
        ((SeekBar) activity.findViewById(R.id.sbTextSizeDouble2)).setProgress(40);
        // Both size bars read 20 above their progress: 5 gives 25 and 40 gives 60.
        assertEquals(25, (int) field(textView, "textSize1"));
        assertEquals(60, (int) field(textView, "textSize2"));
    }

    @Test
    public void stickerPickedInTheGridLandsInTheStickerView() {
        activity.findViewById(R.id.btnStickersDouble).performClick();
        // Stickers are asked for under request code 4, apart from the template picker's 3.
        assertEquals(4, shadowOf(activity).peekNextStartedActivityForResult().requestCode);
        pick(activity, 64);
        List<?> stickers = field(activity.findViewById(R.id.sticker_view), "stickers");
        // One pick adds exactly one sticker to the StickerView's list.
        assertEquals(1, stickers.size());
    }

    @Test
    public void startAsksForStorageAndHomeClosesWithoutSaving() {
        assertAskedForStorage(activity);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "Name Pics");
        // The folder may not exist yet, so a missing folder counts as zero files.
        int before = folder.exists() ? folder.list().length : 0;
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        // The file count staying the same shows that leaving through Home saved no picture, and
        // the activity must be finishing.
        assertEquals(before, folder.exists() ? folder.list().length : 0);
        assertTrue(activity.isFinishing());
    }
}
