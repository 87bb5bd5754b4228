package com.garnero.name.onpic.multitouch.photosortr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.garnero.name.onpic.multitouch.core.MultiTouchDetector;
import com.garnero.name.onpic.multitouch.core.Sticker;
import com.garnero.name.onpic.multitouch.items.StickerItem;

import java.util.ArrayList;

/**
 * View that draws a list of items, which can be rotated, scaled and dragged around
 * using {@link MultiTouchDetector}.
 */
public class PhotoSortrView extends View implements MultiTouchDetector.TouchCallback<StickerItem>{

    /**
     * Draw order: index 0 is drawn first and the last item is topmost. findItemAt scans from the
     * end and moveItem appends to the end, so both depend on this order.
     */
    public ArrayList<StickerItem> items = new ArrayList<>();
    private MultiTouchDetector<StickerItem> multiTouch = new MultiTouchDetector<>(this);
    /**
     * Copy of the latest touch state from the detector. The overlay and the delete dialog read it.
     */
    private MultiTouchDetector.TouchState touchState = new MultiTouchDetector.TouchState();
    private boolean showTouchOverlay = false;
    // Bit 1: angle enabled, bit 2: separate x/y scale instead of uniform scale
    private int mode = 1;
    private Paint paint = new Paint();
    private int shortSide;
    private int longSide;

    GestureDetector gestureDetector;


    /**
     * Construct a PhotoSortrView, which will process
     * (move / rotate / scale) a list of photos.
     * @param context   - typically an instance of the activity
     */
    public PhotoSortrView(Context context) {
        this(context, null);
    }


    /**
     * Construct a PhotoSortrView, which will process
     * (move / rotate / scale) a list of photos.
     * @param context   - typically an instance of the activity
     * @param attrs     - XML attributes
     */
    public PhotoSortrView(Context context, AttributeSet attrs) {
        // The gesture detector is created only here, after the three-argument constructor has
        // returned. The one-argument constructor also passes through this line.
        this(context, attrs, 0);
        gestureDetector = new GestureDetector(context, new DoubleTapListener());
    }


