/*
 * Counterpart with a single text: one centred string drawn along one straight path over a square
 * background the width of the screen. The constructor sets it up from entry 0 of each
 * single-template array. Setters update the paint or recompute the path that onDraw reads.
 */
package com.garnero.name.onpic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

public final class SingleTextView extends View {

    private int screenWidth;

    private String text = "Any Name Here";

    private Paint paint;
    private int textSize = 30;
    private int color;

    /**
     * Pixel endpoints of the current path, which setPosition derives from position; position keeps
     * the raw 600-unit template values.
     */
    private int startX;
    private int endX;
    private int startY;
    private int endY;
    private Typeface typeface;

    private LineSegment position;

    private Bitmap background;

    private Path path;

    public SingleTextView(final Context ctx) {
        super(ctx);

        screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
        // Scaled from a 480-pixel reference width: on a 720-pixel screen, 30 * 720 / 480 = 45.
        textSize = (textSize * screenWidth) / 480;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextAlign(Paint.Align.CENTER);

        setTextFont( Typeface.createFromAsset(ctx.getAssets(), TextTemplates.singleFonts[0]) );
        setTextsize(textSize);
        setColor( Color.parseColor(TextTemplates.singleColors[0]) );
        setBitmap(TextTemplates.singleDrawables[0]);
        setPosition(TextTemplates.singleTextPaths[0]);

    }

    public final void setBitmap(final int bitmapResId){

        this.background = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource( getResources(), bitmapResId),
                screenWidth,
                screenWidth,
                false
        );
    }

    public final void setTextFont(final Typeface typeface){
        this.typeface = typeface;
        paint.setTypeface(typeface);
    }

    public final void setColor(final int color){
        this.color = color;
        paint.setColor(color);
    }

    public final void setTextsize(final int textSize){
        this.textSize = textSize;
        paint.setTextSize(textSize);
    }

    public final void setPosition(final LineSegment position){

        this.position = position;
        // Scales the 600-unit template to pixels with truncating integer division. For entry 0 on
        // a 1080-pixel screen, (91, 328) to (295, 255) becomes (163, 590) to (531, 459), a line
        // rising to the right.
        this.startX = position.startX * screenWidth / 600;
        this.startY = position.startY * screenWidth / 600;
        this.endX = position.endX * screenWidth / 600;
        this.endY = position.endY * screenWidth / 600;

        this.path = new Path();
        this.path.moveTo(startX, startY);
        this.path.lineTo(endX, endY);

    }

    public final void setString(final String stringToDisplay){
        // Stores the text without requesting a redraw.
        text = stringToDisplay;
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        // The text is drawn after the background so that it stays on top.
        canvas.drawBitmap(this.background, 0, 0, null);
        canvas.drawTextOnPath(text, this.path, 0, 0, this.paint);
    }
}
