/*
 * Intent subclass that also serves as a shared table of action strings and extra-key strings. It
 * adds no state of its own. Parcel reading is left to Intent.readFromParcel, and the CREATOR makes
 * unparcelling produce an EntryIntent instead of a plain Intent. Each value is distinct within the
 * class, so matching by string equality selects exactly one constant.
 */
package com.platform.helper;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Intent does not implement Serializable, so Java serialization saves none of its action or
 * extras. On reading, Intent's public no-arg constructor runs and the result is an empty intent;
 * parcelling is what carries the contents.
 */
public class EntryIntent extends Intent implements Parcelable, Serializable {

    /**
     * Every value in this class is its constant name prefixed with "LS.". For example,
     * EXTAR_MAIN_ACT holds "LS.EXTAR_MAIN_ACT". Keeping that pattern for new constants keeps the
     * values unique.
     */
    public static final String EXTAR_MAIN_ACT = "LS.EXTAR_MAIN_ACT";
    public static final String EXTAR_DETAIL_ACT = "LS.EXTAR_DETAIL_ACT";

    /**
     * Action strings begin here. Senders and receivers match them only by string value, so
     * changing a value breaks any code still comparing against the old text.
     */
    public static final String ACTION_HOME_ROUTER = "LS.ACTION_HOME_ROUTER";
    public static final String ACTION_NAVIGATION_ITEM = "LS.ACTION_NAVIGATION_ITEM";
    public static final String ACTION_MOUND_ITEM = "LS.ACTION_MOUND_ITEM";
    public static final String ACTION_BRAND_ITEM = "LS.ACTION_BRAND_ITEM";
    public static final String ACTION_FLOW_ITEM_NORMAL = "LS.ACTION_FLOW_ITEM_NORMAL";
    public static final String ACTION_CATEGORY_ITEM = "LS.ACTION_CATEGORY_ITEM";
    public static final String ACTION_LIST_ITEM = "LS.ACTION_LIST_ITEM";
    public static final String ACTION_MAINTAG = "LS.ACTION_MAINTAG";
    public static final String ACTION_BACK_TO_FRONT = "LS.ACTION_BACK_TO_FRONT";
    public static final String ACTION_FLOOR_ITEM = "LS.ACTION_FLOOR_ITEM";

    /**
     * A pair of cart actions whose values differ only in ADD and DEL.
     */
    public static final String ACTION_CART_ADD_ONE = "LS.ACTION_CART_ADD_ONE";
    public static final String ACTION_CART_DEL_ONE= "LS.ACTION_CART_DEL_ONE";

    public static final String ACTION_GOODS_DETAIL= "LS.ACTION_GOODS_DETAIL";
    public static final String ACTION_TOPIC_DETAIL= "LS.ACTION_TOPIC_DETAIL";
    public static final String ACTION_CART_UPDATE_SELECTED = "LS.ACTION_CART_UPDATE_SELECTED";
    public static final String ACTION_CART_SELECT_PRODUCT = "LS.ACTION_CART_SELECT_PRODUCT";


    public static final String ACTION_PRICE_SORT = "LS.ACTION_PRICE_SORT";
    public static final String ACTION_SELECT_AREA = "LS.ACTION_SELECT_AREA";
    public static final String ACTION_SELECT = "LS.ACTION_SELECT";
    public static final String ACTION_SHARE = "LS.ACTION_SHARE";

    public static final String ACTION_EDIT_COMMENT = "LS.ACTION_EDIT_COMMENT";

    public static final String ACTION_PIC_FROM_CAMERA = "LS.ACTION_PIC_FROM_CAMERA";
    public static final String ACTION_PIC_FROM_EXIST = "LS.ACTION_PIC_FROM_EXIST";
    public static final String ACTION_PIC_DELETE = "LS.ACTION_PIC_DELETE";
    public static final String ACTION_DIALOG_CLOSE = "LS.ACTION_DIALOG_CLOSE";
    public static final String ACTION_DIALOG_LEFT = "LS.ACTION_DIALOG_LEFT";
    public static final String ACTION_DIALOG_RIGHT = "LS.ACTION_DIALOG_RIGHT";
    public static final String ACTION_DIALOG_DISMISS = "LS.ACTION_DIALOG_DISMISS";
    public static final String ACTION_EMPTY_CLICK = "LS.ACTION_EMPTY_CLICK";
    public static final String ACTION_FROM_EMPTY = "LS.ACTION_FROM_EMPTY";

    /**
     * An extra key placed among the actions. It is spelled EXTRA_, unlike the EXTAR_ keys above,
     * so searching for one prefix will not find both groups.
     */
    public static final String EXTRA_MY_ORDER_TAG_NAV = "LS.EXTRA_MY_ORDER_TAG_NAV";

    /**
     * Order actions share the ACTION_ORDER_ prefix, which makes them easy to route as a group by
     * name.
     */
    public static final String ACTION_ORDER_CANCEL = "LS.ACTION_ORDER_CANCEL";
    public static final String ACTION_ORDER_PAY= "LS.ACTION_ORDER_PAY";
    public static final String ACTION_ORDER_DEL = "LS.ACTION_ORDER_DEL";
    public static final String ACTION_ORDER_DETAIL = "LS.ACTION_ORDER_DETAIL";
    public static final String ACTION_ORDER_COPY_INFO = "LS.ACTION_ORDER_COPY_INFO";
    public static final String ACTION_ORDER_TAKE = "LS.ACTION_ORDER_TAKE";
    public static final String ACTION_ORDER_CHECK_SHIPPING = "LS.ACTION_ORDER_CHECK_SHIPPING";
    public static final String ACTION_ORDER_DISPATCH = "LS.ACTION_ORDER_DISPATCH";
    public static final String ACTION_ORDER_CONFIRM_RECEIVE = "LS.ACTION_ORDER_CONFIRM_RECEIVE";
    public static final String ACTION_ORDER_CONFIRM_DELIVERY = "LS.ACTION_ORDER_CONFIRM_DELIVERY";

