/*
 * Extends the list adapter with optional header, footer and loading rows around the data rows,
 * told apart by negative view types: -1 for the header, -2 for the footer and -3 for the loading
 * row. Data rows use 0 or a type returned by getSubType. getItemViewType maps a position to these
 * types, onCreateViewHolder wraps the matching stored view, and onBindViewHolder binds only
 * non-negative types, shifting the index past the header. The loading row counts only after
 * setLoadingView and while it is set visible.
 */
package com.lanmevio.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.lanmevio.entry.interfaces.Populatable;

import java.util.List;

public abstract class HeaderRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    private boolean hasHeader;
    private View headerView;

    private boolean hasFooter;
    private View footerView;
    private int previousCount;

    private boolean hasLoading;
    private boolean loadingVisible;
    private View loadingView;

    public HeaderRecyclerAdapter() {
        super();
    }

    public HeaderRecyclerAdapter(List<T> items) {
        super(items);
    }

    @Override
    public int getItemCount() {
        // getDataCount already includes the header and footer; the loading row is added on top
        // only while it is shown.
        int count = getDataCount();
        if (hasLoading && loadingVisible)
            count++;
        return count;
    }

    public abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type >= 0) {
            // Layout position minus the header gives the index into items, so layout position 3
            // with a header binds items.get(2).
            position = getRealPosition(holder);
            populateItem(holder, position, items.get(position));
        }
    }

    public void populateItem(RecyclerView.ViewHolder holder, int position, T data) {
        if (holder.itemView instanceof Populatable) {
            ((Populatable) holder.itemView).populate(data);
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header, footer and loading rows fill every span of a grid row; each data row
                    // takes one span.
                    return getItemViewType(position) < 0 ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void setHeaderView(View header) {
        headerView = header;
        hasHeader = headerView != null;
    }

    public void setLoadingVisible(boolean visible) {
        if (loadingVisible != visible) {
            // Counting rows before and after the flag change gives the exact difference; without a
            // loading view the count is unchanged and nothing is notified. Example: a header plus
            // 3 items is 4 rows, and showing the loader makes 5 and inserts at 4.
            int prevCount = getItemCount();
            loadingVisible = visible;
            if (visible) {
                if (getItemCount() - prevCount == 1)
                    notifyItemInserted(prevCount);
            } else {
                if (getItemCount() - prevCount == -1)
                    notifyItemRemoved(prevCount - 1);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int head = hasHeader ? 1 : 0;
        // Example: with a header and 3 items, head is 1 and last is 3. Positions 1 to 3 are data
        // and 0 is the header. Position 4 is the footer, or the loading row if there is no footer;
        // position 5 is loading only after a footer.
        int last = items.size() + head - 1;
        if (head <= position && position <= last) {
            position -= head;
            int type = getSubType(position);
            if (type != -100)
                return type;
            return 0;
        } else if (hasHeader && position == 0) {
            return -1;
        } else {
            if (position == last + 1) {
                if (hasFooter)
                    return -2;
                if (hasLoading)
                    return -3;
            } else if (position == last + 2) {
                if (hasLoading)
                    return -3;
            }
        }
        // Any position outside all of these cases gets -100, for which onCreateViewHolder builds
        // no holder.
        return -100;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= 0) {
            return onCreateItemHolder(parent, viewType);
        } else if (viewType == -1) {
            return new BaseHolder(headerView);
        } else if (viewType == -2) {
            return new BaseHolder(footerView);
        } else if (viewType == -3) {
            return new BaseHolder(loadingView);
        } else {
            return null;
        }
    }

    public void setLoadingView(View footer) {
        hasLoading = true;
        loadingView = footer;
    }

    @Override
    public void notifyDataChanged() {
        // The loading row is cleared without its own removal notice because the full refresh below
        // redraws every row.
        loadingVisible = false;
        super.notifyDataChanged();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered grid, header, footer and loading rows take the full span, as in a grid.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getItemViewType() < 0) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @Override
    public int getDataCount() {
        int count = super.getDataCount();
        if (hasHeader)
            count++;
        if (hasFooter)
            count++;
        return count;
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return hasHeader ? position - 1 : position;
    }

    @Override
    public void clearItems() {
        if (hasHeader)
            previousCount = getItemCount();
        super.clearItems();
    }

    protected int getSubType(int position) {
        // -100 means the default data type 0. An override should return non-negative types,
        // because negative values take the header, footer and loading paths.
        return -100;
    }
}
