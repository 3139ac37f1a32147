/*
 * Hosts three tab fragments in one container, each tagged with its tab index as a string. The
 * order tab uses index 3 (OrderTakeOutManagerFragment) when AppPreferences reports take-out
 * support, and index 1 (OrderNormalFragment) otherwise. A tab click runs selectTab, then
 * selectTabWithFlag and switchTab, and reaches switchFragment, which adds or reuses the tagged
 * fragment and shows it while hiding the others in one transaction. The tab's text view is marked
 * selected only when the commit succeeds. After the views are set up, an app update check runs 500
 * ms later, asking for storage permission first if it has not been granted.
 */
package com.solvino.lingjia.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanmevio.bundle.BundledField;
import com.solvino.lingjia.R;
import com.solvino.lingjia.activity.fragment.CollectionMoneyFragment;
import com.solvino.lingjia.activity.fragment.OrderNormalFragment;
import com.solvino.lingjia.activity.fragment.OrderTakeOutManagerFragment;
import com.solvino.lingjia.activity.fragment.ShopManagerFragment;
import com.solvino.market.appcommon.update.IAppVersionUpdateManager;
import com.solvino.market.appcommon.utils.PermissionUtil;
import com.solvino.market.appcommon.utils.SharedPreferencesHelper;
import com.platform.helper.AppPreferences;
import com.platform.presenter.BasePresenter;
import com.platform.ui.BaseFragment;
import com.platform.ui.BaseFragmentActivity;

public class MainActivity extends BaseFragmentActivity<BasePresenter> implements View.OnClickListener {

    //有外卖时3,无外卖时1
    private static int orderTabIndex;

    @BundledField
    private int currentTab = 0;
    private TextView collectTab;
    private TextView orderTab;
    private TextView accountTab;
    private boolean orderTabClicked = false;

    private Fragment currentFragment;

    @Override
    public void setPresenter() {
        presenter = new BasePresenter<>(this);
    }

    /**
     * Visits only the tags 0, orderTabIndex and 2; a fragment that is not found is skipped.
     */
    private void updateFragments(FragmentManager fm, FragmentTransaction ft, int currentId) {
        Fragment fragment = fm.findFragmentByTag(String.valueOf(0));
        showOrHideFragment(ft, fragment, 0, currentId);
        fragment = fm.findFragmentByTag("" + orderTabIndex);
        showOrHideFragment(ft, fragment, orderTabIndex, currentId);
        fragment = fm.findFragmentByTag(String.valueOf(2));
        showOrHideFragment(ft, fragment, 2, currentId);
    }

