package com.garnero.name.onpic.multitouch.items;

import android.content.Context;
import android.graphics.Canvas;

/**
 * An item that PhotoSortrView places, draws and transforms. The angle is in radians.
 */
public interface StickerItem {

    /**
     * Loads the item's picture and centres the item at (centerX, centerY).
     */
    void load(Context context, float centerX, float centerY);

    void draw(Canvas canvas);

    float getCenterX();

    float getCenterY();

    float getScaleX();

    float getScaleY();

    float getAngle();
}
