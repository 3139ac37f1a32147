package com.lanmevio.ui.adapter;

/**
 * 基类适配器
 */
public abstract class BasicRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {
}
