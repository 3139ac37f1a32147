/*
 * Shows BannerItemDO images in a ConvenientBanner carousel. showWithBottomDot sets looping,
 * auto-turning and dot indicators from the item count, and sizes the banner to the device width
 * times a height ratio. It then installs a holder creator so each page gets an ImageBannerHolder.
 * That holder loads picUrl, or mediaUrl when picUrl is empty, through GlideUtil.
 */
package com.solvino.market.appcommon.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.model.BannerItemDO;

import java.util.ArrayList;

public class ConvenientBannerUtil {

    /**
     * The holder keeps the ImageView built in createView so UpdateUI can load into it. createView
     * must run on the same instance before UpdateUI, or imageView is still null.
     */
    public static class ImageBannerHolder implements Holder<BannerItemDO> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerItemDO bannerItem) {
            // picUrl is preferred. When it is null or empty, mediaUrl is loaded instead, and
            // ls_img_default is passed to GlideUtil as the default image in both cases.
            if (TextUtils.isEmpty(bannerItem.picUrl)){
                GlideUtil.showWithDefaultImg(context, imageView, bannerItem.mediaUrl, R.drawable.ls_img_default);
            }else{
                GlideUtil.showWithDefaultImg(context, imageView, bannerItem.picUrl, R.drawable.ls_img_default);
            }
        }
    }

    public static void showWithBottomDot(ConvenientBanner convenientBanner, ArrayList<BannerItemDO> banners, OnItemClickListener listener) {
        // With the default ratio of 0.32, a 1080-pixel-wide device gives a height of 1080 * 0.32 =
        // 345.6, which the int cast truncates to 345.
        showWithBottomDot(convenientBanner, banners, 0.32f, listener);
    }
    /*展示的是bottom的圆点的banner*/
    public static void showWithBottomDot(ConvenientBanner convenientBanner, ArrayList<BannerItemDO> banners, float ratio, OnItemClickListener listener) {
        // With exactly one item, looping is turned off and no indicator or auto-turn is set. Any
        // other count, including zero, enables looping, starts turning every 3000 ms and sets the
        // normal and selected dot drawables. banners must not be null.
        if(banners.size() == 1){
            convenientBanner.setCanLoop(false);
        }else{
            convenientBanner.setCanLoop(true);
            // Checking isTurning first keeps a repeat call on an already scrolling banner from
            // starting the turning again.
            if (!convenientBanner.isTurning())   //判断是否在自动轮播
                convenientBanner.startTurning(3000);
            convenientBanner.setPageIndicator(new int[]{R.drawable.ls_banner_dot_def,R.drawable.ls_banner_dot_select});
        }

        // The banner must already have layout params, for example from being inflated in a layout,
        // or the width assignment below fails.
        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
        layoutParams.width = DeviceUtils.deviceWidth();
        layoutParams.height = (int) (DeviceUtils.deviceWidth() * ratio);
        convenientBanner.setLayoutParams(layoutParams);
        // The creator returns a new ImageBannerHolder each time the banner asks for one.
        convenientBanner.setPages(new CBViewHolderCreator<ImageBannerHolder>() {
            @Override
            public ImageBannerHolder createHolder() {
                return new ImageBannerHolder();
            }
        }, banners);
        convenientBanner.setOnItemClickListener(listener);
    }
}
