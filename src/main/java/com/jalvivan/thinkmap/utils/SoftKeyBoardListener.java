package com.jalvivan.thinkmap.utils;

/**
 * 软键盘显示/隐藏监听（HomeFragment 只声明了这个类型的字段）
 */
public class SoftKeyBoardListener {
}
