/*
 * Goods-selection and scan-to-pay screen. On start it disables the scan button, shows loading and
 * requests the discount, and the goods list is requested from onDataBound. Both results are
 * stored, and the price labels are redrawn only once both the list and the discount are present,
 * so they may arrive in either order. Each select or deselect event changes a goods count, enables
 * the scan button when the buy count is not "0", and refreshes prices. Scanning needs camera
 * permission and opens the capture screen with request code 1. The returned code is then submitted
 * with the total goods price and buy data, and showScanResult picks the next step from the payment
 * and submit flags.
 */
package com.solvino.lingjia.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanmevio.entry.interfaces.SelectionListener;
import com.lanmevio.ui.adapter.RecyclerEntryAdapter;
import com.lanmevio.util.ActivityUtils;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.DiscountDO;
import com.solvino.lingjia.data.model.ScanCodeResultDO;
import com.solvino.lingjia.data.model.ShopGoodsDO;
import com.solvino.lingjia.data.model.ShopGoodsListDO;
import com.solvino.lingjia.presenter.ShopGoodsContract;
import com.solvino.lingjia.presenter.ShopGoodsPresenter;
import com.solvino.lingjia.views.ShopGoodsItemView;
import com.solvino.market.appcommon.utils.PermissionUtil;
import com.solvino.market.appcommon.utils.StringUtil;
import com.solvino.market.appcommon.view.TitleView;
import com.solvino.market.appcommon.view.ToastUtil;
import com.solvino.market.appcommon.view.dialog.BtnOneDialog;
import com.solvino.market.appcommon.view.dialog.DialogManager;
import com.solvino.market.zxing.activity.CaptureActivity;
import com.solvino.market.zxing.camera.CameraChecker;
import com.platform.data.EmptyDO;
import com.platform.data.MsgTO;
import com.platform.helper.EmptyViewHelper;
import com.platform.helper.EntryIntent;
import com.platform.ui.BaseRecycleActivity;

/**
 * @description：扫码付款
 */
public class ShopGoodsActivity extends BaseRecycleActivity<ShopGoodsPresenter> implements SelectionListener, ShopGoodsContract.View {

    /**
     * Holds the last loaded list; selection handlers change counts on its items in place, so price
     * and buy-count reads always reflect the current selection.
     */
    private ShopGoodsListDO shopGoodsList;

    /**
     * Stays null until showDiscount runs; while null, refreshPrices skips all label updates.
     */
    private DiscountDO discountInfo;

    private TextView discountsTv;

    private TextView ratePriceTv;

    private TextView totalPayTv;

    private TextView scanButton;

    @Override
    public void showGoodsList(ShopGoodsListDO entries) {
        // The old items are cleared before the new ones are added, so a reload replaces the list
        // instead of appending duplicates.
        onStopLoading();

        shopGoodsList = entries;

        refreshPrices(shopGoodsList, discountInfo);

        if (!adapter.isEmpty()) {
            adapter.clearItems();
        }

        adapter.addAll(entries.items);

        finishLoad();
    }

