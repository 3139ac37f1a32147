/*
 * Shows the detail of one bill. start puts the id in the "billId" extra, and initDataBundle reads
 * it back. initViews then binds the head, centre and foot views, starts the loading indicator and
 * asks the presenter for that bill. The presenter answers through showBillDetail, which stops
 * loading and fills all three views from the same record. billId must be read before initViews
 * runs, because initViews passes it straight to the presenter.
 */
package com.solvino.lingjia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanmevio.bundle.BundledField;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.BillDetailDO;
import com.solvino.lingjia.presenter.BillDetailContract;
import com.solvino.lingjia.presenter.BillDetailPresenter;
import com.solvino.lingjia.views.billdetail.BillDetailCenterView;
import com.solvino.lingjia.views.billdetail.BillDetailFootView;
import com.solvino.lingjia.views.billdetail.BillDetailHeadView;
import com.solvino.market.appcommon.view.TitleView;
import com.platform.ui.BaseFragmentActivity;

public class BillDetailActivity extends BaseFragmentActivity<BillDetailPresenter> implements BillDetailContract.View {
    @BundledField
    private String billId = "";
    private BillDetailCenterView centerView;
    private BillDetailFootView footView;
    private BillDetailHeadView headView;

    /**
     * Uses the same "billId" key that initDataBundle reads.
     */
    public static void start(Context context, String billId) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("billId", billId);
        context.startActivity(intent);
    }

    private void initTitleView() {
        ((TitleView) findViewById(R.id.title_view)).setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view, int role) {
                // Only role 0 closes the screen. Other roles are ignored.
                if (role == 0) {
                    BillDetailActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void showBillDetail(BillDetailDO detailDO) {
        // Loading stops even when detailDO is null, so a missing result ends the indicator and
        // leaves the three views untouched.
        onStopLoading();
        if (detailDO != null) {
            this.headView.populate(detailDO);
            this.centerView.populate(detailDO);
            this.footView.populate(detailDO);
        }
    }

    @Override
    public void initViews() {
        initTitleView();
        this.headView = (BillDetailHeadView) findViewById(R.id.bill_detail_head);
        this.centerView = (BillDetailCenterView) findViewById(R.id.bill_detail_center);
        this.footView = (BillDetailFootView) findViewById(R.id.bill_detail_foot);
        // The indicator starts before the request is sent, and showBillDetail is where it stops.
        onStartLoading();
        this.presenter.loadBillDetail(this.billId);
    }

    @Override
    public int getLayoutID() {
        return R.layout.lsshop_activity_bill_detail;
    }

    @Override
    public void initDataBundle(Bundle savedInstanceState) {
        // If reading the extra throws, the stack trace is printed and billId keeps its earlier
        // value.
        try {
            this.billId = getIntent().getStringExtra("billId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter() {
        this.presenter = new BillDetailPresenter(this, this);
    }
}
