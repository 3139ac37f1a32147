package com.platform.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmevio.ui.adapter.RecyclerEntryAdapter;
import com.lanmevio.ui.adapter.RecyclerEntryAdapterTest;
import com.platform.BaseApplication;
import com.platform.data.MsgTO;
import com.platform.mvp.SimplePresenter;
import com.platform.ui.widget.ErrorView;
import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.view.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The paged list bases, each driven through a minimal subclass that hooks in as the app's list
 * screens do (no screen of the app compiles yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ListBasesTest {

    /**
     * The layout the list bases look up: a SwipeToLoadLayout around the RecyclerView.
     */
    static class SwipeLayout extends SwipeToLoadLayout {
        SwipeLayout(Context context) {
            super(context);
            setId(R.id.swipeToLoadLayout);
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setId(R.id.swipe_target);
            addView(recyclerView);
            onFinishInflate();
        }
    }

    /**
     * Creates its adapter in onLoginSuccess, as BusinessFlowActivity does.
     */
    public static class ListActivity extends BaseSwipeRefreshActivity<SimplePresenter<ListActivity>> {
        final List<Integer> pages = new ArrayList<>();

        @Override
        public int getLayoutID() {
            return 0;
        }

        @Override
        public void setContentView(int layoutResID) {
            setContentView(new SwipeLayout(this));
        }

        @Override
        public void initDataBundle(Bundle bundle) {
        }

        @Override
        public void setPresenter() {
            presenter = new SimplePresenter<>(this, this);
        }

        @Override
        protected void onLoginSuccess() {
            adapter = new RecyclerEntryAdapter<>(RecyclerEntryAdapterTest.Row.class);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        @Override
        protected void requestPage(int pageIndex, int pageSize) {
            pages.add(pageIndex);
        }
    }

    /**
     * Sets up its list in onSwipeRefresh and onRecyclerReady, as OrderNormalFragment does.
     */
    public static class ListFragment extends BaseSwipeRefreshFragment<SimplePresenter<ListFragment>> {
        final List<Integer> pages = new ArrayList<>();

        @Override
        public int getLayoutID() {
            return 0;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new SwipeLayout(getContext());
        }

        @Override
        public void initDataBundle(Bundle bundle) {
        }

        @Override
        public void setPresenter() {
            presenter = new SimplePresenter<>(getContext(), this);
        }

        @Override
        protected void onRecyclerReady() {
            adapter = new RecyclerEntryAdapter<>(RecyclerEntryAdapterTest.Row.class);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        @Override
        protected void requestPage(int pageIndex, int pageSize) {
            pages.add(pageIndex);
        }

        @Override
        public void onHttpError(MsgTO msgTO, boolean flag) {
            super.onHttpError(new MsgTO(-4), flag);
        }
    }

    private static List<RecyclerEntryAdapterTest.Item> page(String prefix, int count) {
        List<RecyclerEntryAdapterTest.Item> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new RecyclerEntryAdapterTest.Item(prefix + i));
        }
        return items;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void activityPagesOnUntilNoMorePagesAndRefreshReplaces() {
        ListActivity activity = Robolectric.setupActivity(ListActivity.class);
        assertEquals(Arrays.asList(1), activity.pages);

        activity.onDataLoaded(page("a", 20), true, true);
        idle();
        activity.recyclerView.scrollToPosition(activity.adapter.getItemCount() - 1);
        idle();
        // at the bottom with more pages: the next page is asked for and appended
        assertEquals(Arrays.asList(1, 2), activity.pages);
        activity.onDataLoaded(page("b", 20), false, false);
        idle();
        assertEquals(40, activity.adapter.getCount());

        // no more pages: the bottom asks for nothing
        activity.recyclerView.scrollToPosition(activity.adapter.getItemCount() - 1);
        idle();
        assertEquals(Arrays.asList(1, 2), activity.pages);

        activity.onRefresh();
        assertEquals(Arrays.asList(1, 2, 1), activity.pages);
        List<RecyclerEntryAdapterTest.Item> fresh = page("c", 3);
        activity.onDataLoaded(fresh, true, false);
        assertEquals(fresh, activity.adapter.getItems());
    }

    @Test
    public void fragmentShowsTheErrorViewOnAFailedFirstPageAndReloads() {
        ListActivityHost host = Robolectric.setupActivity(ListActivityHost.class);
        ListFragment fragment = new ListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(Arrays.asList(1), fragment.pages);

        fragment.onHttpError(new MsgTO(-14), true);
        ErrorView errorView = findErrorView(host.getWindow().getDecorView());
        assertTrue(errorView.isShown());
        assertFalse(fragment.recyclerView.isShown());

        errorView.findViewById(R.id.tv_reload).performClick();
        assertEquals(Arrays.asList(1, 1), fragment.pages);
        fragment.onDataLoaded(page("a", 2), true, false);
        idle();
        assertFalse(errorView.isShown());
        assertTrue(fragment.recyclerView.isShown());
        assertEquals("a1", ((TextView) fragment.recyclerView.getChildAt(1)).getText().toString());
    }

    private static ErrorView findErrorView(View view) {
        if (view instanceof ErrorView) {
            return (ErrorView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ErrorView found = findErrorView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static class ListActivityHost extends android.support.v4.app.FragmentActivity {
    }
}
