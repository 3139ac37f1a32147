/*
 * Callback for retry controls; receives the msgType of the shown error.
 */
package com.platform.ui;

/**
 * 重新加载的点击监听
 */

public interface ReloadListener {
        void onReload(int msgType);
}
