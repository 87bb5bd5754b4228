/*
 * Checks rules across screens: the picker's item count and result extra for each mode, that the
 * nine template arrays line up and load, and the StickerView's scale limits, edge limits and hit
 * testing. The sticker tests build a SingleItemActivity, add stickers and drag them with down,
 * move and up events, reading positions from getMappedPoints, where indexes 8 and 9 hold the
 * centre and 4 and 5 the corner dragged to scale.
 */
package com.garnero.name.onpic;

import static com.garnero.name.onpic.TestSupport.event;
import static com.garnero.name.onpic.TestSupport.field;
import static com.garnero.name.onpic.TestSupport.render;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.GridView;

import com.garnero.name.onpic.customviews.Sticker;
import com.garnero.name.onpic.customviews.StickerView;
import com.garnero.name.onpic.util.TextTemplates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void pickerModeChoosesTheSetAndTheResultExtra() {
        int[] modes = {1, 2, 3, 7};
        int[] counts = {37, 37, 65, 37};
        String[] keys = {"BANNER_SINGLEITEM", "BANNER_DOUBLEITEM", "BANNER_STICKER", "BANNER_SINGLEITEM"};
        // For modes 1, 2 and 7 the picked position, 2, is itself returned; mode 3 returns
        // R.drawable.stickers_3 for that position, and its grid holds 65 cells rather than 37.
        // Mode 7 matches mode 1 down to the key.
        int[] values = {2, 2, R.drawable.stickers_3, 2};
        for (int i = 0; i < modes.length; i++) {
            Intent ask = new Intent().putExtra("valueObject", modes[i]);
            Activity grid = Robolectric.buildActivity(ImageGridActivity.class, ask).setup().get();
            GridView cells = (GridView) grid.findViewById(R.id.stickerGridView);
            assertEquals(counts[i], cells.getAdapter().getCount());
            cells.performItemClick(null, 2, 2);
            assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
            Intent result = shadowOf(grid).getResultIntent();
            // Exactly one extra comes back, so no other key is set alongside the expected one.
            assertEquals(1, result.getExtras().size());
            assertEquals(values[i], result.getIntExtra(keys[i], -1));
        }
    }

    @Test
    public void templateArraysRunParallelAndEachEntryLoads() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Object[] arrays = {TextTemplates.singleDrawables, TextTemplates.singleColors, TextTemplates.singleFonts,
                TextTemplates.singleTextPaths, TextTemplates.doubleDrawables, TextTemplates.doubleColors,
                TextTemplates.doubleFonts, TextTemplates.doubleTextPathsTop, TextTemplates.doubleTextPathsBottom};
        for (Object array : arrays) {
            // All nine arrays must be 37 long, so an index picked in one fits every other.
            assertEquals(37, java.lang.reflect.Array.getLength(array));
        }
        for (int i = 0; i < 37; i++) {
            assertNotNull(BitmapFactory.decodeResource(activity.getResources(), TextTemplates.singleDrawables[i]));
            assertNotNull(BitmapFactory.decodeResource(activity.getResources(), TextTemplates.doubleDrawables[i]));
            // parseColor throws on a string it cannot read, so these lines fail the test without
            // an assert.
            Color.parseColor(TextTemplates.singleColors[i]);
            Color.parseColor(TextTemplates.doubleColors[i]);
            // Opening and closing each font asset proves the path exists; the text path arrays are
            // checked only for length.
            activity.getAssets().open(TextTemplates.singleFonts[i]).close();
            activity.getAssets().open(TextTemplates.doubleFonts[i]).close();
        }
    }

    private static StickerView stickerViewWith(int... drawables) {
        SingleItemActivity activity = Robolectric.setupActivity(SingleItemActivity.class);
        for (int drawable : drawables) {
            activity.addSticker(drawable);
        }
        StickerView view = (StickerView) activity.findViewById(R.id.sticker_view);
        render(view);
        return view;
    }

    private static void drag(StickerView view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, fromX, fromY));
        // Each drag is a single move between down and up, so the whole distance arrives in one
        // event.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, toX, toY));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, toX, toY));
        render(view);
    }

    @Test
    public void stickerScaleStaysBetweenATenthAndFiveTimes() {
        StickerView view = stickerViewWith(R.drawable.stickers_1);
        Sticker sticker = ((List<Sticker>) field(view, "stickers")).get(0);
        float[] p = sticker.getMappedPoints();
        float cx = p[8];
        float cy = p[9];
        // The control corner is 24*sqrt(2) from the centre: 6 times that is past 5, 1/20 below 0.1
        drag(view, p[4], p[5], cx + 144, cy + 144);
        // The scale stays at 1 rather than being clamped to 5, so a move past the limit is refused
        // outright.
        assertEquals(1, sticker.getScale(), 0.001);
        drag(view, p[4], p[5], cx + 1.2f, cy + 1.2f);
        assertEquals(1, sticker.getScale(), 0.001);
        drag(view, p[4], p[5], cx + 96, cy + 96);
        // 96 times sqrt(2) is four times the corner's 24 times sqrt(2), so a scale of 4, inside
        // the range, is taken.
        assertEquals(4, sticker.getScale(), 0.01);
    }

    @Test
    public void stickerCentreCannotBeDraggedOutOfTheView() {
        StickerView view = stickerViewWith(R.drawable.stickers_1);
        float[] p = ((List<Sticker>) field(view, "stickers")).get(0).getMappedPoints();
        float cx = p[8];
        float cy = p[9];
        drag(view, cx, cy, cx - view.getWidth(), cy);
        // p is the sticker's live array, as the last check shows by finding cx - 50 there; the
        // first two drags would take the centre out of the view and leave it where it was.
        assertEquals(cx, p[8], 0.01);
        drag(view, cx, cy, cx, cy + view.getHeight());
        assertEquals(cy, p[9], 0.01);
        drag(view, cx, cy, cx - 50, cy + 50);
        // A 50 by 50 move keeps the centre inside the view, so it is taken in full.
        assertEquals(cx - 50, p[8], 0.01);
    }

    @Test
    public void stickerViewSelectsTheTopmostStickerUnderTheFinger() {
        StickerView view = stickerViewWith(R.drawable.stickers_1);
        List<Sticker> stickers = field(view, "stickers");
        Sticker lower = stickers.get(0);
        float[] p = lower.getMappedPoints();
        // The lower sticker first moves 30 to the right, so the spot 10 left of its new centre is
        // covered by both stickers once the second is added.
        drag(view, p[8], p[9], p[8] + 30, p[9]);
        ((SingleItemActivity) view.getContext()).addSticker(R.drawable.stickers_2);
        render(view);
        Sticker upper = stickers.get(1);
        drag(view, p[8] - 10, p[9], p[8] - 10, p[9]);
        // Selecting the upper sticker keeps it at index 1 in the list.
        assertSame(upper, stickers.get(1));
        assertTrue(upper.isSelected());
        assertFalse(lower.isSelected());
    }

    @Test
    public void stickerViewHitsANonSquareStickerWithinItsOwnWidthAndHeight() {
        StickerView view = stickerViewWith();
        view.addSticker(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888), null);
        render(view);
        List<Sticker> stickers = field(view, "stickers");
        Sticker wide = stickers.get(0);
        float cx = wide.getMappedPoints()[8];
        float cy = wide.getMappedPoints()[9];
        drag(view, 1, 1, 1, 1);
        // 80 across and 30 down is past the wide sticker's half height of 20
        drag(view, cx + 80, cy + 30, cx + 80, cy + 30);
        assertFalse(wide.isSelected());
        drag(view, cx + 80, cy, cx + 80, cy);
        // On the centre line, 80 across is within the wide sticker's half width of 100, so it is
        // hit.
        assertTrue(wide.isSelected());

        // A tall sticker on top is only 20 across from its centre, so the same touch goes through
        view.addSticker(Bitmap.createBitmap(40, 200, Bitmap.Config.ARGB_8888), null);
        render(view);
        Sticker tall = stickers.get(1);
        drag(view, 1, 1, 1, 1);
        drag(view, cx + 80, cy, cx + 80, cy);
        // With the tall sticker on top not hit, the touch falls to the wide one beneath.
        assertTrue(wide.isSelected());
        assertFalse(tall.isSelected());
    }
}
