/*
 * Drives ContentActivity and AddFriendsActivity under Robolectric. ContentActivity is launched
 * with TEXT under the "result" extra, and its save dialog is opened directly. Its tests then check
 * the toast, whether the dialog is showing, and the .txt file written to the activity's files
 * directory. Both ContentActivity tests use launchContent, saveDialog and saved in that order. The
 * last test only types a number into AddFriendsActivity and checks that confirming neither closes
 * the screen nor toasts, while back does close it.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.jalvivan.thinkmap.AppTestSupport;
import com.jalvivan.thinkmap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * ContentActivity (the text passed as "result", saved under a name) and
 * AddFriendsActivity. Nothing in the app starts either screen, and nothing opens the save dialog,
 * so the screens are launched by their Intents and the test calls showInputFileNameDialog().
 */
@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest extends AppTestSupport {

    /**
     * Two lines joined by a newline, so the save test also checks that the line break survives the
     * UTF-8 round trip to the file byte for byte.
     */
    private static final String TEXT = "第一行识别结果\n第二行";

    private static ContentActivity launchContent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("result", TEXT);
        return launch(ContentActivity.class, intent);
    }

    /** Opens the save dialog and types the name. */
    private static Dialog saveDialog(ContentActivity activity, String name) {
        // The dialog is taken as ShadowDialog's latest one, so nothing else may show a dialog
        // between this call and the lookup; the isShowing check stops the test early if no dialog
        // appeared.
        activity.showInputFileNameDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_filename)).setText(name);
        return dialog;
    }

    private static File saved(ContentActivity activity, String name) {
        // Only builds the path the save is expected to use, the name plus ".txt" in getFilesDir();
        // for example, "会议记录" gives 会议记录.txt there. Callers check existence or content themselves.
        return new File(activity.getFilesDir(), name + ".txt");
    }

    @Test
    public void showsThePassedTextAndSavesItUnderTheGivenName() throws Exception {
        ContentActivity activity = launchContent();
        // The whole TEXT, newline included, must be found among the texts under the content root,
        // not just one of its lines.
        assertTrue(texts(activity.findViewById(android.R.id.content)).contains(TEXT));

        Dialog dialog = saveDialog(activity, "会议记录");
        click(dialog.findViewById(R.id.bt_sure));
        assertEquals("保存成功！", lastToast());
        // A successful save also dismisses the dialog, unlike the empty-name case in the next
        // test.
        assertFalse(dialog.isShowing());
        // The file is read whole and decoded as UTF-8, so any trimming, added line ending or other
        // encoding makes the comparison with TEXT fail.
        assertEquals(TEXT, new String(Files.readAllBytes(saved(activity, "会议记录").toPath()), StandardCharsets.UTF_8));

        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    /** An empty name keeps the dialog open and writes nothing; cancel closes it and writes nothing. */
    @Test
    public void emptyNameOrCancelSavesNothing() {
        ContentActivity activity = launchContent();
        Dialog dialog = saveDialog(activity, "");
        click(dialog.findViewById(R.id.bt_sure));
        assertEquals("文件名不能为空！", lastToast());
        assertTrue(dialog.isShowing());
        // Counts every entry in the files directory, so zero means no file of any name was
        // written; this relies on the directory starting empty in each test.
        assertEquals(0, activity.getFilesDir().list().length);

        // A second dialog is opened while the first is still showing, and saveDialog picks up the
        // new one as the latest.
        Dialog second = saveDialog(activity, "草稿");
        click(second.findViewById(R.id.bt_cancle));
        assertFalse(second.isShowing());
        assertFalse(saved(activity, "草稿").exists());
    }

    @Test
    public void addFriendsOpensAndBackClosesIt() {
        AddFriendsActivity activity = launch(AddFriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFriendsActivity.class));
        ((EditText) activity.findViewById(R.id.tv_mobile_num)).setText("13800000001");
        click(activity, R.id.bt_sure);
        // Confirming with a typed number neither finishes the screen nor raises a toast.
        assertFalse(activity.isFinishing());
        assertNull(lastToast());
        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }
}
