package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

public class BannerItemDO extends Entry {

    public int itemType;            // 1图片 2视频
    public String mediaUrl;         // 素材url
    public String itemTitle;        // 标题
    public String linkedUrl;        //跳转地址
    /**
     * Cover image used when itemType is 2 (video).
     */
    public String picUrl;           //视频封面地址
    public int status;              // 1-已发布 2-待发布 3:已过期
}
