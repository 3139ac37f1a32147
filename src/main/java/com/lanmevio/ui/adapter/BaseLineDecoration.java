/*
 * Draws solid lines between the rows of a RecyclerView, or between the columns of a horizontal
 * list. getItemOffsets reserves lineSize pixels below or to the right of every child. onDraw then
 * paints that gap with a Paint whose colour is set in the constructor, skipping the last child on
 * screen. Both methods branch on the same orientation, so the reserved gap and the painted
 * rectangle line up only for LinearLayoutManager.HORIZONTAL or VERTICAL.
 */
package com.lanmevio.ui.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 水平和垂直方向分割线
 */
public class BaseLineDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;

    //itemitem之间的分割线默认为1个像素
    private int lineSize = 1;
    private int lineColor = Color.GRAY;
    //水平分割HORIZONTAL; 垂直分割VERTICAL
    private int orientation = LinearLayoutManager.VERTICAL;

    /**
     * lineSize is in pixels. With any orientation other than HORIZONTAL or VERTICAL, no gap is
     * reserved, but onDraw still draws in the vertical style.
     */
    public BaseLineDecoration(int lineSize, int lineColor, int orientation) {
        this.lineSize = lineSize;
        this.lineColor = lineColor;
        this.orientation = orientation;
        paint = new Paint();
        paint.setColor(lineColor);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        // Vertical-mode lines run across the parent's width inside its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        //去除最后一个item的提线
        for (int i = 0; i < childCount - 1; i++) {
            // childCount counts only attached views, so the loop leaves out the last view on
            // screen rather than the last adapter item; that view's reserved gap stays unpainted.
            final View child = parent.getChildAt(i);
            // Fills the gap reserved below (horizontal: right of) each child except the last visible
            // one. For example, a child with bottom 200 and lineSize 1 gets a rectangle from y 200 to 201.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + lineSize,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            } else {
                c.drawRect(left, child.getBottom(), right, child.getBottom() + lineSize, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The default implementation zeroes outRect, so only the one side set below is non-zero.
        super.getItemOffsets(outRect, view, parent, state);
        //如果是水平滚动的ListView则设置右边的偏移量,相反如果是垂直则作为底部的偏移量
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.right = lineSize;
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = lineSize;
        }
    }
}
