/*
 * Holds one straight line as public integer start and end coordinates, which the text views use as
 * a text path.
 */
package com.garnero.name.onpic.util;

/**
 * Model object that holds a line
 */
public final class LineSegment {

    public int startX;
    public int startY;
    public int endX;
    public int endY;

    public LineSegment(final int startX, final int startY, final int endX, final int endY){
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

}
