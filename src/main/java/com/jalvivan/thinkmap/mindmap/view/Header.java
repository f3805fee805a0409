/*
 * Title-bar style view that inflates R.layout.layout and shows a node's text in tv_content, with
 * an optional mark icon and comment icon beside it. The attribute constructor reads title text,
 * colour and size from the Header styleable and passes them to the setPageTitle setters.
 * setTreeNode later binds a NodeModel, replacing that text with the node's value and copying its
 * focus flag into the selected state. Callers then adjust the background, text colour, mark icon
 * and comment visibility, and only the mark icon gets the click listener.
 */
package com.jalvivan.thinkmap.mindmap.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.mindmap.model.NodeModel;
import com.jalvivan.thinkmap.utils.DimenUtil;

/**
 * 页面主标题栏
 */
public class Header extends RelativeLayout {
    /**
     * Set by setTreeNode and returned by getTreeNode; it stays null until a node is bound.
     */
    public NodeModel<String> treeNode = null;
    private ImageView iv_mark;
    private TextView tv_content;
    private ImageView iv_comment;
    private String titleText;
    private int titleTextColor;
    private float titleTextSize;

    public Header(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout, this, true);
        tv_content = findViewById(R.id.tv_content);
        iv_mark = findViewById(R.id.iv_mark);
        iv_comment = findViewById(R.id.iv_comment);
        // Nothing has set titleText in this constructor, so it is still null and the text is left
        // as inflated.
        if (!TextUtils.isEmpty(titleText))
            setPageTitleText(titleText);
        setPageTitleTextColor(titleTextColor);
        setPageTitleTextSize(titleTextSize);
    }

    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout, this, true);
        // Values are read by index: 0 is the text, 1 the colour (white by default) and 2 the size
        // (20 by default, in pixels as getDimension returns).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Header);
        titleText = typedArray.getString(0);
        titleTextColor = typedArray.getColor(1, Color.WHITE);
        titleTextSize = typedArray.getDimension(2, 20);
        tv_content = findViewById(R.id.tv_content);
        iv_mark = findViewById(R.id.iv_mark);
        iv_comment = findViewById(R.id.iv_comment);
        if (!TextUtils.isEmpty(titleText))
            setPageTitleText(titleText);
        setPageTitleTextColor(titleTextColor);
        setPageTitleTextSize(titleTextSize);
        // Recycle only after all three reads, since the array must not be used afterwards.
        typedArray.recycle();
    }

    /**
     * 绑定node数据
     */
    public void setTreeNode(NodeModel<String> node) {
        this.treeNode = node;
        // The node must be non-null; the selected state follows the model's focus flag only at
        // bind time.
        this.setSelected(node.isFocus());
        tv_content.setText(node.getValue());
    }

    public void setParentNodeDrawable() {
        // Shares its target with setMoveNodeBg, so whichever is called last sets the background.
        Drawable drawable = getResources().getDrawable(R.drawable.node_parent);
        tv_content.setBackground(drawable);
    }

    /**
     * 设置颜色
     */
    public void setNodeTextColor(int color) {
        tv_content.setTextColor(color);
    }

    /**
     * 移动node背景
     */
    public void setMoveNodeBg(Drawable drawable) {
        tv_content.setBackground(drawable);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public NodeModel<String> getTreeNode() {
        return treeNode;
    }

    /**
     * 设置页面主标题文字
     */
    public void setPageTitleText(String text) {
        tv_content.setText(text);
    }
    /**
     * 设置页面主标题文字颜色
     */
    public void setPageTitleTextColor(int color) {}
    /**
     * 设置页面主标题文字字号
     */
    public void setPageTitleTextSize(float size) {}
    /**
     * 显示隐藏评论
     */
    public void setComment(int visibility) {
        iv_comment.setVisibility(visibility);
    }
    /**
     * 显示标签图标，以及调整文字padding
     */
    public void setMark(Integer drawableId) {
        // Both null and 0 mean no mark; INVISIBLE keeps the icon's space in the layout, and
        // padding set by an earlier call stays.
        if (drawableId == null||drawableId==0) {
            iv_mark.setVisibility(INVISIBLE);
        } else {
            iv_mark.setVisibility(VISIBLE);
            // The left inset is 22 dp against 15 dp on the right, and 12 dp top and bottom, each
            // converted by DimenUtil.dp2px.
            tv_content.setPadding(DimenUtil.dp2px(22),DimenUtil.dp2px(12), DimenUtil.dp2px(15),DimenUtil.dp2px(12));
            iv_mark.setImageResource(drawableId);
        }
    }
    /**
     * 设置标签（彩色锚点）的点击事件监听
     */
    public void setOnHeaderClickListener(View.OnClickListener onHeaderClickListener) {
        // Only taps on the mark icon reach this listener, not taps on the text.
        iv_mark.setOnClickListener(onHeaderClickListener);
    }
}
