/*
 * TextView for an ordinary mind-map node. Every constructor chains to the three-argument one,
 * which sets the fixed look. setTreeNode binds a NodeModel, copying its focus flag into the
 * selected state and its value into the text.
 */
package com.jalvivan.thinkmap.mindmap.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.mindmap.model.NodeModel;
import com.jalvivan.thinkmap.utils.DimenUtil;

/**
 * 普通node view
 */
public class NodeView extends TextView {
    public NodeModel<String> treeNode = null;

    public NodeView(Context context) {
        this(context, null);
    }

    public NodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        // All constructors end here, so white text, 15 dp padding on every side, a 6 dp gap for
        // compound drawables and the bg_node_view background apply however the view is created.
        super(context, attrs, defStyleAttr);
        setTextColor(Color.WHITE);
        int padding = DimenUtil.dp2px(15);
        setPadding(padding, padding, padding, padding);
        setCompoundDrawablePadding(DimenUtil.dp2px(6));
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_node_view));
    }

    /**
     * 获取绑定的node数据
     */
    public NodeModel<String> getTreeNode() {
        return treeNode;
    }

    /**
     * 绑定node数据
     */
    public void setTreeNode(NodeModel<String> node) {
        this.treeNode = node;
        // The node must be non-null; call again after the model's focus changes to refresh the
        // selected state.
        this.setSelected(node.isFocus());
        this.setText(node.getValue());
    }
}
