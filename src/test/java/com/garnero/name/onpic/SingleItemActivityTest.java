/*
 * Drives the name-picture editor screen through Robolectric the way a user would: each test opens
 * a fresh editor, taps its buttons, answers its dialogs and touches its sticker canvas, then reads
 * private view fields to check the outcome. Image choices go through a real picker activity built
 * from the intent the editor started, and its result is fed back to the editor, so picker and
 * editor are exercised together. The static helpers work on any activity but expect it to have
 * just opened the picker, dialog or colour chooser they act on.
 */
package com.garnero.name.onpic;

import static com.garnero.name.onpic.TestSupport.field;
import static com.garnero.name.onpic.TestSupport.event;
import static com.garnero.name.onpic.TestSupport.idle;
import static com.garnero.name.onpic.TestSupport.render;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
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
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.garnero.name.onpic.customviews.Sticker;
import com.garnero.name.onpic.customviews.StickerView;
import com.garnero.name.onpic.util.SingleTextView;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SingleItemActivityTest {

    private SingleItemActivity activity;
    /**
     * First child of the mask layout, used as the text being edited; its private fields text,
     * color, typeface, startY, endX and textSize are read by reflection.
     */
    private SingleTextView nameView;

    @Before
    public void openEditor() {
        // setupActivity takes the editor through create, start and resume before each test.
        activity = Robolectric.setupActivity(SingleItemActivity.class);
        nameView = (SingleTextView) ((ViewGroup) activity.findViewById(R.id.maskLayout)).getChildAt(0);
        // Clears anything started during start-up, so each test's getNextStartedActivity sees only
        // what that test triggered.
        shadowOf(activity).clearNextStartedActivities();
    }

    /**
     * Runs the picker that the editor asked for, clicks a cell and hands its result back.
     */
    static void pick(android.app.Activity editor, int position) {
        // Takes, and so removes, the next startActivityForResult; it must be the picker request
        // the editor has just made.
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        // The picker is built from that same intent, so it gets whatever extras the editor put
        // there.
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, asked.intent).setup().get();
        GridView cells = (GridView) grid.findViewById(R.id.stickerGridView);
        cells.performItemClick(null, position, position);
        assertTrue(grid.isFinishing());
        // The editor's onActivityResult gets the picker's code and data, matched to the request
        // through the original intent.
        shadowOf(editor).receiveResult(asked.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
    }

    static void confirm(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs work posted by the click, such as closing the dialog, before the caller checks any
        // state.
        idle();
    }

    /**
     * Picks a row of the font list that the button opens; picking closes the list.
     */
    static void pickFont(android.app.Activity editor, int button, int row) {
        editor.findViewById(button).performClick();
        Dialog fonts = ShadowDialog.getLatestDialog();
        ((ListView) fonts.findViewById(R.id.id_list_view)).performItemClick(null, row, row);
        assertFalse(fonts.isShowing());
    }

    /**
     * Picks black in the colour picker that the button opens: the bottom of the
     * saturation/value square is black, whatever the hue.
     */
    static void pickBlack(android.app.Activity editor, int button) {
        editor.findViewById(button).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        View satVal = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // A single down at the bottom-left corner, x 0 and y the view's full height; no move or up
        // follows.
        satVal.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, satVal.getHeight()));
        confirm(picker, DialogInterface.BUTTON_POSITIVE);
    }

    static void assertAskedForStorage(android.app.Activity editor) {
        ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        // One request with code 1 for read and write storage; the lists are compared in order.
        assertEquals(1, asked.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(asked.requestedPermissions));
    }

    @Test
    public void editorSetsNameTemplateFontColourAndSize() {
        // Default text before any edit.
        assertEquals("Any Name Here", field(nameView, "text"));
        activity.findViewById(R.id.edittext).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit1)).setText("Maya");
        confirm(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Maya", field(nameView, "text"));
        activity.findViewById(R.id.btnEditText).performClick();
        confirm(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Confirming the template dialog without typing puts the default text back in place of the
        // typed name.
        assertEquals("Any Name Here", field(nameView, "text"));

        activity.findViewById(R.id.btnObject).performClick();
        // The object button asks for the picker with extra valueObject 1 and request code 1;
        // peeking leaves the request queued for pick.
        assertEquals(1, shadowOf(activity).peekNextStartedActivityForResult().intent.getIntExtra("valueObject", 0));
        assertEquals(1, shadowOf(activity).peekNextStartedActivityForResult().requestCode);
        pick(activity, 5);
        // Template points are on a 600-pixel-wide scale, stretched to the screen: with a width of
        // 480 a startY of 300 becomes 300 * 480 / 600 = 240.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Cell 5 brings the colour at index 5 of the template colours.
        assertEquals(Color.parseColor(TextTemplates.singleColors[5]), (int) field(nameView, "color"));
        assertEquals(TextTemplates.singleTextPaths[5].startY * width / 600, (int) field(nameView, "startY"));
        assertEquals(TextTemplates.singleTextPaths[5].endX * width / 600, (int) field(nameView, "endX"));

        // Only a change of typeface object is checked, not which font row 3 gives.
        Object typeface = field(nameView, "typeface");
        pickFont(activity, R.id.font, 3);
        assertNotSame(typeface, field(nameView, "typeface"));

        pickBlack(activity, R.id.color);
        // The chosen black replaces the colour the template set.
        assertEquals(Color.BLACK, (int) field(nameView, "color"));

        SeekBar size = (SeekBar) activity.findViewById(R.id.sbTextSize);
        // Starts at 10; only one point of the progress-to-size mapping is checked: 25 gives 45.
        assertEquals(10, size.getProgress());
        size.setProgress(25);
        assertEquals(45, (int) field(nameView, "textSize"));
    }

    @Test
    public void stickerIsAddedDraggedTurnedScaledAndDeleted() {
        activity.findViewById(R.id.btnStickers).performClick();
        // Stickers ask the picker with valueObject 3.
        assertEquals(3, shadowOf(activity).peekNextStartedActivityForResult().intent.getIntExtra("valueObject", 0));
        pick(activity, 4);
        StickerView stickerView = (StickerView) activity.findViewById(R.id.sticker_view);
        List<Sticker> stickers = field(stickerView, "stickers");
        assertEquals(1, stickers.size());
        Sticker sticker = stickers.get(0);
        // The 48-pixel width sets the distances used in the corner drag below.
        assertEquals(48, sticker.getBitmap().getWidth());
        // Drawing fills in the mapped points; p is read again after later renders without being
        // fetched anew, so the test relies on the sticker updating this array in place.
        render(stickerView);
        float[] p = sticker.getMappedPoints();
        // Points come as x, y pairs: 0-1 the delete corner, 4-5 the control corner, 8-9 the
        // centre.
        float cx = p[8];
        float cy = p[9];

        // A drag from the centre moves the sticker by the same (30, 20).
        stickerView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, cx, cy));
        stickerView.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, cx + 30, cy + 20));
        stickerView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, cx + 30, cy + 20));
        render(stickerView);
        assertEquals(cx + 30, p[8], 0.01);
        assertEquals(cy + 20, p[9], 0.01);

        // The control corner, dragged from 45 degrees to 0 and from 24*sqrt(2) to 48 from the centre
        cx = p[8];
        cy = p[9];
        stickerView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, p[4], p[5]));
        stickerView.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, cx + 48, cy));
        stickerView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, cx + 48, cy));
        render(stickerView);
        // The expected scale is the distance ratio 48 / (24 * sqrt(2)) = sqrt(2); the corner must
        // end 48 to the right of the centre and level with it, within half a pixel.
        assertEquals(Math.sqrt(2), sticker.getScale(), 0.01);
        assertEquals(cx + 48, p[4], 0.5);
        assertEquals(cy, p[5], 0.5);

        // A tap on empty space clears the selection, and the corner icons are then hidden and dead
        stickerView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        stickerView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1, 1));
        assertFalse(sticker.isSelected());
        // A tap just beside the delete corner while nothing is selected leaves the one sticker in
        // place.
        stickerView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, p[0] - 8, p[1]));
        stickerView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, p[0] - 8, p[1]));
        assertEquals(1, stickers.size());
        // Tapping the centre selects the sticker again, bringing its delete corner back into use.
        stickerView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, p[8], p[9]));
        stickerView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, p[8], p[9]));

        stickerView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, p[0], p[1]));
        stickerView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, p[0], p[1]));
        // Now a tap on the delete corner removes the sticker.
        assertTrue(stickers.isEmpty());
    }

    @Test
    public void doneSavesAJpegAndSharesIt() throws Exception {
        // The static list is filled before a second openEditor, so the new editor starts with one
        // sticker; after saving it must be empty.
        SingleItemActivity.stickerList.add(new com.garnero.name.onpic.multitouch.core.Sticker(R.drawable.stickers_1));
        openEditor();
        // Storage must read as mounted for the save to run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.btnDone).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The saved file is found through the path of the share intent's data URI.
        File saved = new File(share.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Name Pics"), saved.getParentFile());
        // Eight digits, a T, six digits, then .jpeg.
        assertTrue(saved.getName().matches("\\d{8}T\\d{6}\\.jpeg"));
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // A JPEG starts with bytes FF D8, the start-of-image marker.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | (jpeg[1] & 0xFF));
        assertTrue(SingleItemActivity.stickerList.isEmpty());

        // Back asks first: the negative button keeps the editor open, the positive one closes it.
        activity.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("All changes will be lost,Do you want to continue?", shadowOf(ask).getMessage());
        confirm(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        confirm(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneWithoutStorageSaysSoAndCloses() {
        // With storage removed the editor shows a toast, starts nothing and finishes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        activity.findViewById(R.id.btnDone).performClick();
        assertTrue(ShadowToast.showedToast("You Dont have SD card!!"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        // Home closes without saving, so the missing card does not keep the screen open
        SingleItemActivity other = Robolectric.setupActivity(SingleItemActivity.class);
        // clickMenuItem returns true only when the editor handled the item.
        assertTrue(shadowOf(other).clickMenuItem(android.R.id.home));
        assertTrue(other.isFinishing());
    }

    @Test
    public void startAsksForStorageAndLoadsTheBanner() {
        assertAskedForStorage(activity);
        assertNotNull(field(activity.findViewById(R.id.adView), "request"));
    }
}
