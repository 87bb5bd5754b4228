package com.garnero.name.onpic.multitouch.core;

import android.view.MotionEvent;

/**
 * Turns touch events into moves of one item: one finger drags it; two fingers scale it (uniform,
 * or x and y apart) and turn it about their midpoint, as far as the item's TransformHandler flags
 * allow.
 */
public class MultiTouchDetector<T> {

    /**
     * The view whose items the detector moves.
     */
    public interface TouchCallback<T> {

        /**
         * Returns the item under the first touch point, or null.
         */
        T findItemAt(TouchState touchState);

        /**
         * Called with the item picked up on the first finger down, and with null on the last up.
         */
        void moveItem(T item, TouchState touchState);

        /**
         * Fills the handler with the item's centre, scale and angle, and the flags for what may
         * change.
         */
        void fillItemTransform(T item, TransformHandler handler);

        /**
         * Applies the handler's new values to the item; returns whether anything changed.
         */
        boolean applyItemTransform(T item, TransformHandler handler, TouchState touchState);
    }

    /**
     * Below this span between two fingers (in pixels) a scale or angle change is not measured.
     */
    private static final float MIN_SPAN = 10f;
    private static final int MAX_POINTS = 20;

    private final TouchCallback<T> callback;
    private final TouchState state = new TouchState();
    private final TransformHandler handler = new TransformHandler();
    private T selected;

    // The gesture's anchor: the handler and the fingers as they were when it began
    private final TransformHandler start = new TransformHandler();
    private float startMidX;
    private float startMidY;
    private float startSpan;
    private float startSpanX;
    private float startSpanY;
    private double startFingerAngle;

    public MultiTouchDetector(TouchCallback<T> callback) {
        this.callback = callback;
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean wasDown = state.down;
        int oldPoints = state.numPoints;
        state.readFrom(event);
        if (!wasDown && state.down) {
            selected = callback.findItemAt(state);
            callback.moveItem(selected, state);
            anchor();
        } else if (wasDown && !state.down) {
            callback.moveItem(null, state);
            selected = null;
        } else if (state.down && state.numPoints != oldPoints) {
            anchor();
        } else if (state.down && selected != null) {
            transform();
        }
        return true;
    }

    /**
     * Starts a gesture from the item's present transform and the fingers' present places.
     */
    private void anchor() {
        if (selected == null) {
            return;
        }
        callback.fillItemTransform(selected, handler);
        start.copy(handler);
        startMidX = state.midX();
        startMidY = state.midY();
        startSpanX = state.spanX();
        startSpanY = state.spanY();
        startSpan = (float) Math.hypot(startSpanX, startSpanY);
        startFingerAngle = Math.atan2(startSpanY, startSpanX);
    }

    private void transform() {
        handler.copy(start);
        float ratioX = 1f;
        float ratioY = 1f;
        double turn = 0;
        if (state.numPoints >= 2) {
            float spanX = state.spanX();
            float spanY = state.spanY();
            float span = (float) Math.hypot(spanX, spanY);
            if (handler.updateScale && startSpan >= MIN_SPAN) {
                ratioX = ratioY = span / startSpan;
                handler.scale = start.scale * ratioX;
            }
            if (handler.updateScaleXY) {
                if (Math.abs(startSpanX) >= MIN_SPAN) {
                    ratioX = Math.abs(spanX / startSpanX);
                    handler.scaleX = start.scaleX * ratioX;
                }
                if (Math.abs(startSpanY) >= MIN_SPAN) {
                    ratioY = Math.abs(spanY / startSpanY);
                    handler.scaleY = start.scaleY * ratioY;
                }
            }
            if (handler.updateAngle && startSpan >= MIN_SPAN && span >= MIN_SPAN) {
                turn = Math.atan2(spanY, spanX) - startFingerAngle;
                handler.angle = (float) (start.angle + turn);
            }
        }
        // The item's offset from the fingers' midpoint is scaled and turned with them.
        double offX = (start.centerX - startMidX) * ratioX;
        double offY = (start.centerY - startMidY) * ratioY;
        handler.centerX = (float) (state.midX() + offX * Math.cos(turn) - offY * Math.sin(turn));
        handler.centerY = (float) (state.midY() + offX * Math.sin(turn) + offY * Math.cos(turn));
        callback.applyItemTransform(selected, handler, state);
    }

    /**
     * The fingers on the view, as the latest event left them.
     */
    public static class TouchState {

        private final float[] xs = new float[MAX_POINTS];
        private final float[] ys = new float[MAX_POINTS];
        private final float[] pressures = new float[MAX_POINTS];
        private int numPoints;
        private boolean down;

        /**
         * Reads the pointers that are still down; a pointer being lifted is left out.
         */
        private void readFrom(MotionEvent event) {
            int action = event.getActionMasked();
            int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
            numPoints = 0;
            for (int i = 0; i < event.getPointerCount() && numPoints < MAX_POINTS; i++) {
                if (i != lifted) {
                    xs[numPoints] = event.getX(i);
                    ys[numPoints] = event.getY(i);
                    pressures[numPoints] = event.getPressure(i);
                    numPoints++;
                }
            }
            down = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        }

        private float midX() {
            return numPoints >= 2 ? (xs[0] + xs[1]) / 2 : xs[0];
        }

        private float midY() {
            return numPoints >= 2 ? (ys[0] + ys[1]) / 2 : ys[0];
        }

        private float spanX() {
            return numPoints >= 2 ? xs[1] - xs[0] : 0;
        }

        private float spanY() {
            return numPoints >= 2 ? ys[1] - ys[0] : 0;
        }

        public void set(TouchState other) {
            System.arraycopy(other.xs, 0, xs, 0, MAX_POINTS);
            System.arraycopy(other.ys, 0, ys, 0, MAX_POINTS);
            System.arraycopy(other.pressures, 0, pressures, 0, MAX_POINTS);
            numPoints = other.numPoints;
            down = other.down;
        }

        public boolean isDown() {
            return down;
        }

        /**
         * The first touch point's x.
         */
        public float getX() {
            return xs[0];
        }

        public float getY() {
            return ys[0];
        }

        public float[] getXs() {
            return xs;
        }

        public float[] getYs() {
            return ys;
        }

        public float[] getPressures() {
            return pressures;
        }

        public int getNumTouchPoints() {
            return numPoints;
        }
    }

    /**
     * An item's centre, scale and angle (radians), and which of scale, x/y scale and angle a
     * gesture may change.
     */
    public static class TransformHandler {

        private float centerX;
        private float centerY;
        private boolean updateScale;
        private float scale;
        private boolean updateScaleXY;
        private float scaleX;
        private float scaleY;
        private boolean updateAngle;
        private float angle;

        public void set(float centerX, float centerY, boolean updateScale, float scale,
                        boolean updateScaleXY, float scaleX, float scaleY,
                        boolean updateAngle, float angle) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.updateScale = updateScale;
            this.scale = scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }

        private void copy(TransformHandler other) {
            set(other.centerX, other.centerY, other.updateScale, other.scale, other.updateScaleXY,
                    other.scaleX, other.scaleY, other.updateAngle, other.angle);
        }

        public float getCenterX() {
            return centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public float getScale() {
            return scale;
        }

        public boolean isUpdateScaleXY() {
            return updateScaleXY;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getAngle() {
            return angle;
        }
    }
}
