package com.lanmevio.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanmevio.entry.data.Entry;
import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.entry.interfaces.Selectable;
import com.lanmevio.entry.interfaces.SelectionListener;
import com.platform.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RecyclerEntryAdapterTest {

    public static class Item extends Entry {
        final String name;

        public Item(String name) {
            this.name = name;
        }
    }

    /**
     * A row as the app's item views are: filled by populate, reporting a tap as a selection.
     */
    public static class Row extends TextView implements Populatable<Item>, Selectable<Entry> {
        Item item;

        public Row(Context context) {
            super(context);
            setHeight(60);
        }

        @Override
        public void populate(Item item) {
            this.item = item;
            setText(item.name);
        }

        @Override
        public void setSelectionListener(final SelectionListener<Entry> listener) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSelectionChanged(item, true, new Intent("LS.ACTION_ORDER_DETAIL"));
                }
            });
        }
    }

    private RecyclerView recyclerView;
    private RecyclerEntryAdapter<Item> adapter;
    private final List<Object> selected = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
        adapter = new RecyclerEntryAdapter<>(Row.class);
        adapter.setSelectionListener(new SelectionListener<Entry>() {
            @Override
            public void onSelectionChanged(Entry item, boolean isSelected, Intent intent) {
                selected.add(item);
            }
        });
    }

    private static List<Item> items(String... names) {
        List<Item> list = new ArrayList<>();
        for (String name : names) {
            list.add(new Item(name));
        }
        return list;
    }

    /**
     * The texts of the rows shown, the header as "header".
     */
    private List<String> rows() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            rows.add(child instanceof Row ? ((Row) child).getText().toString() : "header");
        }
        return rows;
    }

    @Test
    public void fillsRowsAndPassesTheirSelectionOn() {
        List<Item> page = items("a", "b");
        adapter.addItems(page);
        recyclerView.setAdapter(adapter);

        assertEquals(Arrays.asList("a", "b"), rows());
        recyclerView.getChildAt(1).performClick();
        assertEquals(1, selected.size());
        assertSame(page.get(1), selected.get(0));
    }

    @Test
    public void withAHeaderPagesAndRefreshesTheRightRows() {
        adapter.setHeaderView(new TextView(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.addAll(items("a", "b"));
        adapter.notifyLoadFinished();
        assertEquals(Arrays.asList("header", "a", "b"), rows());

        // the next page, as the list bases append it
        int start = adapter.getDataCount();
        adapter.addAll(items("c", "d"));
        adapter.notifyRangeInserted(start, 2);
        assertEquals(Arrays.asList("header", "a", "b", "c", "d"), rows());

        // a refresh, as the list bases replace the list
        adapter.clearItems();
        adapter.addItems(items("x"));
        assertEquals(Arrays.asList("header", "x"), rows());
    }
}
