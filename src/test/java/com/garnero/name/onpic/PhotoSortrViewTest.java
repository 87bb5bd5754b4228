/*
 * Drives PhotoSortrView with synthetic touch events and checks the sticker it moves: a one-finger
 * drag, a two-finger scale and turn, separate x and y scaling after the D-pad centre key, deletion
 * after a double tap, and which of two overlapping stickers is moved.
 */
package com.garnero.name.onpic;

import static com.garnero.name.onpic.SingleItemActivityTest.confirm;
import static com.garnero.name.onpic.TestSupport.event;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.garnero.name.onpic.multitouch.core.Sticker;
import com.garnero.name.onpic.multitouch.photosortr.PhotoSortrView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoSortrViewTest {

    /**
     * A pointer-down action carrying pointer index 1, meaning a second finger lands while the
     * first stays down.
     */
    private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    private SingleItemActivity activity;
    private PhotoSortrView sorter;
    private Sticker sticker;
    private float x;
    private float y;

    @Before
    public void openEditorWithASticker() {
        // stickerList is static, so it is cleared before each test and filled before the editor is
        // set up.
        SingleItemActivity.stickerList.clear();
        sticker = new Sticker(R.drawable.stickers_1);
        SingleItemActivity.stickerList.add(sticker);
        activity = Robolectric.setupActivity(SingleItemActivity.class);
        sorter = (PhotoSortrView) activity.findViewById(R.id.photoSorterSticker);
        // The sticker's centre is read after setup; every gesture below is aimed relative to it.
        x = sticker.getCenterX();
        y = sticker.getCenterY();
    }

    @Test
    public void oneFingerDragsTheTouchedSticker() {
        sorter.onTouchEvent(event(MotionEvent.ACTION_DOWN, x + 10, y));
        sorter.onTouchEvent(event(MotionEvent.ACTION_MOVE, x + 40, y - 20));
        sorter.onTouchEvent(event(MotionEvent.ACTION_UP, x + 40, y - 20));
        // The finger grabs 10 right of the centre and moves by (30, -20); the sticker keeps that
        // offset from the finger, so its centre ends at (x + 30, y - 20).
        assertEquals(x + 30, sticker.getCenterX(), 0.01);
        assertEquals(y - 20, sticker.getCenterY(), 0.01);
    }

    @Test
    public void twoFingersScaleAndTurnTheSticker() {
        sorter.onTouchEvent(event(MotionEvent.ACTION_DOWN, x - 20, y));
        sorter.onTouchEvent(event(SECOND_DOWN, x - 20, y, x + 20, y));
        // The finger span grows from 40 to 80 and turns from along x to along y, a quarter turn,
        // while the midpoint stays at (x, y), so scale 2, angle pi/2 and an unmoved centre are
        // expected.
        sorter.onTouchEvent(event(MotionEvent.ACTION_MOVE, x, y - 40, x, y + 40));
        assertEquals(2, sticker.getScaleX(), 0.001);
        assertEquals(2, sticker.getScaleY(), 0.001);
        assertEquals(Math.PI / 2, sticker.getAngle(), 0.001);
        assertEquals(x, sticker.getCenterX(), 0.01);
        assertEquals(y, sticker.getCenterY(), 0.01);
    }

    @Test
    public void dpadCentreSwitchesToSeparateXYScaleWithoutTurning() {
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
        sorter.onTouchEvent(event(MotionEvent.ACTION_DOWN, x - 20, y - 20));
        sorter.onTouchEvent(event(SECOND_DOWN, x - 20, y - 20, x + 20, y + 20));
        // The span goes from (40, 40) to (80, 40): x scale doubles, y stays 1, and the change in
        // finger direction must not turn the sticker in this mode.
        sorter.onTouchEvent(event(MotionEvent.ACTION_MOVE, x - 40, y - 20, x + 40, y + 20));
        assertEquals(2, sticker.getScaleX(), 0.001);
        assertEquals(1, sticker.getScaleY(), 0.001);
        assertEquals(0, sticker.getAngle(), 0.001);
        // The hit test follows the new x scale: a point 40 right of the centre is inside, one 40
        // below it is not.
        assertTrue(sticker.containsPoint(x + 40, y));
        assertFalse(sticker.containsPoint(x, y + 40));
    }

    @Test
    public void doubleTapAsksAndYesDeletesTheSticker() {
        sorter.onTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        sorter.onTouchEvent(event(MotionEvent.ACTION_UP, x, y));
        sorter.onTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        sorter.onTouchEvent(event(MotionEvent.ACTION_UP, x, y));
        // The second tap brings up a confirm dialog, and its positive button removes the only
        // item.
        confirm(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(sorter.items.isEmpty());
    }

    @Test
    public void theTopmostOfTwoOverlappingStickersIsTheOneMoved() {
        Sticker lower = sticker;
        Sticker upper = new Sticker(R.drawable.stickers_2);
        sorter.items.add(upper);
        upper.load(activity, x + 20, y);
        sorter.onTouchEvent(event(MotionEvent.ACTION_DOWN, x + 10, y));
        sorter.onTouchEvent(event(MotionEvent.ACTION_MOVE, x + 10, y + 50));
        assertEquals(y + 50, upper.getCenterY(), 0.01);
        assertEquals(y, lower.getCenterY(), 0.01);
        // Moving the upper sticker leaves it at index 1 rather than shifting it in the list.
        assertSame(upper, sorter.items.get(1));
    }
}
