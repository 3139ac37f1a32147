/*
 * Screen where a charge total and an optional amount excluded from the discount are typed in, and
 * a customer's code is then scanned to collect payment. Each edit of either input updates the hint
 * and unit views and asks the presenter to recompute; the presenter reads the amounts back through
 * getTotalAmount and getBaseAmount and returns the figures through showAmounts. On start it shows
 * loading and calls loadDiscount, and showDiscount then sets up the discount rows. The scan path
 * runs startScanFlow, then the camera permission, then CaptureActivity with request code 1, then
 * onActivityResult, submitScanCode and the presenter, ending in showScanResult.
 */
package com.solvino.lingjia.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmevio.util.ActivityUtils;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.util.DecimalInputFilter;
import com.solvino.lingjia.data.model.DiscountDO;
import com.solvino.lingjia.data.model.ScanCodeResultDO;
import com.solvino.lingjia.presenter.DiscountContract;
import com.solvino.lingjia.presenter.DiscountPresenter;
import com.solvino.market.appcommon.utils.CustomTextWatcher;
import com.solvino.market.appcommon.utils.KeyboradUtil;
import com.solvino.market.appcommon.utils.PermissionUtil;
import com.solvino.market.appcommon.utils.StringUtil;
import com.solvino.market.appcommon.view.TitleView;
import com.solvino.market.appcommon.view.ToastUtil;
import com.solvino.market.appcommon.view.dialog.BtnOneDialog;
import com.solvino.market.appcommon.view.dialog.DialogManager;
import com.solvino.market.zxing.activity.CaptureActivity;
import com.platform.ui.BaseFragmentActivity;

public class WriteMoneyActivity extends BaseFragmentActivity<DiscountPresenter> implements View.OnClickListener, DiscountContract.View {

    public EditText writeMoneyInput;
    public TextView realCollectMoney;
    public View writeMoneyHint;
    public View writeMoneyUnit;
    public TextView balanceMoney;
    public TextView balanceText;
    public TextView scanButton;
    public TextView platformRateText;
    public EditText notDiscountInput;
    public View realMoneyLayout;
    public View notDiscountLayout;
    public View unitNotDiscount;
    public View notDiscountHint;
    public View discountLayout;
    /**
     * Set to true the first time either input holds text and never cleared here, so from then on
     * the real-amount row stays shown.
     */
    private boolean hasMoney = false;
    /**
     * Filled from the discount data in showDiscount.
     */
    private double rate;
    /**
     * A fraction of the whole, for example a sellDiscount of 85 gives 0.85.
     */
    private double discountRate;
    private int mchType;

    @Override
    public int getLayoutID() {
        return R.layout.lsshop_activity_writemoney;
    }

