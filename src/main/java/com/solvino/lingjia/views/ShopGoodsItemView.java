/*
 * Builds one goods row in code and binds a ShopGoodsDO to it. The constructor inflates the layout
 * into the row, gives it full width and equal padding, and sends taps on "+" and "-" to select.
 * populate stores the item, so that select can report it, and shows or hides the count and "-" by
 * the item's num. Each report goes to the one SelectionListener set on the row.
 */
package com.solvino.lingjia.views;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.entry.interfaces.Selectable;
import com.lanmevio.entry.interfaces.SelectionListener;
import com.lanmevio.util.TextViewUtils;
import com.platform.helper.EntryIntent;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.ShopGoodsDO;

/**
 * Goods row of ShopGoodsActivity: name, price and chosen count. "+" reports the goods with true,
 * "-" (shown once the count is above 0) with false, both with an Intent whose action is
 * LS.ACTION_LINGJIA_SELECT_GOODS.
 */
public class ShopGoodsItemView extends LinearLayout implements Populatable<ShopGoodsDO>, Selectable<ShopGoodsDO> {

    private TextView nameTv;
    private TextView priceTv;
    private TextView countTv;
    private TextView removeTv;

    /**
     * The item from the last populate; it stays null until populate runs, and select reports it as
     * it is.
     */
    private ShopGoodsDO goods;

    private SelectionListener<ShopGoodsDO> listener;

    public ShopGoodsItemView(Context context) {
        super(context);
        inflate(context, R.layout.lsshop_shop_goods_item_view, this);
        // The row is made with only a Context, so it sets its own layout params: full width,
        // height of its content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) getResources().getDimension(R.dimen.ls_padding_big);
        setPadding(padding, padding, padding, padding);
        nameTv = (TextView) findViewById(R.id.tv_goods_name);
        priceTv = (TextView) findViewById(R.id.tv_goods_price);
        countTv = (TextView) findViewById(R.id.tv_goods_count);
        removeTv = (TextView) findViewById(R.id.tv_goods_remove);
        removeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(false);
            }
        });
        findViewById(R.id.tv_goods_add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(true);
            }
        });
    }

    private void select(boolean add) {
        if (listener != null) {
            // Taps do nothing without a listener; each report builds a new Intent carrying only
            // the action.
            listener.onSelectionChanged(goods, add, new Intent(EntryIntent.ACTION_LINGJIA_SELECT_GOODS));
        }
    }

    @Override
    public void populate(ShopGoodsDO item) {
        goods = item;
        TextViewUtils.setTextOrEmpty(nameTv, item.prodName);
        TextViewUtils.setTextOrEmpty(priceTv, "¥" + item.price);
        TextViewUtils.setTextOrEmpty(countTv, String.valueOf(item.num));
        // INVISIBLE, unlike GONE, keeps the space of the count and "-", so the row's layout stays
        // the same when num moves between 0 and 1.
        int visibility = item.num > 0 ? VISIBLE : INVISIBLE;
        removeTv.setVisibility(visibility);
        countTv.setVisibility(visibility);
    }

    @Override
    public void setSelectionListener(SelectionListener<ShopGoodsDO> listener) {
        this.listener = listener;
    }
}
