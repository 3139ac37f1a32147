package com.lanmevio.ui.adapter;

/**
 * 适用于有多种布局的
 */
public abstract class MultiSpanRecyclerAdapter<T> extends BasicRecyclerAdapter<T> {

}