    @Override
    public void initViews() {
        writeMoneyInput = (EditText) findViewById(R.id.et_write_money);
        writeMoneyHint = findViewById(R.id.tv_write_money_hint);
        realMoneyLayout = findViewById(R.id.layout_real_money);
        findViewById(R.id.layout_write_money).setOnClickListener(this);
        writeMoneyUnit = findViewById(R.id.tv_unit_write_money);
        notDiscountInput = (EditText) findViewById(R.id.et_not_discount);
        notDiscountHint = findViewById(R.id.tv_not_discount_money_hint);
        unitNotDiscount = findViewById(R.id.tv_unit_not_discount);
        notDiscountLayout = findViewById(R.id.layout_not_discount);
        notDiscountLayout.setOnClickListener(this);
        realCollectMoney = (TextView) findViewById(R.id.tv_real_collect_money);
        balanceMoney = (TextView) findViewById(R.id.tv_balance_money);
        balanceText = (TextView) findViewById(R.id.tv_balance);
        discountLayout = findViewById(R.id.layout_discount);
        scanButton = (TextView) findViewById(R.id.btn_scan);
        platformRateText = (TextView) findViewById(R.id.tv_platform_rate);
        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setDefBackClick(this);
        // Both inputs share one filter array holding a single DecimalInputFilter.
        InputFilter[] filters = new InputFilter[]{new DecimalInputFilter()};
        writeMoneyInput.setFilters(filters);
        notDiscountInput.setFilters(filters);
        scanButton.setOnClickListener(this);
        writeMoneyInput.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // An empty total hides the real-amount row, but the hasMoney check below shows it
                // again once any amount has ever been entered.
                if (TextUtils.isEmpty(editable)) {
                    writeMoneyHint.setVisibility(View.VISIBLE);
                    writeMoneyUnit.setVisibility(View.GONE);
                    realMoneyLayout.setVisibility(View.GONE);
                } else {
                    writeMoneyHint.setVisibility(View.GONE);
                    writeMoneyUnit.setVisibility(View.VISIBLE);
                    hasMoney = true;
                }
                if (hasMoney) {
                    realMoneyLayout.setVisibility(View.VISIBLE);
                }
                // Scanning is only possible once a total amount has been entered
                if (getTotalAmount() == 0) {
                    scanButton.setEnabled(false);
                } else {
                    scanButton.setEnabled(true);
                }
                // The presenter pulls the current amounts back through getTotalAmount and
                // getBaseAmount, so this call must come after the text has changed.
                presenter.calculateDiscount();
            }
        });
        // Like the total's watcher, but an empty value here never hides the real-amount row and
        // never changes the scan button.
        notDiscountInput.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    notDiscountHint.setVisibility(View.VISIBLE);
                    unitNotDiscount.setVisibility(View.GONE);
                } else {
                    notDiscountHint.setVisibility(View.GONE);
                    unitNotDiscount.setVisibility(View.VISIBLE);
                    hasMoney = true;
                }
                if (hasMoney) {
                    realMoneyLayout.setVisibility(View.VISIBLE);
                }
                presenter.calculateDiscount();
            }
        });
        showLoading();
        presenter.loadDiscount();
    }

    @Override
    public double getTotalAmount() {
        // Empty text counts as 0; otherwise the text is parsed as a double, so "12.5" gives 12.5.
        return writeMoneyInput.getText().length() > 0 ? Double.parseDouble(writeMoneyInput.getText().toString()) : 0;
    }

    @Override
    public double getBaseAmount() {
        // Same rule as getTotalAmount, applied to the amount excluded from the discount.
        return notDiscountInput.getText().length() > 0 ? Double.parseDouble(notDiscountInput.getText().toString()) : 0;
    }

    @Override
    public void initDataBundle(Bundle bundle) {
    }

    @Override
    public void showAmounts(double realAmount, double discountAmount) {
        Log.i(tag, "afterCalcMoney: real:" + realAmount + " discount:" + discountAmount);
        // The discount is shown with a leading minus sign and the real amount without one, both
        // formatted by StringUtil.formartY.
        TextViewUtils.setTextOrEmpty(balanceMoney, "-¥" + StringUtil.formartY(discountAmount));
        TextViewUtils.setTextOrEmpty(realCollectMoney, "¥" + StringUtil.formartY(realAmount));
    }

    @Override
    public void showDiscount(DiscountDO discountDO) {
        hideLoading();
        rate = discountDO.rate;
        mchType = discountDO.mchType;
        discountRate = discountDO.sellDiscount / 100.0;
        // A sellDiscount of 100 means no discount, so the discount row is hidden.
        if (discountDO.sellDiscount == 100) {
            discountLayout.setVisibility(View.GONE);
        } else {
            discountLayout.setVisibility(View.VISIBLE);
        }

        // Only a value of 1 shows the row for the excluded amount; nothing here hides it again.
        if (discountDO.isDiscount == 1) {
            notDiscountLayout.setVisibility(View.VISIBLE);
        }

        // Divides by 10 for the label, so 85 becomes 8.5 and the text reads "优惠8.5折:".
        double sellDiscount = discountDO.sellDiscount / 10.0;
        TextViewUtils.setTextOrEmpty(platformRateText, "优惠" + sellDiscount + "折:");
        TextViewUtils.setTextOrEmpty(balanceText, discountDO.discountDesc);
    }

    @Override
    public void showScanResult(ScanCodeResultDO scanCodeResultDO) {
        hideLoading();
        // There are three outcomes: paid opens the success screen and closes this one; submitted
        // but unpaid shows a dialog whose button closes this screen; neither leaves the screen
        // open behind a dialog so the merchant can try again.
        if (scanCodeResultDO.paySucc) {
            ActivityUtils.startActivityOfClass(this, CollectSuccessActivity.class);
            finish();
        } else if (!scanCodeResultDO.paySucc && scanCodeResultDO.submitSucc) {
            DialogManager.get(this, BtnOneDialog.class)
                    .show("", "用户额度不足，请提醒用户用其它方式付款。支付结果请在订单页查看。", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }, "确定");
        } else if (!scanCodeResultDO.paySucc && !scanCodeResultDO.submitSucc) {
            DialogManager.get(this, BtnOneDialog.class)
                    .show("", "订单生成失败，请重试或联系客服", null, "确定");
        }
    }


    private void startScanFlow() {
        // The amounts are checked before the permission, so no camera prompt appears for an
        // invalid pair; equal amounts pass the check.
        if (getBaseAmount() > getTotalAmount()) {
            showMessage("不参与优惠金额不得大于消费总额");
        } else if (PermissionUtil.isAllowPermission(this, Manifest.permission.CAMERA)) {
            startCaptureActivity();
        } else {
            // Request code 11 comes back through onRequestPermissionsResult, which opens the
            // scanner once access is granted.
            PermissionUtil.applyPermission(this, Manifest.permission.CAMERA, 11);
        }
    }

    public void submitScanCode(String barCode) {
        showLoading();
        // Both input texts are converted with StringUtil.changeY2F before they go to the presenter
        // together with the scanned code.
        String charge = StringUtil.changeY2F(writeMoneyInput.getText().toString());
        String notdiscount = StringUtil.changeY2F(notDiscountInput.getText().toString());
        presenter.fetchScanCodeResult(charge, notdiscount, barCode);
    }

    public void startCaptureActivity() {
        // Request code 1 must match the check in onActivityResult, or the scan result is dropped.
        CaptureActivity.startForResult(this, "lingjia", 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, missing data and other request codes are ignored without any message.
        if (data != null && Activity.RESULT_OK == resultCode && requestCode == 1) {
            String result = data.getStringExtra("result");
            if (TextUtils.isEmpty(result)) {
                ToastUtil.show(this, "扫码失败");
            } else {
                submitScanCode(result);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping either amount row focuses its input and opens the keyboard, so the whole row
        // acts as the input's target.
        int id = view.getId();
        if (id == R.id.layout_write_money) {
            writeMoneyInput.requestFocus();
            KeyboradUtil.showKeyboard(this, writeMoneyInput);
        } else if (id == R.id.layout_not_discount) {
            notDiscountInput.requestFocus();
            KeyboradUtil.showKeyboard(this, notDiscountInput);
        } else if (id == R.id.btn_scan) {
            startScanFlow();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtil reports each permission; only a granted camera opens the scanner, and a
        // refusal does nothing.
        PermissionUtil.requestPermissionsResult(this, requestCode, permissions, grantResults, new PermissionUtil.OnPermissionListener() {
            @Override
            public void onGrant(String permission, boolean isGranted) {
                if (permission.equals(Manifest.permission.CAMERA)) {
                    if (isGranted) {
                        startCaptureActivity();
                    }
                }
            }
        });
    }

    @Override
    public void setPresenter() {
        this.presenter = new DiscountPresenter(this, this);
    }
}
