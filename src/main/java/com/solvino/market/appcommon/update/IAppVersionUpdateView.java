/*
 * Horizontal progress bar drawn by hand. It draws a background rectangle across the full width,
 * then a filled rectangle from the left edge whose width is progress times the view width.
 * Dimensions come from onSizeChanged. Each setter calls postInvalidate, so values can be set from
 * any thread.
 */
package com.solvino.market.appcommon.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solvino.market.appcommon.R;

public class IAppVersionUpdateView extends View {
    private Paint paint;
    private int bgColor;
    private int lineColor;
    private float progress = 0;

    public IAppVersionUpdateView(Context context) {
        super(context);
        initPaint();
    }

    public IAppVersionUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public IAppVersionUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Defaults to a transparent background and the orange font color resource for the filled part.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        bgColor = Color.TRANSPARENT;
        lineColor = getResources().getColor(R.color.ls_font_color_orange);
    }

    /**
     * The fraction scales only the width: at 0.4 on a 500px view, the rectangle spans 0 to 200px.
     */
    private void drawBar(Canvas canvas, float fraction, int color) {
        RectF mRect = new RectF(0, 0, viewWidth * fraction, viewHeight);
        paint.setColor(color);
        canvas.drawRect(mRect, paint);
    }

    public float getProgress() {
        return progress;
    }

    private int viewWidth;
    private int viewHeight;

    /**
     * Background first, then progress on top. Until the first size change both dimensions are 0,
     * so nothing visible is drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawBar(canvas, 1, bgColor);
        drawBar(canvas, progress, lineColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        postInvalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        postInvalidate();
    }

    /**
     * Expects a fraction from 0 to 1 rather than a percentage; the value is stored as given.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }
}
