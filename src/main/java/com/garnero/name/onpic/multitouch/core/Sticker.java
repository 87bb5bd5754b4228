package com.garnero.name.onpic.multitouch.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.garnero.name.onpic.multitouch.items.StickerItem;

/**
 * A drawable resource placed by its centre, scaled on x and y and turned about its centre.
 */
public class Sticker implements StickerItem {

    private final int resId;
    private Drawable drawable;
    private int width;
    private int height;
    private float centerX;
    private float centerY;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float angle;

    public Sticker(int resId) {
        this.resId = resId;
    }

    @Override
    public void load(Context context, float centerX, float centerY) {
        drawable = context.getResources().getDrawable(resId);
        width = drawable.getIntrinsicWidth();
        height = drawable.getIntrinsicHeight();
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.rotate((float) Math.toDegrees(angle));
        canvas.scale(scaleX, scaleY);
        drawable.setBounds(-width / 2, -height / 2, width / 2, height / 2);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * The point is turned back into the sticker's own frame, so a turned sticker is hit on its
     * turned outline.
     */
    public boolean containsPoint(float x, float y) {
        double dx = x - centerX;
        double dy = y - centerY;
        double cos = Math.cos(-angle);
        double sin = Math.sin(-angle);
        double localX = dx * cos - dy * sin;
        double localY = dx * sin + dy * cos;
        return Math.abs(localX) <= width * Math.abs(scaleX) / 2
                && Math.abs(localY) <= height * Math.abs(scaleY) / 2;
    }

    /**
     * Takes the handler's centre, scale (uniform, or x and y apart) and angle; returns whether
     * any of them changed.
     */
    public boolean applyTransform(MultiTouchDetector.TransformHandler handler) {
        float newScaleX = handler.isUpdateScaleXY() ? handler.getScaleX() : handler.getScale();
        float newScaleY = handler.isUpdateScaleXY() ? handler.getScaleY() : handler.getScale();
        boolean changed = centerX != handler.getCenterX() || centerY != handler.getCenterY()
                || scaleX != newScaleX || scaleY != newScaleY || angle != handler.getAngle();
        centerX = handler.getCenterX();
        centerY = handler.getCenterY();
        scaleX = newScaleX;
        scaleY = newScaleY;
        angle = handler.getAngle();
        return changed;
    }

    @Override
    public float getCenterX() {
        return centerX;
    }

    @Override
    public float getCenterY() {
        return centerY;
    }

    @Override
    public float getScaleX() {
        return scaleX;
    }

    @Override
    public float getScaleY() {
        return scaleY;
    }

    @Override
    public float getAngle() {
        return angle;
    }
}
