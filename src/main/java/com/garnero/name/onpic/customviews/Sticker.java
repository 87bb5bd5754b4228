/*
 * Holds one placed bitmap with its transform matrix, a white two-pixel stroke paint for the
 * selection border, a selected flag and an accumulated scale. originalPoints lists the bitmap's
 * four corners and its centre in the bitmap's own coordinates. StickerView maps them through the
 * matrix into mappedPoints on each draw, then uses those screen positions for hit tests, handle
 * icons and the pivot of rotation and scaling.
 */
package com.garnero.name.onpic.customviews;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Sticker {

    private Bitmap bitmap;
    private Matrix matrix;
    private Paint paint;
    private float[] originalPoints;
    /**
     * Ten floats, five x,y pairs in the order of originalPoints. They stay zero until the first
     * mapping, and the live array is handed out and written in place.
     */
    private float[] mappedPoints = new float[10];
    private boolean selected;
    /**
     * Product of the scale steps applied so far; setScale only records it and leaves the matrix
     * alone.
     */
    private float scale = 1f;


    public Sticker(Bitmap bitmap, int x, int y) {
        this.bitmap = bitmap;
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);

        this.matrix = new Matrix();
        // Centres the bitmap in an x by y area using integer division. For example, x = 1080 and a
        // 400-wide bitmap give (1080 - 400) / 2 = 340, so it spans 340 to 740.
        this.matrix.postTranslate((x - bitmap.getWidth()) / 2, (y - bitmap.getHeight()) / 2);
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // left top, right top, right bottom, left bottom, middle
        this.originalPoints = new float[]{0, 0, width, 0, width, height, 0, height, width / 2, height / 2};
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float[] getMappedPoints() {
        return mappedPoints;
    }

    public float getScale() {
        return scale;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isSelected() {
        return selected;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Paint getPaint() {
        return paint;
    }

    public float[] getOriginalPoints() {
        return originalPoints;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
