/*
 * Builds every data row by reflection from the one View class given at construction, calling its
 * public constructor that takes a Context. It relies on the inherited populateItem to fill rows
 * that implement Populatable. Rows that implement Selectable also receive the adapter's selection
 * listener when they are created.
 */
package com.lanmevio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanmevio.entry.data.Entry;
import com.lanmevio.entry.interfaces.Selectable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class RecyclerEntryAdapter<T> extends HeaderRecyclerAdapter<T> {

    private Class<?> viewClass;

    public RecyclerEntryAdapter(Class<?> viewClass) {
        super();
        this.viewClass = viewClass;
    }

    public RecyclerEntryAdapter(List<T> items, Class viewClass) {
        super(items);
        this.viewClass = viewClass;
    }

    private View createView(Context context) {
        View view = null;
        try {
            // getConstructor finds only a public constructor whose single parameter is a Context.
            // A class that is not a View fails at the cast with a ClassCastException, which is not
            // caught here.
            Constructor<?> constructor = viewClass.getConstructor(Context.class);
            view = (View) constructor.newInstance(context);
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
        // Any reflection failure is thrown with its cause, not turned into a null view that
        // RecyclerView.ViewHolder would reject with an unrelated IllegalArgumentException.
        return view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all data rows are built from the same class whatever getSubType
        // returns.
        View view = createView(parent.getContext());//需要字节码
        if (view != null && view instanceof Selectable)
            ((Selectable<Entry>) view).setSelectionListener(selectionListener);
        return new BaseHolder(view);
    }
}
