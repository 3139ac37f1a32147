/*
 * Builds one TakeOutOrderListFragment per tab title and hands each its group code in the arguments
 * bundle. Tabs are labelled by name, with the count appended when it is positive. Titles come only
 * from setOrders, and with none set the pager has zero pages.
 */
package com.solvino.lingjia.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.solvino.lingjia.activity.fragment.TakeOutOrderListFragment;
import com.solvino.lingjia.data.model.OrderTakeoutTitleDO;

import java.util.List;

/**
 *订单管理FragmentPagerAdapter
 */
public class OrderTakeOutViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<OrderTakeoutTitleDO> orders;


    public OrderTakeOutViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {


        // The title at the same position supplies both this fragment's group and its tab label.
        String groupCode = orders.get(position).getCode();

        Fragment fragment = new TakeOutOrderListFragment();
        Bundle bundle = new Bundle();
        // The key must match the one TakeOutOrderListFragment.initDataBundle reads.
        bundle.putString("groupCode", groupCode);//设置组code
        fragment.setArguments(bundle);


        return fragment;
    }

    /**
     * Left empty, so the base class never removes or saves the state of pages that scroll away.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public CharSequence getPageTitle(int position) {

        OrderTakeoutTitleDO ottdo = orders.get(position);//设置标题
        // A title named Pending with count 3 gives "Pending(3)", and with count 0 or below just
        // "Pending".
        if (ottdo.getNum() <= 0) {
            return ottdo.getName();
        }
        return ottdo.getName() + "(" + ottdo.getNum() + ")";
    }

    public void setOrders(List<OrderTakeoutTitleDO> orders) {
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return null == orders ? 0 : orders.size();
    }
}