    /**
     * Construct a PhotoSortrView, which will process
     * (move / rotate / scale) a list of photos.
     * @param context   - typically an instance of the activity
     * @param attrs     - XML attributes
     * @param defStyle  - default style
     */
    public PhotoSortrView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDisplay(context);
    }


    /**
     * Initialize display parameters
     * @param context
     */
    public void initDisplay(Context context) {

        // Get resources
        Resources res = context.getResources();

        // Drawing paint
        paint.setColor(Color.YELLOW);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        // Get screen params
        DisplayMetrics dm = res.getDisplayMetrics();

        // Read once, at construction. Later orientation changes do not update shortSide or
        // longSide.
        this.shortSide = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.max(dm.widthPixels, dm.heightPixels) : Math.min(dm.widthPixels, dm.heightPixels);
        this.longSide = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.min(dm.widthPixels, dm.heightPixels) : Math.max(dm.widthPixels, dm.heightPixels);

    }

    /**
     * Keeps the caller's list itself, not a copy. An empty list loads nothing. A single item is
     * centred at (shortSide / 2, longSide / 2). Several items get random positions at least 100 px
     * from each edge, e.g. shortSide 1080 gives x in [100, 980).
     */
    public void placeItems(Context context, ArrayList<StickerItem> incomingItems){
        items = incomingItems;
        Log.d("PhotoSortrView", "Width: "+getWidth());
        Log.d("PhotoSortrView", "Height: "+getHeight());
        int itemsSize = items.size();
        if(itemsSize == 1){
            items.get(0).load(context, (shortSide / 2), (longSide / 2));
        }else {
            for (int i = 0; i < itemsSize; i++) {
                items.get(i).load(context, (float) (Math.random() * (shortSide - 200.0F)) + 100.0F, (float) (Math.random() * (longSide - 200.0F)) + 100.0F);
            }
        }
    }


    /**
     * Render the view.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Draw all photos
        int n = items.size();
        for(int i = 0; i < n; i++) {
            StickerItem item = items.get(i);
            item.draw(canvas);
        }

        // Draw touch overlay
        if(showTouchOverlay) {
            drawTouchOverlay(canvas);
        }
    }


    /**
     * Cycle through the transform modes and redraw.
     */
    public void cycleMode() {
        // Cycles 1 -> 2 -> 0 -> 1. Per the bits above, that is angle with uniform scale, then
        // separate x/y scale, then uniform scale only. Value 3 is never reached through this
        // method.
        mode = (mode + 1) % 3;
        invalidate();
    }


    /**
     * Draw touch indicators over top of items
     * @param canvas    - canvas to draw into
     */
    private void drawTouchOverlay(Canvas canvas) {

        if (touchState.isDown()) {
            float pointX[] = touchState.getXs();
            float pointY[] = touchState.getYs();
            float pointP[] = touchState.getPressures();
            // At most two touch points are drawn. The radius grows with pressure, e.g. pressure
            // 0.5 gives 50 + 0.5 * 80 = 90 px.
            int n = Math.min(touchState.getNumTouchPoints(), 2);
            for (int i = 0; i < n; i++) {
                canvas.drawCircle(pointX[i], pointY[i], 50 + pointP[i] * 80, paint);
            }
            if (n == 2) {
                canvas.drawLine(pointX[0], pointY[0], pointX[1], pointY[1], paint);
            }
        }

    }


    /**
     * Called when the user touches the view. A double tap asks whether to delete
     * the touched item; the event is then passed on to the multi-touch handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A double tap only opens the dialog. The same event is still passed to the multi-touch
        // detector below.
        if(gestureDetector.onTouchEvent(event)) {
            if (items.size() > 0) {
                confirmDelete();
            }
        }

        // Process the multi-touch event
        return multiTouch.onTouchEvent(event);
    }

    /**
     * The item to delete is looked up when "Yes" is pressed, using the touch state at that moment.
     * If no item is under that point, remove(null) removes nothing unless the list holds a null
     * entry.
     */
    private void confirmDelete(){

        //delete
        AlertDialog dialog ;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Delete");
        builder.setMessage("Do you want to delete this object?")
                .setCancelable(true)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                items.remove(findItemAt(touchState));
                                PhotoSortrView.this.invalidate();
                            }
                        }
                ).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();
    }



    /**
     * Find the topmost photo that the touch location is within a touch aura of.
     */
    public StickerItem findItemAt(MultiTouchDetector.TouchState touchState) {

        float touchX = touchState.getX();
        float touchY = touchState.getY();

        // Start from top and work back to see if we got one
        int n = items.size();
        // Scans from the end so the topmost item under the point wins.
        for (int i = n - 1; i >= 0; i--) {
            // Every item is cast to Sticker. An item of another StickerItem type throws
            // ClassCastException here.
            Sticker sticker = (Sticker) items.get(i);
            if(sticker.containsPoint(touchX, touchY)) {
                return sticker;
            }
        }

        return null;
    }


    /**
     * Move the photo to the top of the stack and have it follow the finger.
     */
    public void moveItem(StickerItem item, MultiTouchDetector.TouchState touchState) {

        // Track the touch state
        this.touchState.set(touchState);

        if(item != null) {

            // Pop this photo to the end of the array so it will draw last (be topmost)
            items.remove(item);
            items.add(item);
        }

        // Redraw
        invalidate();
    }


    /**
     * Fill an instance of MultiTouchDetector.TransformHandler with data for this photo.
     */
    public void fillItemTransform(StickerItem item, MultiTouchDetector.TransformHandler handler) {
        // Bit 2 clear means uniform scale, seeded with the mean of the x and y scales, e.g. 1.0
        // and 2.0 give 1.5.
        handler.set(item.getCenterX(), item.getCenterY(),
       /*uniform scale*/(mode & 2) == 0, (item.getScaleX() + item.getScaleY()) / 2.0F,
           /*x/y scale*/(mode & 2) != 0, item.getScaleX(), item.getScaleY(),
               /*angle*/(mode & 1) != 0, item.getAngle());
    }


    /**
     * Tell a photo to apply the accumulated changes from the Transform Handler.
     */
    public boolean applyItemTransform(StickerItem item, MultiTouchDetector.TransformHandler handler, MultiTouchDetector.TouchState touchState) {

        // Track the touch state
        this.touchState.set(touchState);

        // See if any of the transform parameters were updated.
        boolean update = ((Sticker) item).applyTransform(handler);

        // Redraw
        if(update) {
            // Redraws only when at least one transform parameter changed.
            invalidate();
            return true;
        } else
            return false;
    }


    public boolean canStart(MultiTouchDetector.TouchState touchState, StickerItem item) {
        return false;
    }

    private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Returning true makes gestureDetector.onTouchEvent report the double tap back to
            // onTouchEvent.
            return true;
        }
    }
}
