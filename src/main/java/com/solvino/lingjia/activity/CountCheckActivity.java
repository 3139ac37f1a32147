/*
 * Shows a paged list of CountCheckDTO items under a summary header, with a date selector that
 * filters the data, on top of BaseSwipeRefreshActivity and CountCheckPresenter. initViews wires
 * the title back button and the DateSelectEntry, then hands over to the base class. requestPage
 * asks the presenter for a page, and showCountCheck sends the result to the header, the date
 * selector and the list. A confirmed date choice reloads from page "1" with the chosen time range.
 */
package com.solvino.lingjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.lanmevio.entry.interfaces.SelectionListener;
import com.solvino.lingjia.R;
import com.solvino.lingjia.adapter.CountCheckAdapter;
import com.solvino.lingjia.util.DateSelectEntry;
import com.solvino.lingjia.presenter.CountCheckContract;
import com.solvino.lingjia.presenter.CountCheckPresenter;
import com.solvino.lingjia.data.model.ChooseDateDO;
import com.solvino.lingjia.data.model.CountCheckDTO;
import com.solvino.lingjia.views.CountCheckHeaderView;
import com.solvino.lingjia.views.CountCheckItemView;
import com.solvino.lingjia.views.SelectDataView;
import com.solvino.market.appcommon.view.TitleView;
import com.platform.data.EmptyDO;
import com.platform.helper.EmptyViewHelper;
import com.platform.helper.EntryIntent;
import com.platform.ui.BaseSwipeRefreshActivity;

/**
 * pkg   :  com.solvino.lingjia.activity.
 * des   : 管帐查对
 */
public class CountCheckActivity extends BaseSwipeRefreshActivity<CountCheckPresenter> implements SelectionListener,CountCheckContract.View{

    /**
     * Created only in onLoadMoreReady, so it is null until then; showCountCheck checks for null
     * before using it.
     */
    public CountCheckHeaderView headerView;
    //日期选择
    public SelectDataView dateView;
    //选择数据view的代理
    public DateSelectEntry datePresenter;

    @Override
    public void setPresenter() {
        presenter = new CountCheckPresenter(this, this);
    }

    @Override
    public void initViews() {
        ((TitleView) findViewById(R.id.title_view)).setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position == 0) {
                    finish();
                }
            }
        });

        dateView = (SelectDataView) findViewById(R.id.view_selectdate);
        datePresenter = new DateSelectEntry(dateView, this);
        datePresenter.setSelectionListener(this);

        // The loading indicator started here stays on until showCountCheck calls onStopLoading.
        disableRefresh();
        onStartLoading();

        super.initViews();
    }



    @Override
    public int getLayoutID() {
        return R.layout.lsshop_activity_countcheck;
    }

    @Override
    public void initDataBundle(Bundle bundle) {

    }

    @Override
    protected void requestPage(int realPage, int realPageSize) {
        // The page number goes to the presenter as a string, for example 2 becomes "2";
        // realPageSize is not passed on.
        presenter.loadCountCheck(realPage + "");
    }

    @Override
    protected void initAdapter() {
        adapter = new CountCheckAdapter(CountCheckItemView.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onLoadMoreReady() {
        super.onLoadMoreReady();
        // A new header view is built and attached to the adapter each time this runs; it fills the
        // width and wraps its content.
        headerView = new CountCheckHeaderView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams);
        ((CountCheckAdapter) adapter).setHeaderView(headerView);
    }

    @Override
    public void showCountCheck(CountCheckDTO countCheckDTO, boolean hasMore, boolean refresh) {
        // The header summary changes only on refresh loads, so later pages leave it as it was.
        if (refresh && headerView != null) {
            headerView.populate(countCheckDTO);
        }
        // The date selector gets every response, including paged ones.
        datePresenter.bindCountCheck(countCheckDTO);
        onDataLoaded(countCheckDTO.items, refresh, hasMore);
        onStopLoading();
    }

    @Override
    protected void onListReady() {
        super.onListReady();
        EmptyViewHelper.setEmptyView(swipeLayout, new EmptyDO(R.drawable.lsshop_empty_icon,R.string.lsshop_countcheck_empty));
    }

    @Override
    public void onSelectionChanged(Object selectedObject,boolean selectedFlag, Intent intent) {
        // Only a confirmed date selection with both an intent and a selected object starts a
        // reload; any other selection is ignored.
        if (intent != null && selectedObject != null) {
            String action = intent.getAction();
            if (EntryIntent.ACTION_DATE_ENSURE.equals(action)) {
                ChooseDateDO model = (ChooseDateDO) selectedObject;
                onStartLoading();
                // A date change always restarts at page "1" and passes the time type and the start
                // and end times from ChooseDateDO.
                presenter.loadCountCheckPage("1",model.timeType,model.startTime,model.endTime);
            }
        }
    }
}
