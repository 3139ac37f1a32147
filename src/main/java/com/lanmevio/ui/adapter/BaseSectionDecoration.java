/*
 * Draws section headers above the first row of each group in a vertical list, plus a pinned header
 * at the top that the next header pushes upward. A SectionCallback supplies each position's title,
 * header height and drawing. A section starts at position 0 and wherever a title differs from the
 * previous position's title. getItemOffsets reserves the header height above those rows, onDraw
 * paints headers into that space, and onDrawOver paints the pinned header over the rows. Titles
 * are compared with equals, so getSectionTitle must not return null.
 */
package com.lanmevio.ui.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseSectionDecoration extends BaseLineDecoration {

    /**
     * top is the y coordinate on the RecyclerView canvas where the header's top edge goes; view
     * and position identify the row the header is drawn for.
     */
    public interface SectionCallback {
        int getSectionHeight(int position);

        String getSectionTitle(int position);

        void drawSection(Canvas canvas, View view, int position, int top);
    }

    private SectionCallback callback;

    protected BaseSectionDecoration(SectionCallback callback) {
        // A line size of 0 with orientation 0, which is LinearLayoutManager.HORIZONTAL, makes the
        // inherited divider add no offset and paint nothing.
        super(0, 0, 0);
        this.callback = callback;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //===1、获得RecyclerView中的所有Item的个数
        int childCount = parent.getChildCount();
        //===2、遍历所有Item,根据规则画出对应的分类条目
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            // A view being removed reports RecyclerView.NO_POSITION (-1), which matches neither
            // branch, so it gets no header.
            int position = parent.getChildAdapterPosition(view);
            //第一个Item
            if (position == 0) {
                callback.drawSection(c, view, position, view.getTop() - callback.getSectionHeight(0));
            } else if (position > 0 && !callback.getSectionTitle(position).equals(callback.getSectionTitle(position - 1))) {
                callback.drawSection(c, view, position, view.getTop() - callback.getSectionHeight(position));
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.top = callback.getSectionHeight(position);
        } else {
            String title = callback.getSectionTitle(position);
            String prevTitle = callback.getSectionTitle(position - 1);
            if (title.equals(prevTitle))
                return;
            outRect.top = callback.getSectionHeight(position);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (parent.getChildCount() == 0)
            return;
        int position;
        int count = parent.getChildCount();
        if (count >= 2) {
            // 只根据第一个和第二个可见Item决定悬停的分类条目
            View view = parent.getChildAt(0);
            position = parent.getChildAdapterPosition(view);
            View childUnder = parent.getChildAt(1);
            // Comparing the first visible row's title with the next position's title tells whether
            // the section ends at that row.
            String groupData = callback.getSectionTitle(position + 1);
            String preGroupData = callback.getSectionTitle(position);
            if (groupData.equals(preGroupData)) {
                //同组
                callback.drawSection(c, view, position, 0);
            } else {
                //不同组
                int under = childUnder.getTop();
                // Example: with both headers 50 px tall and the second child's top at 80, top is
                // 80 - 50 - 50 = -20, so the pinned header slides 20 px up as the next one
                // approaches. Outside that range it stays at 0.
                if (under > callback.getSectionHeight(position) && under < callback.getSectionHeight(position) + callback.getSectionHeight(position + 1)) {
                    callback.drawSection(c, view, position, under - callback.getSectionHeight(position + 1) - callback.getSectionHeight(position));
                } else {
                    callback.drawSection(c, view, position, 0);
                }
            }
        } else {
            View view = parent.getChildAt(0);
            callback.drawSection(c, view, parent.getChildAdapterPosition(view), 0);
        }
    }
}
