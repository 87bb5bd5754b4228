/*
 * Builds touch events with rising times, draws a view onto an off-screen bitmap, runs pending
 * main-looper work and reads private fields by reflection, so tests can act as a user and then
 * check internal state.
 */
package com.garnero.name.onpic;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Touches, drawing and private state for the tests.
 */
final class TestSupport {

    /**
     * Starts at the current uptime and only grows, so events built across tests keep increasing
     * times.
     */
    private static long clock = SystemClock.uptimeMillis();

    private TestSupport() {
    }

    /**
     * A touch event with one pointer per (x, y) pair; time moves on by 100 ms with each.
     */
    static MotionEvent event(int action, float... xy) {
        // An odd trailing value is ignored; pointer ids run from 0.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        clock += 100;
        return MotionEvent.obtain(clock, clock, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Draws the view once, as the screen would.
     */
    static void render(View view) {
        // Each side is raised to at least 1, since a bitmap cannot have a zero side, so views that
        // were never laid out still draw.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()),
                Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            // Looks only at fields declared on the object's own class, not inherited ones; a
            // missing name fails the test with an AssertionError.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
