/*
 * Draws a square background image with two lines of text, each laid along its own straight path
 * and sized to the screen width. The constructor applies template 0 from TextTemplates, and the
 * setters let a caller switch the background, font, colour, sizes, paths and strings afterwards.
 * Each setter writes into the two paints, the cached bitmap or the cached paths that onDraw reads,
 * so all layout is done before drawing.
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

public final class DoubleTextView extends View{

    /**
     * Device width in pixels, read once; it sets both the side of the square background and the
     * scale of the template coordinates.
     */
    private int screenWidth;

    private String text1 = "Name Here";
    private String text2 = "Name Here";

    private int textSize1 = 30;
    private int textSize2 = 30;

    private int color;

    private Typeface typeface;

    private Bitmap background;

    private Path topPath;
    private Path bottomPath;

    private Paint paint1;
    private Paint paint2;

    public DoubleTextView(final Context ctx) {
        super(ctx);

        screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
        // The base size of 30 is scaled from a 480-pixel reference width with integer division: on
        // a 1080-pixel screen, 30 * 1080 / 480 = 67.
        textSize1 = (textSize1 * screenWidth) / 480;
        textSize2 = (textSize2 * screenWidth) / 480;

        // Both paints must exist before the setter calls below, because those setters write
        // straight into them.
        paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setStyle(Paint.Style.FILL_AND_STROKE);
        paint1.setTextAlign(Paint.Align.CENTER);

        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setStyle(Paint.Style.FILL_AND_STROKE);
        paint2.setTextAlign(Paint.Align.CENTER);

        setTextFont( Typeface.createFromAsset(getContext().getAssets(), TextTemplates.doubleFonts[0]) );
        setTextsize1(textSize1);
        setTextsize2(textSize2);
        setColor( Color.parseColor(TextTemplates.doubleColors[0]) );
        setBitmap(TextTemplates.doubleDrawables[0]);
        setPaths(TextTemplates.doubleTextPathsTop[0], TextTemplates.doubleTextPathsBottom[0]);
    }

    public final void setBitmap(int bitmapResId)
    {
        // The decoded resource is stretched to screenWidth by screenWidth without filtering, so a
        // non-square image is distorted to fit.
        this.background = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource( getResources(), bitmapResId),
                screenWidth,
                screenWidth,
                false
        );
    }

    public final void setTextFont(final Typeface typeface){
        this.typeface = typeface;
        paint1.setTypeface(typeface);
        paint2.setTypeface(typeface);
    }

    public final void setColor(final int color){
        this.color = color;
        paint1.setColor(color);
        paint2.setColor(color);
    }

    public final void setTextsize1(final int textSize){
        this.textSize1 = textSize;
        paint1.setTextSize(textSize);
    }

    public final void setTextsize2(final int textSize){
        this.textSize2 = textSize;
        paint2.setTextSize(textSize);
    }

    public final void setPaths(final LineSegment topPathSegment, final LineSegment bottomPathSegment){

        int startx;
        int starty;
        int endx;
        int endy;

        // Template points live in a 600-unit square, and integer division truncates: on a
        // 1080-pixel screen, the first top template's startX of 42 becomes 42 * 1080 / 600 = 75.
        startx = topPathSegment.startX * screenWidth / 600;
        starty = topPathSegment.startY * screenWidth / 600;
        endx = topPathSegment.endX * screenWidth / 600;
        endy = topPathSegment.endY * screenWidth / 600;

        this.topPath = new Path();
        this.topPath.moveTo(startx, starty);
        this.topPath.lineTo(endx, endy);

        startx = bottomPathSegment.startX * screenWidth / 600;
        starty = bottomPathSegment.startY * screenWidth / 600;
        endx = bottomPathSegment.endX * screenWidth / 600;
        endy = bottomPathSegment.endY * screenWidth / 600;

        this.bottomPath = new Path();
        this.bottomPath.moveTo(startx, starty);
        this.bottomPath.lineTo(endx, endy);

    }

    public final void setString1(final String stringToDisplay){
        // Only stores the text; nothing here asks for a redraw, so the change shows on the next
        // onDraw.
        text1 = stringToDisplay;
    }

    public final void setString2(final String stringToDisplay){
        text2 = stringToDisplay;
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        // The background is drawn first, then the text over it. With centre alignment and zero
        // offsets, each string is centred on its path's midpoint, with its baseline on the line.
        canvas.drawBitmap(this.background, 0, 0, null);
        canvas.drawTextOnPath(text1, this.topPath, 0, 0, this.paint1);
        canvas.drawTextOnPath(text2, this.bottomPath, 0, 0, this.paint2);
    }

}
