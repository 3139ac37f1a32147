/*
 * Base RecyclerView adapter that keeps its rows in a List of T and leaves view creation and
 * binding to subclasses. addAll, clearItems and removeItem change the list without notifying
 * RecyclerView, so the caller must follow them with one of the notify methods; addItems does both
 * in one step. getDataCount is the hook that subclasses override to count extra rows.
 * selectionListener is kept for subclasses to hand to their item views.
 */
package com.lanmevio.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanmevio.entry.data.Entry;
import com.lanmevio.entry.interfaces.Selectable;
import com.lanmevio.entry.interfaces.SelectionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Selectable<Entry> {

    /**
     * Never null after construction. A list passed to the constructor is assigned as is, so
     * changes the caller makes through its own reference show up here.
     */
    protected List<T> items;

    protected SelectionListener<Entry> selectionListener;

    protected class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }
    }

    public BaseRecyclerAdapter() {
        super();
        items = new ArrayList<T>();
    }

    public BaseRecyclerAdapter(List<T> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<T>();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void addAll(List<T> items) {
        this.items.addAll(items);
    }

    public List<T> getItems() {
        return items;
    }

    public void addItems(List<T> items) {
        addAll(items);
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Called once a load has filled items (through addAll or clearItems); shows them all.
     */
    public void notifyLoadFinished() {
        notifyDataSetChanged();
    }

    /**
     * Shows count rows added through addAll at adapter position start.
     */
    public void notifyRangeInserted(int start, int count) {
        notifyItemRangeInserted(start, count);
    }

    /**
     * Shows changes made to the items themselves.
     */
    public void refreshItems() {
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * An index at or past the end is ignored, but a negative index still reaches List.remove and
     * throws IndexOutOfBoundsException.
     */
    public void removeItem(int index){
        if (items.size() > index){
            items.remove(index);
        }
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int getCount() {
        return items.size();
    }

    /**
     * 如果有Header和Footer的话，此方法要相应的加上数量
     */
    public int getDataCount() {
        return items.size();
    }

    @Override
    public void setSelectionListener(SelectionListener<Entry> listener) {
        // The WeakReference is read back at once, so the field ends up holding the listener object
        // itself.
        selectionListener = new WeakReference<SelectionListener<Entry>>(listener).get();
    }
}
