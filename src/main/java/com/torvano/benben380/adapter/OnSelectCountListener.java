package com.torvano.benben380.adapter;

/**
 * 点击选择更改点击总数的接口
 */
public interface OnSelectCountListener {
    /**
     * 当用户点击时选择的数目发生改变
     * @param selectCount
     */
    void onSelectCountChanged(int selectCount);
}
