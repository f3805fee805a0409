/*
 * Four public integer edges, each 0 until assigned.
 */
package com.jalvivan.thinkmap.mindmap.view;

/**
 * 窗体坐标：TreeLayoutManager摆放节点后所占的区域
 */
public class ViewBox {
    public int top;
    public int left;
    public int right;
    public int bottom;
}
