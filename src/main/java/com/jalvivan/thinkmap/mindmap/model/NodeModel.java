/*
 * Generic holder for one mind-map node's content plus a focus flag; focus starts false, and both
 * fields change only through the setters.
 */
package com.jalvivan.thinkmap.mindmap.model;

/**
 * 思维导图的一个节点：节点内容和是否选中（焦点）
 */
public class NodeModel<T> {

    private T value;
    /**
     * 选中的节点，其view显示为selected状态
     */
    private boolean focus = false;

    public NodeModel(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
