/*
 * Item decoration that reserves a fixed-height space under every list item and paints it in one
 * colour. getItemOffsets sets the space and onDraw fills it, so both use the same dividerHeight.
 */
package com.platform.ui.widget.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private int dividerHeight;
    private Paint paint;

    /**
     * dividerHeight is the band's thickness in pixels, reserved under each item and painted in
     * dividerColor.
     */
    public RecycleViewDivider(int dividerHeight, int dividerColor) {
        this.dividerHeight = dividerHeight;
        paint = new Paint();
        paint.setColor(dividerColor);
    }

    /**
     * Each band spans the parent's width inside its padding and starts below the child's bottom
     * margin; for a child bottom of 200 with a 10 px margin and dividerHeight 2, the band covers y
     * 210 to 212.
     */
    private void drawDividers(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int bottom = child.getBottom() + params.bottomMargin;
            final int top = bottom + dividerHeight;
            if (paint != null)
                canvas.drawRect(left, bottom, right, top, paint);
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawDividers(c, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        super.getItemOffsets(outRect, itemPosition, parent);
        // Every position gets the bottom space its band is drawn in.
        outRect.set(0, 0, 0, dividerHeight);
    }

    /**
     * RecyclerView's default here calls the position-based overload above, which supplies the
     * offset.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }
}
