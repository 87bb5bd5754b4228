/*
 * Draws a stack of Sticker objects and lets the user move, rotate, scale and delete the focused
 * one by touch. List order is z-order: later entries draw on top, and focusing a sticker moves it
 * to the end, so focusIndex is always the last index, or -1 when the list is empty. Each onDraw
 * refreshes every sticker's mappedPoints, and touch handling reads those points for hit tests, the
 * rotate and scale handle on the bottom-right corner, the delete icon on the top-left corner and
 * the centre used as pivot. A gesture's mode is chosen on ACTION_DOWN and cleared on ACTION_UP or
 * ACTION_CANCEL.
 */
package com.garnero.name.onpic.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garnero.name.onpic.DoublePoint;
import com.garnero.name.onpic.R;
import com.garnero.name.onpic.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {

    private List<Sticker> stickers;
    private Bitmap controlBitmap;
    private Bitmap deleteBitmap;
    /**
     * Built once, on the first touch, from the size the view was measured at then.
     */
    private RectF bounds;
    private boolean deletePressed = false;
    private boolean scaling;
    private boolean translating;
    private float lastY;
    private float lastX;
    /**
     * Set on ACTION_DOWN on the handle: the finger's distance to the centre minus the top-left
     * corner's distance to the centre.
     */
    private float startDistance;
    private int focusIndex;
    private float controlWidth;
    private float controlHeight;
    private float deleteWidth;
    private float deleteHeight;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.stickers = new ArrayList<>();
        this.focusIndex = -1;
        // Icons are decoded once; their sizes centre them on the corners and size their touch
        // rectangles.
        initBitmaps();
    }

    private void initBitmaps() {
        controlBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_control);
        controlWidth = controlBitmap.getWidth();
        controlHeight = controlBitmap.getHeight();

        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_delete);
        deleteWidth = deleteBitmap.getWidth();
        deleteHeight = deleteBitmap.getHeight();
    }

    public void addSticker(Bitmap sticker, Bitmap thumb) {
        Point point = AppUtils.getScreenSize(getContext());
        // Screen width is passed for both axes, so a new sticker is centred in a width-by-width
        // square. With width 1080, a 200x100 bitmap is moved by (440, 490).
        Sticker sticker1 = new Sticker(sticker, point.x, point.x);
        this.stickers.add(sticker1);
        this.focusIndex = this.stickers.size() - 1;
        // Selects only the new sticker and deselects the rest; it is already last, so the order
        // does not change.
        setFocusSticker(focusIndex);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stickers.size() > 0) {
            for (int i = 0; i < stickers.size(); i++) {
                // Mapping must come before the border and icons read the points; touch handling
                // also reads what was mapped here at the last draw.
                stickers.get(i).getMatrix().mapPoints(stickers.get(i).getMappedPoints(), stickers.get(i).getOriginalPoints());
                canvas.drawBitmap(stickers.get(i).getBitmap(), stickers.get(i).getMatrix(), null);
                if (stickers.get(i).isSelected()) {

                    //draw border
                    canvas.drawLine(stickers.get(i).getMappedPoints()[0],
                            stickers.get(i).getMappedPoints()[1],
                            stickers.get(i).getMappedPoints()[2],
                            stickers.get(i).getMappedPoints()[3], stickers.get(i).getPaint());

                    canvas.drawLine(stickers.get(i).getMappedPoints()[2],
                            stickers.get(i).getMappedPoints()[3],
                            stickers.get(i).getMappedPoints()[4],
                            stickers.get(i).getMappedPoints()[5], stickers.get(i).getPaint());

                    canvas.drawLine(stickers.get(i).getMappedPoints()[4],
                            stickers.get(i).getMappedPoints()[5],
                            stickers.get(i).getMappedPoints()[6],
                            stickers.get(i).getMappedPoints()[7], stickers.get(i).getPaint());

                    canvas.drawLine(stickers.get(i).getMappedPoints()[6],
                            stickers.get(i).getMappedPoints()[7],
                            stickers.get(i).getMappedPoints()[0],
                            stickers.get(i).getMappedPoints()[1], stickers.get(i).getPaint());

                    //draw control & delete
                    canvas.drawBitmap(controlBitmap, stickers.get(i).getMappedPoints()[4] - controlWidth / 2, stickers.get(i).getMappedPoints()[5] - controlHeight / 2, null);
                    // The delete icon sits centred on the top-left corner (points 0,1), and the
                    // handle above sits on the bottom-right corner (points 4,5).
                    canvas.drawBitmap(deleteBitmap, stickers.get(i).getMappedPoints()[0] - deleteWidth / 2, stickers.get(i).getMappedPoints()[1] - deleteHeight / 2, null);
                }
            }
        }
    }

    /**
     * Tests an axis-aligned rectangle the size of the icon, centred on the mapped corner, even
     * when the sticker is rotated. focusIndex must be valid.
     */
    private boolean isInControlArea(float x, float y) {
        float sx = stickers.get(focusIndex).getMappedPoints()[4];
        float sy = stickers.get(focusIndex).getMappedPoints()[5];
        RectF dst = new RectF(sx - controlWidth / 2, sy - controlHeight / 2, sx + controlWidth / 2, sy + controlHeight / 2);
        return dst.contains(x, y);
    }

    /**
     * Same test as the handle, but for the delete icon on the top-left corner.
     */
    private boolean isInDeleteArea(float x, float y) {
        float sx = stickers.get(focusIndex).getMappedPoints()[0];
        float sy = stickers.get(focusIndex).getMappedPoints()[1];
        RectF dst = new RectF(sx - deleteWidth / 2, sy - deleteHeight / 2, sx + deleteWidth / 2, sy + deleteHeight / 2);
        return dst.contains(x, y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (bounds == null)
            bounds = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // With no stickers, events are consumed and ignored. super.dispatchTouchEvent is never
        // called, so onTouchEvent and click listeners on this view do not run.
        if (stickers.size() > 0 && focusIndex >= 0) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Order matters: the icons overlap the sticker's corners, so control and
                    // delete are tested before the body, and only while their sticker is selected.
                    if (stickers.get(focusIndex).isSelected() && isInControlArea(x, y)) {
                        scaling = true;
                        lastX = x;
                        lastY = y;
                        // Example: corner at 140 from the centre and finger at 150 gives
                        // startDistance 10.
                        float oriR = distanceToCenter(stickers.get(focusIndex).getMappedPoints()[0], stickers.get(focusIndex).getMappedPoints()[1]);
                        this.startDistance = distanceToCenter(x, y) - oriR;

                    } else if (stickers.get(focusIndex).isSelected() && isInDeleteArea(x, y)) {
                        // Deletion waits for ACTION_UP, which must also land on the icon.
                        deletePressed = true;
                        return true;
                    } else if (selectStickerAt(x, y)) {
                        lastX = event.getX();
                        lastY = event.getY();
                        translating = true;
                        invalidate();
                        return true;
                    } else {
                        //select no stickers
                        invalidate();
                        // An empty tap leaves every sticker deselected, so the border and icons
                        // disappear and later handle and delete tests are skipped.
                        return true;
                    }
                    // Reached only from the handle branch, which is the one that does not return
                    // early.
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (scaling) {
                        // Rotates about the mapped centre by the angle the finger swept since
                        // lastX/lastY. mappedPoints still hold the positions from the last draw.
                        stickers.get(focusIndex).getMatrix().postRotate(
                                computeRotation(event), stickers.get(focusIndex).getMappedPoints()[8], stickers.get(focusIndex).getMappedPoints()[9]);
                        float oldDistance = distanceToCenter(stickers.get(focusIndex).getMappedPoints()[0], stickers.get(focusIndex).getMappedPoints()[1]);
                        float diff = distanceToCenter(x, y) - startDistance;
                        // This is |oldDistance - diff|, which is zero only when the step's scale
                        // would be exactly 1, so such a step is skipped.
                        float newDistance = (float) Math.sqrt((oldDistance - diff) * (oldDistance - diff));
                        if (newDistance > 0) {
                            // The ratio keeps the corner under the finger. Example: startDistance
                            // 10, corner at 140, finger at 220 gives diff 210 and scale 1.5.
                            float scale = diff / oldDistance;
                            float newScale = stickers.get(focusIndex).getScale() * scale;
                            // Cumulative scale stays within 0.1 to 5; a step that would cross a
                            // limit is dropped whole, not clipped.
                            if (newScale >= 0.1f && newScale <= 5f) {
                                stickers.get(focusIndex).getMatrix().postScale(scale, scale, stickers.get(focusIndex).getMappedPoints()[8], stickers.get(focusIndex).getMappedPoints()[9]);
                                stickers.get(focusIndex).setScale(newScale);
                            }
                        }
                        invalidate();
                        lastX = x;
                        lastY = y;
                        return true;
                    } else if (translating) {
                        float mdx = x - lastX;
                        float mdy = y - lastY;
                        scaling = false;
                        // Moves of 2 px or less leave lastX/lastY unchanged, so small moves add up
                        // until they pass the threshold.
                        if (Math.sqrt(mdx * mdx + mdy * mdy) > 2) {
                            // A rejected move also keeps the last accepted point, so the next
                            // delta is measured from there.
                            if (canTranslate(mdx, mdy)) {
                                stickers.get(focusIndex).getMatrix().postTranslate(mdx, mdy);
                                postInvalidate();
                                lastX = x;
                                lastY = y;
                            }
                            return true;
                        }
                        return true;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // Deletes only when the press began on the delete icon and the release ends
                    // inside it.
                    if (isInDeleteArea(x, y) && deletePressed) {
                        deleteFocusSticker();
                    }
                    // falls through to reset the touch state
                case MotionEvent.ACTION_CANCEL:
                    lastX = 0;
                    lastY = 0;
                    scaling = false;
                    translating = false;
                    deletePressed = false;
                    break;

            }
        }
        return true;
    }

    /**
     * The new last sticker becomes the focus but stays unselected. An empty list leaves focusIndex
     * at -1, which stops touch handling.
     */
    private void deleteFocusSticker() {
        stickers.remove(this.focusIndex);
        this.focusIndex = stickers.size() - 1;
        invalidate();
    }

    /**
     * Only the destination of the centre is checked, so a sticker may hang partly outside the view
     * while its centre stays inside.
     */
    private boolean canTranslate(float dx, float dy) {
        float tx = dx + stickers.get(focusIndex).getMappedPoints()[8];
        float ty = stickers.get(focusIndex).getMappedPoints()[9] + dy;
        return bounds.contains(tx, ty);
    }

    /**
     * Distance from a point to the focused sticker's mapped centre.
     */
    private float distanceToCenter(float x, float y) {
        return (float) AppUtils.distance(x, y, stickers.get(focusIndex).getMappedPoints()[8], stickers.get(focusIndex).getMappedPoints()[9]);
    }

    /**
     * Signed degrees. Moving from 179 to -179 gives -358, which turns the same as +2.
     */
    private float computeRotation(MotionEvent event) {
        float oldAngle = angleToCenter(lastX, lastY);
        float newAngle = angleToCenter(event.getX(), event.getY());
        return newAngle - oldAngle;
    }

    /**
     * atan2 of the offsets from the centre, with y growing downward, in degrees from -180 to 180.
     */
    private float angleToCenter(float x, float y) {
        double offsetX = x - stickers.get(focusIndex).getMappedPoints()[8];
        double offsetY = y - stickers.get(focusIndex).getMappedPoints()[9];
        return (float) Math.toDegrees(Math.atan2(offsetY, offsetX));
    }

    /**
     * Scans from the end of the list, so the topmost sticker under the point wins.
     */
    private boolean selectStickerAt(float x, float y) {
        //loop sticker to find a selected sticker
        for (int i = stickers.size() - 1; i >= 0; i--) {
            // if a sticker is selected
            if (isPointInSticker(x, y, stickers.get(i))) {
                setFocusSticker(i);
                return true;
            }
        }
        // no sticker selected
        setFocusSticker(-1);
        return false;
    }

    /**
     * Checks whether a point lies in the rotated rectangle by measuring its distance from the
     * sticker's two centre axes.
     */
    private boolean isPointInSticker(double pointX, double pointY, Sticker sticker) {

        float[] mappedPoints = sticker.getMappedPoints();

        // mid is the midpoint of the top edge and mid1 the midpoint of the right edge.
        DoublePoint mid = AppUtils.midpoint(mappedPoints[0], mappedPoints[1], mappedPoints[2], mappedPoints[3]);
        DoublePoint mid1 = AppUtils.midpoint(mappedPoints[2], mappedPoints[3], mappedPoints[4], mappedPoints[5]);
        // The centre's distance to the top midpoint is half the height, and to the right midpoint
        // half the width.
        double mid_to_h = AppUtils.distance(mappedPoints[8], mappedPoints[9], mid.getX(), mid.getY());
        double mid_to_w = AppUtils.distance(mappedPoints[8], mappedPoints[9], mid1.getX(), mid1.getY());
        double ci_to_pt = AppUtils.distance(mappedPoints[8], mappedPoints[9], pointX, pointY);
        boolean isContain;

        // Any point within the centre's distance to the nearer edge counts as a hit.
        if (ci_to_pt <= Math.min(mid_to_h, mid_to_w))
            isContain = true;
        else {
            // Heron's formula gives the area of the triangle centre, top midpoint and point.
            // Doubling the area and dividing by half the height gives the point's distance from
            // the vertical axis, which must not exceed half the width.
            double pt_to_mid = AppUtils.distance(mid.getX(), mid.getY(), pointX, pointY);
            //a(mid_to_h) b(pt_to_mid) c(ci_to_pt)
            double p = (mid_to_h + ci_to_pt + pt_to_mid) / 2;
            double ti_area = Math.sqrt(p * (p - mid_to_h) * (p - ci_to_pt) * (p - pt_to_mid)); //ti_area => area_of_triangle
            // Example: a 200x100 sticker centred at the origin with the point at (90, 40). The
            // distance 90 is within 100, and the second test gives 40 within 50, so the point is
            // inside; at (90, 60) the second test fails.
            double ti_dis = 2 * ti_area / mid_to_h;
            float isVer = ti_dis > mid_to_w ? 0f : 1f;

            if (isVer == 0f)
                isContain = false;
            else {
                // Repeats the test with the right-edge midpoint: mid_to_w is the base, and the
                // distance from the horizontal axis is held to mid_to_h.
                double pt_to_mid1 = AppUtils.distance(mid1.getX(), mid1.getY(), pointX, pointY);
                double p1 = (mid_to_w + ci_to_pt + pt_to_mid1) / 2;
                double ti_area1 = Math.sqrt(p1 * (p1 - mid_to_w) * (p1 - ci_to_pt) * (p1 - pt_to_mid1));//ti_area1 => area_of_triangle_1
                double ti_dis1 = 2 * ti_area1 / mid_to_w;
                float isHor = ti_dis1 > mid_to_h ? 0f : 1f;
                if (isHor == 0f)
                    isContain = false;
                else
                    isContain = true;
            }
        }
        return isContain;
    }

    /**
     * An index of -1 deselects every sticker; any other index selects only that one. In both cases
     * the chosen sticker moves to the end. Example: with three stickers and index 0, the order
     * becomes 1, 2, 0 and focusIndex is 2.
     */
    private void setFocusSticker(int index) {
        int newStickerIndex = 0;
        if (index == -1) {
            newStickerIndex = stickers.size() - 1;
            for (int i = 0; i < stickers.size(); i++)
                stickers.get(i).setSelected(false);
        } else {
            newStickerIndex = index;
            for (int i = 0; i < stickers.size(); i++) {
                if (i == index)
                    stickers.get(i).setSelected(true);
                else
                    stickers.get(i).setSelected(false);
            }
        }
        //change order making this sticker foreground
        Sticker temp = stickers.remove(newStickerIndex);
        stickers.add(temp);
        focusIndex = stickers.size() - 1;
    }
}
