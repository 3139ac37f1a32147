package com.solvino.market.thirdpartlib.share.core;

import java.io.Serializable;

/**
 * What is shared: a page (targetUrl) with its title and text, and the phone an SMS goes to.
 */
public class ShareMsg implements Serializable {
    public int shareType;
    public String uri;
    public String targetUrl;
    String title;
    String content;
    String phone;

    public ShareMsg(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