    private void startScan() {
        // Reached from the scan button, which is enabled only after a selection leaves a non-"0"
        // buy count, so shopGoodsList is already loaded here. With permission, devices below
        // Android M get an extra camera check first, because runtime permission grants exist only
        // from M on. Without permission, a hint is shown and the permission is requested with code
        // 11. onRequestPermissionsResult then opens the capture screen if the user grants it.
        if (!shopGoodsList.getBuyCount().equals("0")) {
            if (PermissionUtil.isAllowPermission(ShopGoodsActivity.this, Manifest.permission.CAMERA)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    CameraChecker.checkCamera(this);
                }
                openCaptureActivity();
            } else {
                notifyPresenter(R.string.ls_zxing_msg_allow_camera_permission);
                PermissionUtil.applyPermission(ShopGoodsActivity.this, Manifest.permission.CAMERA, 11);
            }
        }
    }

    @Override
    public void showDiscount(DiscountDO discount) {
        onStopLoading();

        discountInfo = discount;

        refreshPrices(shopGoodsList, discountInfo);
    }

    @Override
    public void showScanResult(ScanCodeResultDO data) {
        onStopLoading();

        // Three outcomes: paid, which opens the success screen and closes this one; submitted but
        // not paid, whose dialog closes this screen on confirm; and neither, whose dialog has a
        // null listener, so the screen stays open for a retry.
        if (data.paySucc) {
            ActivityUtils.startActivityOfClass(ShopGoodsActivity.this, CollectSuccessActivity.class);
            finish();
        } else if (!data.paySucc && data.submitSucc) {
            BtnOneDialog dialog = DialogManager.get(this, BtnOneDialog.class);
            dialog.show("", "\u7528\u6237\u989d\u5ea6\u4e0d\u8db3\uff0c\u8bf7\u63d0\u9192\u7528\u6237\u7528\u5176\u5b83\u65b9\u5f0f\u4ed8\u6b3e\u3002\u652f\u4ed8\u7ed3\u679c\u8bf7\u5728\u8ba2\u5355\u9875\u67e5\u770b\u3002", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, "\u786e\u5b9a");
        } else if (!data.paySucc && !data.submitSucc) {
            BtnOneDialog dialog = DialogManager.get(this, BtnOneDialog.class);
            dialog.show("", "\u8ba2\u5355\u751f\u6210\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u6216\u8054\u7cfb\u5ba2\u670d", null, "\u786e\u5b9a");

        }
    }

    @Override
    public void onSelectionChanged(Object data, boolean selected, Intent intent) {

        // The adapter hands back the bound item as Object; the cast assumes every row is a
        // ShopGoodsDO, which holds while the adapter is built only with ShopGoodsItemView.
        onGoodsSelected((ShopGoodsDO) data, selected, intent);
    }

    // 处理商品选择事件
    public void onGoodsSelected(ShopGoodsDO goods, boolean add, Intent data) {
        // Events without the select-goods action are ignored entirely, with no count change and no
        // price refresh. A null intent is rejected the same way.
        if (data == null || !EntryIntent.ACTION_LINGJIA_SELECT_GOODS.equals(data.getAction())) {
            return;
        }

        // Example: a row at num 0 tapped to add goes to 1. If the buy count then reads something
        // other than "0", the scan button is enabled. Removing it again goes back to 0, and the
        // button is disabled once the buy count reads "0".
        if (add) {
            goods.num++;
        } else {
            goods.num--;
        }

        if (shopGoodsList.getBuyCount().equals("0")) {
            scanButton.setEnabled(false);
        } else {
            scanButton.setEnabled(true);
        }

        adapter.refreshItems();
        refreshPrices(shopGoodsList, discountInfo);
    }

    //刷新价格
    public void refreshPrices(ShopGoodsListDO result, DiscountDO discountInfo) {
        // Both values must be present; either one missing leaves all four labels unchanged. The
        // discount is pushed into the list first, because the discount, total and rate prices are
        // read from the list after that.
        if (result != null && discountInfo != null) {
            result.setDiscountDO(discountInfo);

            TextViewUtils.setSpannableTextSafe(discountsTv, StringUtil.priceString(
                    result.getDiscountPrice(), this, 12, 12, R.color.ls_font_color_black));

            // The two number arguments differ only on the total, which is drawn larger and in the
            // button color.
            TextViewUtils.setSpannableTextSafe(totalPayTv, StringUtil.priceString(
                    result.getSelectMoney(), this, 12, 15, R.color.lsshop_btn_color));

            TextViewUtils.setSpannableTextSafe(ratePriceTv, StringUtil.priceString(
                    result.getRatePrice(), this, 12, 12, R.color.ls_font_color_black));

            // The scan button's label carries the buy count, e.g. a count of "3" is formatted into
            // the lsshop_shop_buycount template.
            TextViewUtils.setTextOrEmpty(scanButton, String.format(getString(R.string.lsshop_shop_buycount), result.getBuyCount()));

        }
    }

    @Override
    public void initViews() {
        super.initViews();

        scanButton = (TextView) findViewById(R.id.tv_scan);
        discountsTv = (TextView) findViewById(R.id.tv_discounts);
        ratePriceTv = (TextView) findViewById(R.id.tv_rate_price);
        totalPayTv = (TextView) findViewById(R.id.tv_total_pay);

        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setDefBackClick(this);

        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });

        // Starts disabled, so the user cannot scan until at least one item is selected.
        scanButton.setEnabled(false);

        // Only the discount is requested here; the goods list comes from onDataBound, and
        // refreshPrices waits for both.
        onStartLoading();
        presenter.loadDiscount();
    }

    @Override
    public int getLayoutID() {
        return R.layout.lsshop_activity_shopgoods;
    }

    @Override
    protected void createAdapter() {
        // Every row is a ShopGoodsItemView, and this activity is the adapter's selection listener,
        // so row taps come back through onSelectionChanged.
        adapter = new RecyclerEntryAdapter<>(ShopGoodsItemView.class);
        adapter.setSelectionListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDataBound() {
        presenter.loadGoodsList();
    }

    @Override
    public void initDataBundle(Bundle bundle) {

    }

    @Override
    public void setPresenter() {
        presenter = new ShopGoodsPresenter(this, this);
    }

    @Override
    protected void onEmptyData() {
        super.onEmptyData();

        EmptyViewHelper.showEmptyView(recyclerView, new EmptyDO(R.drawable.lsshop_empty_icon,
                R.string.lsshop_nogoods));
    }

    //扫码
    public void openCaptureActivity() {
        // Request code 1 must match the case handled in onActivityResult, or the scanned code is
        // never submitted.
        CaptureActivity.startForResult(this, "lingjia", 1);
    }

    public void submitScanCode(String result) {
        // Empty buy data shows a tip toast and sends nothing. Otherwise the total goods price is
        // converted with StringUtil.changeY2F before it goes to the presenter with the scanned
        // code.
        if (TextUtils.isEmpty(shopGoodsList.getBuyData())) {
            ToastUtil.show(this, getString(R.string.lsshop_shop_goods_tips));
        } else {
            presenter.scanCode(result, StringUtil.changeY2F(shopGoodsList.getTotalGoodsPrice()), shopGoodsList.getBuyData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a missing intent returns quietly with no toast.
        if (data == null || RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case 1:
                // The code is read from the "result" extra; an empty value shows the toast and is
                // not submitted.
                String result = data.getStringExtra("result");
                if (TextUtils.isEmpty(result)) {
                    ToastUtil.show(this, "\u626b\u7801\u5931\u8d25");
                } else {
                    submitScanCode(result);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHttpError(MsgTO msgTO, boolean handled) {
        // The incoming MsgTO is discarded and replaced by one built with -4 before the base class
        // handles it.
        super.onHttpError(new MsgTO(-4), handled);
    }

    @Override
    public void onHttpFailed(boolean handled, String traceId) {
        super.onHttpFailed(handled, traceId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.requestPermissionsResult(ShopGoodsActivity.this,
                requestCode, permissions, grantResults, new PermissionUtil.OnPermissionListener() {
                    @Override
                    public void onGrant(String permission, boolean isGranted) {
                        // Only a camera grant opens the capture screen; a denial, or any other
                        // permission, does nothing here.
                        if (permission.equals(Manifest.permission.CAMERA)) {
                            if (isGranted) {
                                openCaptureActivity();
                            }
                        }
                    }
                });

    }
}
