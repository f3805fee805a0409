package com.jalvivan.thinkmap.mindmap.view;

/**
 * TreeLayoutManager的layout回调
 */
public interface TreeLayoutManager {
    /**
     * @return 窗体坐标和root节点
     */
    ViewBox onTreeLayoutCallBack();

    /**
     * 回调
     */
    void onTreeLayout(TreeView treeView);

    /**
     * 如果layout未基于初次中心节点位置进行摆放，需要矫正位置，使中心节点在屏幕中心
     */
    void correctLayout(TreeView treeView, Header node);
}
