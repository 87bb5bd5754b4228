package com.garnero.name.onpic;

/**
 * A point with double coordinates, as AppUtils.midpoint returns it.
 */
public class DoublePoint {

    private double x;
    private double y;

    public void set(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