    private void showOrHideFragment(FragmentTransaction ft, Fragment fragment, int id, int currentId) {
        if (fragment != null) {
            if (id == currentId) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
    }

    /**
     * Clears all three tabs first, so exactly one is selected afterwards.
     */
    private void setTabSelected(TextView v) {
        collectTab.setSelected(false);
        orderTab.setSelected(false);
        accountTab.setSelected(false);
        v.setSelected(true);
    }

    private void updateTab(TextView v, int id) {
        setTabSelected(v);
    }

    private void selectTab(int index) {
        selectTabWithFlag(index, false);
    }

    /**
     * isReplace reaches switchFragment as its show argument, so true always builds a new fragment
     * through replace; selectTab always passes false.
     */
    private void selectTabWithFlag(int index, boolean isReplace) {
        TextView v = tabViewAt(index);
        if (switchTab(index, isReplace)) {
            updateTab(v, index);
        }
    }

    /**
     * Indexes 1 and 3 both map to the order tab, and any unknown index falls back to the collect
     * tab.
     */
    private TextView tabViewAt(int index) {
        TextView ret;
        switch (index) {
            case 0:
                ret = collectTab;
                break;
            case 1:
                ret = orderTab;
                break;
            case 2:
                ret = accountTab;
                break;
            case 3:
                ret = orderTab;
                break;
            default:
                ret = collectTab;
                break;
        }

        return ret;
    }

    /**
     * An id outside 0 to 3 returns null.
     */
    private Fragment createFragment(int id) {
        BaseFragment fragment = null;
        switch (id) {
            case 0:
                fragment = new CollectionMoneyFragment();
                break;
            case 1:
                fragment = new OrderNormalFragment();
                break;
            case 2:
                fragment = new ShopManagerFragment();
                break;
            //有外卖时需要加载外卖订单
            case 3:
                fragment = new OrderTakeOutManagerFragment();
                break;
        }
        return fragment;
    }


    private void initTabs() {
        selectTab(currentTab);
    }


    /**
     * With show set, a new fragment replaces the container's contents. Otherwise the fragment
     * tagged with id is reused, and it is created and added only if missing, or removed and
     * re-added when replace is set. Either way, updateFragments then shows this tag and hides the
     * others in the same transaction.
     */
    public boolean switchFragment(int id, boolean replace, boolean show) {
        boolean success = false;
        Fragment fragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        final String tag = String.valueOf(id);

        if (show) {
            fragment = createFragment(id);
            ft.replace(R.id.v_home_container, fragment, tag);
        } else {
            fragment = fm.findFragmentByTag(tag);
            if (fragment == null) {
                fragment = createFragment(id);
                ft.add(R.id.v_home_container, fragment, tag);
            } else if (replace) {
                ft.remove(fragment);
                fragment = createFragment(id);
                ft.add(R.id.v_home_container, fragment, tag);
            }
        }

        updateFragments(fm, ft, id);

        try {
            // If commit throws, for example after the activity state is saved, currentFragment and
            // currentTab keep their old values. false is then returned, so the tab highlight does
            // not move.
            ft.commit();
            currentFragment = fragment;
            currentTab = id;
            success = true;
        } catch (Exception ignored) {

        }

        return success;
    }

    public boolean switchTab(int id, boolean replace) {
        // Passes replace as switchFragment's show argument and always false as its replace
        // argument.
        return switchFragment(id, false, replace);
    }

    @Override
    public void initViews() {
        collectTab = (TextView) findViewById(R.id.tv_collectmoney);
        orderTab = (TextView) findViewById(R.id.tv_order);
        accountTab = (TextView) findViewById(R.id.tv_account);

        collectTab.setOnClickListener(this);
        orderTab.setOnClickListener(this);
        accountTab.setOnClickListener(this);

        initTabs();

        // The update check is delayed 500 ms after the views are set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkAppUpdate();
            }
        }, 500);
    }

    @Override
    public int getLayoutID() {
        return R.layout.lsshop_activity_main;
    }

    public void checkAppUpdate() {
        //判断当前程序是否获取版本更新配置的相关权限
        boolean needPermissions = PermissionUtil.isAllowPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (needPermissions) {
            IAppVersionUpdateManager.getInstance().checkUpdate(this, IAppVersionUpdateManager.AppType.BAPP);
        } else {
            // Request code 21 is the one handled in onRequestPermissionsResult.
            PermissionUtil.applyPermissions(this, 21,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    @Override
    public void initDataBundle(Bundle bundle) {
        // Stores this activity's task id under the key "taskid".
        SharedPreferencesHelper.getInstance().saveData("taskid", getTaskId());
        // Take-out support selects tab index 3 for the order tab, otherwise 1; updateFragments and
        // onClick both use this value.
        orderTabIndex = AppPreferences.getSupportTakeOut() ? 3 : 1;
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();

        if (R.id.tv_collectmoney == viewId) {
            selectTab(0);
        }

        if (R.id.tv_order == viewId) {
            selectTab(orderTabIndex);
            orderTabClicked = true;
        }

        if (R.id.tv_account == viewId) {
            selectTab(2);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode,  KeyEvent event) {
        boolean back = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back moves the whole task to the background and reports the key as handled, so this
            // activity is not finished.
            this.moveTaskToBack(true);
        } else {
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For code 21 the update check starts only when the storage permission is reported granted.
        if (requestCode == 21) {
            PermissionUtil.requestPermissionsResult(this, requestCode,
                    permissions, grantResults, new PermissionUtil.OnPermissionListener() {
                        @Override
                        public void onGrant(String permission, boolean result) {
                            if (result && permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                IAppVersionUpdateManager.getInstance().checkUpdate(MainActivity.this, IAppVersionUpdateManager.AppType.BAPP);
                            }
                        }
                    });
        } else if (requestCode == 107) {
            // For code 107, the downloaded APK is installed only when the install-packages
            // permission is reported granted.
            PermissionUtil.requestPermissionsResult(this, requestCode, permissions, grantResults, new PermissionUtil.OnPermissionListener() {
                @Override
                public void onGrant(String permission, boolean granted) {
                    if (granted && permission.equals(Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                        IAppVersionUpdateManager.getInstance().installApk();
                    }
                }
            });
        }
    }

}
