/*
 * Tests the mind map's node widgets and the workspace screen's list of map files under
 * Robolectric, with AppTestSupport's stub server running for each test. The node tests build
 * NodeView and Header straight from the application context, bind a NodeModel, then check the
 * text, that the selected state follows the node's focus flag, and how the mark icon shows and
 * hides. The workspace tests first create files under the external-storage maps folder, then
 * launch WorkSpaceActivity by an explicit Intent and read the list's visible texts once settle has
 * let its loading run. Both workspace tests expect the maps folder to be absent when they start.
 */
package com.jalvivan.thinkmap.mindmap;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.thinkmap.AppTestSupport;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.mindmap.model.NodeModel;
import com.jalvivan.thinkmap.mindmap.ui.workspace.WorkSpaceActivity;
import com.jalvivan.thinkmap.mindmap.view.Header;
import com.jalvivan.thinkmap.mindmap.view.NodeView;
import com.jalvivan.thinkmap.utils.DimenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The mind map's node views and the workspace's list of map files.
 * Nothing in the app starts the workspace, so it is launched by its Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class MindMapTest extends AppTestSupport {

    /**
     * The Robolectric application, so the views can be built without any activity around them.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void nodeViewsShowTextFocusAndMark() {
        // Focus is set before the first binding and cleared before the second, so the test checks
        // that every setTreeNode call reads the flag again rather than only the first one.
        NodeModel<String> node = new NodeModel<>("中心主题");
        node.setFocus(true);

        NodeView nodeView = new NodeView(context);
        nodeView.setTreeNode(node);
        assertEquals("中心主题", nodeView.getText().toString());
        assertTrue(nodeView.isSelected());

        // texts(header) keeps only visible, non-empty TextViews, so the single-item list also
        // shows that no other text is visible inside the header.
        Header header = new Header(context);
        header.setTreeNode(node);
        TextView content = header.findViewById(R.id.tv_content);
        assertEquals(Collections.singletonList("中心主题"), texts(header));
        assertTrue(header.isSelected());

        node.setFocus(false);
        nodeView.setTreeNode(node);
        header.setTreeNode(node);
        assertFalse(nodeView.isSelected());
        assertFalse(header.isSelected());

        View mark = header.findViewById(R.id.iv_mark);
        // A real drawable id makes the mark VISIBLE and sets the content's left padding to
        // dp2px(22) so the text sits beside the icon; null and 0 both hide it as INVISIBLE, which
        // keeps its space, and 0 is tried right after a real id so hiding is tested from the shown
        // state.
        header.setMark(R.mipmap.ic_sun);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(DimenUtil.dp2px(22), content.getPaddingLeft());
        header.setMark(null);
        assertEquals(View.INVISIBLE, mark.getVisibility());
        header.setMark(R.mipmap.ic_sun);
        header.setMark(0);
        assertEquals(View.INVISIBLE, mark.getVisibility());
    }

    /** Header reads its styleable by index: 0 is the title text, and the node's text replaces it. */
    @Test
    public void headerFromXmlShowsItsTitleUntilBoundToANode() {
        // The colour and size are given so the constructor reads a full set of attributes, but
        // only the text is asserted.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.headerText, "我的导图")
                .addAttribute(R.attr.headerTextColor, "#FF0000")
                .addAttribute(R.attr.headerTextSize, "18sp")
                .build();
        Header header = new Header(context, attrs);
        assertEquals(Collections.singletonList("我的导图"), texts(header));

        // Binding a node replaces the text that came from XML.
        header.setTreeNode(new NodeModel<>("分支一"));
        assertEquals(Collections.singletonList("分支一"), texts(header));
    }

    /**
     * Built by joining strings, so any separator between the storage root and the folder name has
     * to come from AppConstants.owant_maps.
     */
    private static File mapsDir() {
        return new File(Environment.getExternalStorageDirectory().getPath() + AppConstants.owant_maps);
    }

    /**
     * settle, which is 25 looper passes 20 ms apart, is used instead of waitFor because an empty
     * list is also a valid result, so there is no condition to wait on.
     */
    private static WorkSpaceActivity launchWorkSpace() {
        WorkSpaceActivity activity = launch(WorkSpaceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkSpaceActivity.class));
        settle();
        return activity;
    }

    @Test
    public void workSpaceListsTheMapFilesAndClosesOnBack() throws IOException {
        File dir = mapsDir();
        // mkdirs returns false if the folder already exists, so this assertion needs the test to
        // start with no maps folder.
        assertTrue(dir.mkdirs());
        assertTrue(new File(dir, "读书笔记").createNewFile());
        assertTrue(new File(dir, "工作计划").createNewFile());

        WorkSpaceActivity activity = launchWorkSpace();
        // The expected order is the reverse of the order the files were created in, and this
        // assertion fixes whatever order the activity's listing produces.
        assertEquals(Arrays.asList("工作计划", "读书笔记"), texts(activity.findViewById(R.id.rcv_current_files)));

        // Clicking the list itself, not a row, must leave the screen open; only iv_back finishes
        // it.
        click(activity, R.id.rcv_current_files);
        assertFalse(activity.isFinishing());
        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    /** No maps folder yet: an empty list; folders inside it (the unsaved-work area) are not maps. */
    @Test
    public void workSpaceListsNothingButFiles() throws IOException {
        // Launched before any maps folder exists, so the activity has to show zero rows for a
        // missing directory.
        WorkSpaceActivity empty = launchWorkSpace();
        assertEquals(Collections.emptyList(), texts(empty.findViewById(R.id.rcv_current_files)));

        File dir = mapsDir();
        // mkdirs here also creates the maps folder; the temp_create_file entry is a directory and
        // must be left out, while the plain file beside it must be listed. A new activity is
        // launched so the list is read again from disk.
        assertTrue(new File(dir, AppConstants.temp_create_file).mkdirs());
        assertTrue(new File(dir, "旅行").createNewFile());
        WorkSpaceActivity one = launchWorkSpace();
        assertEquals(Collections.singletonList("旅行"), texts(one.findViewById(R.id.rcv_current_files)));
    }
}