    public static final String ACTION_REPAY_DETAIL = "LS.ACTION_REPAY_DETAIL";


    public static final String ACTION_CS_DETAIL = "LS.ACTION_CS_DETAIL";
    public static final String ACTION_APPLY_FOR_CS = "LS.ACTION_APPLY_FOR_CS";


    public static final String ACTION_GET_COUPON = "LS.ACTION_GET_COUPON";
    public static final String ACTION_USE_COUPON = "LS.ACTION_USE_COUPON";

    /**
     * Extra keys, not actions, even though they sit between action groups.
     */
    public static final String EXTRA_COUPON_TO_USE = "LS.EXTRA_COUPON_TO_USE";
    public static final String EXTRA_COUPON_TAG_NAV = "LS.EXTRA_COUPON_TAG_NAV";
    public static final String ACTION_COUPON_EXCHANGE = "LS.ACTION_COUPON_EXCHANGE";
    public static final String ACTION_COUPON_SELECT = "LS.ACTION_COUPON_SELECT";

    public static final String ACTION_PAY_WAY = "LS.ACTION_PAY_WAY";
    public static final String ACTION_CHOICE_ADDRESS = "LS.ACTION_CHOICE_ADDRESS";
    public static final String ACTION_RECEIVE_ADDRESS_SELECTED = "LS.ACTION_RECEIVE_ADDRESS_SELECTED";

    /**
     * Address actions, kept distinct from ACTION_RECEIVE_ADDRESS_SELECTED above by value as well
     * as by name.
     */
    public static final String ACTION_RECEIVE_ADDRESS_SELECT = "LS.ACTION_RECEIVE_ADDRESS_SELECT";
    public static final String ACTION_RECEIVE_ADDRESS_EDIT = "LS.ACTION_RECEIVE_ADDRESS_EDIT";
    public static final String ACTION_RECEIVE_ADDRESS_DEL= "LS.ACTION_RECEIVE_ADDRESS_DEL";
    public static final String ACTION_ADDRESS_STOCK = "LS.ACTION_ADDRESS_STOCK";

    public static final String ACTION_CLEAR_INVALID_GOODS = "LS.ACTION_CLEAR_INVALID_GOODS";

    public static final String ACTION_DATE_ENSURE = "LS.ACTION_DATE_ENSURE";


    /**
     * Detail actions. ACTION_DETAIL_TO_CART and ACTION_DETAIL_ADD_TO_CART are different strings
     * and are not interchangeable.
     */
    public static final String ACTION_DETAIL_SPEC = "LS.ACTION_DETAIL_SPEC";
    public static final String ACTION_DETAIL_SPEC_CLOSE = "LS.ACTION_DETAIL_SPEC_CLOSE";
    public static final String ACTION_DETAIL_TO_CART = "LS.ACTION_DETAIL_TO_CART";
    public static final String ACTION_DETAIL_TO_BUY = "LS.ACTION_DETAIL_TO_BUY";
    public static final String ACTION_DETAIL_ADD_TO_CART = "LS.ACTION_DETAIL_ADD_TO_CART";
    public static final String ACTION_DETAIL_PRODUCT_PIC = "LS.ACTION_DETAIL_PRODUCT_PIC";
    public static final String ACTION_DETAIL_PIC = "LS.ACTION_DETAIL_PIC";

    public static final String ACTION_LINGJIA_SELECT_GOODS = "LS.ACTION_LINGJIA_SELECT_GOODS";

    public static final String ACTION_PINMONEY_GOTO_BTN = "LS.ACTION_PINMONEY_GOTO_BTN";
    public static final String ACTION_PINMONEY_INVITE = "LS.ACTION_PINMONEY_INVITE";
    public static final String ACTION_PINMONEY_FILT_BILL = "LS.ACTION_PINMONEY_FILT_BILL";
    public static final String ACTION_PINMONEY_INVITE_SUCCESS = "LS.ACTION_PINMONEY_INVITE_SUCCESS";
    public static final String ACTION_PINMONEY_INVITE_RECORD = "LS.ACTION_PINMONEY_INVITE_RECORD";
    public static final String ACTION_PINMONEY_INVITE_AWARD = "LS.ACTION_PINMONEY_INVITE_AWARD";
    public static final String ACTION_PINMONEY_HISTORY_BILL = "LS.ACTION_PINMONEY_HISTORY_BILL";
    public static final String ACTION_PINMONEY_REPAYMENT = "LS.ACTION_PINMONEY_REPAYMENT";

    /**
     * Leaves the action null, as the Intent no-arg constructor does.
     */
    public EntryIntent() {
    }

    /**
     * Sets the action through Intent(String).
     */
    public EntryIntent(String action) {
        super(action);
    }

    /**
     * Rebuilds every Intent field from the parcel. The class writes no fields of its own, so
     * Intent's parcel layout is read back unchanged.
     */
    public EntryIntent(Parcel in) {
        super.readFromParcel(in);
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling. Returning EntryIntent
     * here is what keeps the subclass type across a parcel.
     */
    public static final Creator<EntryIntent> CREATOR = new Creator<EntryIntent>() {
        @Override
        public EntryIntent[] newArray(int size) {
            return new EntryIntent[size];
        }

        @Override
        public EntryIntent createFromParcel(Parcel in) {
            return new EntryIntent(in);
        }
    };


}
