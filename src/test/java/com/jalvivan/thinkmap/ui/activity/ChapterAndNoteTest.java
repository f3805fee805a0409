/*
 * Exercises course chapters and notes end to end under Robolectric. Most tests log in through
 * LoginPhoneActivity, open MainActivity's Home tab, tap a course row and then chapter rows in the
 * course dialog. The Intents that dialog sends are launched into WebContentActivity or
 * WriteNoteActivity. Results are checked through started Intents, toasts and dialogs, files under
 * external storage, and the server object's lists, some read back through the app's ApiService
 * built by RetrofitUtils. Storage permission is granted or withheld per test.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvivan.thinkmap.AppTestSupport;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.bean.GetHistoryMeBean;
import com.jalvivan.thinkmap.bean.GetNoteListBean;
import com.jalvivan.thinkmap.bean.GetNoteListResponse;
import com.jalvivan.thinkmap.http.RetrofitUtils;
import com.jalvivan.thinkmap.response.GetCourseNoteListResponse;
import com.jalvivan.thinkmap.response.HistoryMeResponse;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.ui.MainActivity;
import com.jalvivan.thinkmap.ui.fragment.HomeFragment;
import com.jalvivan.thinkmap.service.ApiService;
import com.jalvivan.thinkmap.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Course chapters and notes: WebContentActivity (a chapter, its gated download, collecting, leaving it)
 * and WriteNoteActivity (writing and reading notes), through the real screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterAndNoteTest extends AppTestSupport {

    /**
     * Both storage permissions, in the order the permission test expects the screen to request
     * them.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Builds a new wrapper over the "Shared" store on each call; tests read the membership level
     * from it or clear it to drop the login.
     */
    private MySharedPreferences prefs() {
        return new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
    }

    /**
     * Enters the seed account's phone and password, taps login and waits until the login screen is
     * finishing.
     */
    private void logIn() {
        LoginPhoneActivity login = launch(LoginPhoneActivity.class);
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
    }

    /** Lays the view out on a phone-sized screen, so lists bind their rows. */
    private static View laidOut(View view) {
        // A RecyclerView creates row views only during layout, so without this measure and layout
        // the view holders used below would not exist. Width is exactly 1080; height is at most
        // 1920, and the view is laid out at its measured height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the list is
     * laid out first. A position beyond the rows that fit still gives null, and reading itemView
     * then throws.
     */
    private static View row(RecyclerView list, int position) {
        laidOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ApiService api() {
        // Creates the same ApiService the screens use, so tests can call its endpoints and block
        // on the first result.
        return RetrofitUtils.getInstance().create(ApiService.class);
    }

    /** The next started Intent, past the permission requests Robolectric records as started activities. */
    private static Intent started(Activity activity) {
        // Permission requests show up among started activities with the REQUEST_PERMISSIONS
        // action; they are skipped until another Intent, or null, comes back.
        Intent next = nextStarted(activity);
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = nextStarted(activity);
        }
        return next;
    }

    /** Home tab: taps the course, then each chapter in the course dialog; the Intents the dialog sends. */
    private Intent[] chaptersFromCourseDialog(int course, int... chapters) {
        // The latest dialog before the tap is remembered so the wait can tell the newly shown
        // course dialog, the one with a course-name view, from an older dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        MainActivity main = launchMain().get();
        // Waits until Home has a view and its course list holds at least one item before tapping a
        // row.
        waitFor(() -> home(main) != null && ((RecyclerView) home(main).getView().findViewById(R.id.rv_tree_course)).getAdapter().getItemCount() > 0);
        click(row(home(main).getView().findViewById(R.id.rv_tree_course), course));
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tv_course_name) != null);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_tree_course);
        Intent[] out = new Intent[chapters.length];
        // Taps each requested chapter row's text view in turn and collects the Intent that tap
        // starts; each must target WebContentActivity. For example, (0, 0, 1) taps course row 0,
        // then chapter rows 0 and 1, and returns two Intents.
        for (int i = 0; i < chapters.length; i++) {
            click(row(rows, chapters[i]).findViewById(R.id.tv));
            out[i] = nextStarted(main);
            assertEquals(WebContentActivity.class.getName(), out[i].getComponent().getClassName());
        }
        return out;
    }

    private static HomeFragment home(MainActivity main) {
        // Only a HomeFragment whose view exists counts, so callers get null until that view is
        // created.
        return (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment && f.getView() != null).findFirst().orElse(null);
    }

    private static NodeListResponse.NodeListBean chapter(Intent intent) {
        // The chapter travels as the Serializable "obj" extra, and the cast requires that a
        // NodeListBean was put there.
        return (NodeListResponse.NodeListBean) intent.getSerializableExtra("obj");
    }

    private static File stored(String name) {
        // Downloads are expected at the root of external storage, named by the chapter name plus
        // ".html".
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    private void assertOpens(Activity activity, File file) {
        Intent open = started(activity);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(file), open.getData());
        assertEquals("text/html", open.getType());
    }

    @Test
    public void chapterFromCourseDialogShowsItsPageAndIsRecordedInHistory() {
        logIn();
        Intent intent = chaptersFromCourseDialog(0, 0)[0];
        NodeListResponse.NodeListBean c = chapter(intent);
        assertEquals("什么是思维导图", c.getName());

        WebContentActivity web = launch(WebContentActivity.class, intent);
        // the page is the chapter's resContent: the address of its file, which the download fetches too
        assertEquals(server.baseUrl() + "files/c1-1.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().mimeType);
        // Opening the chapter adds a history entry on the server; waiting for it keeps the query
        // below from reading an empty list.
        waitFor(() -> !server.histories.isEmpty());

        // Asks for page 1 of 5 rows with an empty filter and expects the chapter just opened as
        // the first entry.
        GetHistoryMeBean mine = new GetHistoryMeBean();
        mine.setPageNum(1);
        mine.setPageSize(5);
        mine.setParam(new GetHistoryMeBean.ParamBean());
        HistoryMeResponse history = api().getMeHistoryList(mine).blockingFirst();
        assertEquals("什么是思维导图", history.getList().get(0).getName());
    }

    @Test
    public void paidChapterDownloadsAndOpensNonMemberIsSentToVipMemberDownloadsAll() throws Exception {
        // Permissions are granted before any screen starts, so the downloads in this test go ahead
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        logIn();
        Intent[] intents = chaptersFromCourseDialog(0, 0, 1);

        // Chapter 0 downloads for a non-member. The toast names it, the stored file holds the page
        // text, a VIEW Intent opens it, the download button's text changes, and the screen stays
        // open.
        WebContentActivity free = launch(WebContentActivity.class, intents[0]);
        waitForToast("什么是思维导图已下载到手机存储根目录！");
        File file = stored("什么是思维导图.html");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("思维导图用一个中心主题向四周发散分支"));
        assertOpens(free, file);
        assertEquals("立即打开", ((TextView) free.findViewById(R.id.tv_ljxz)).getText().toString());
        assertFalse(free.isFinishing());

        // Chapter 1 is refused to a non-member: the screen finishes, starts VipActivity and writes
        // no file.
        WebContentActivity unpaid = launch(WebContentActivity.class, intents[1]);
        waitFor(unpaid::isFinishing);
        assertEquals(VipActivity.class.getName(), started(unpaid).getComponent().getClassName());
        assertFalse(stored("中心主题与分支.html").exists());

        // a permanent member (a paid order on the server): the same unpaid chapter downloads
        JSONObject order = new JSONObject();
        order.put("orderId", "o-paid");
        order.put("userId", "u1001");
        order.put("goodsList", JSONArray.parseArray("[{\"id\":\"g-memb\"}]"));
        order.put("orderStatus", "2");
        server.orders.add(order);
        Intent member = chaptersFromCourseDialog(0, 1)[0];
        assertEquals("9", prefs().getValue("level", ""));
        WebContentActivity paid = launch(WebContentActivity.class, member);
        waitForToast("中心主题与分支已下载到手机存储根目录！");
        assertOpens(paid, stored("中心主题与分支.html"));
        assertFalse(paid.isFinishing());
    }

    @Test
    public void downloadAsksForStorageOpensAnExistingFileAndReportsAFailure() {
        logIn();
        Intent intent = chaptersFromCourseDialog(0, 0)[0];
        File file = stored("什么是思维导图.html");

        WebContentActivity asking = launch(WebContentActivity.class, intent);
        // Without granted permissions the screen requests both storage permissions and writes
        // nothing until a result arrives.
        waitFor(() -> shadowOf(asking).getLastRequestedPermission() != null);
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(asking).getLastRequestedPermission().requestedPermissions));
        assertFalse(file.exists());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Robolectric does not deliver the result by itself, so the grant is made on the
        // application and the callback is called by hand. It gets the recorded request code and
        // two results of 0, which is PERMISSION_GRANTED.
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, STORAGE, new int[]{0, 0});
        waitForToast("什么是思维导图已下载到手机存储根目录！");
        assertOpens(asking, file);

        // already stored: opened at once, nothing downloaded
        ShadowToast.reset();
        WebContentActivity again = launch(WebContentActivity.class, intent);
        // With the file already present, the VIEW Intent is started without a download; settle
        // then lets pending work run, so the zero toast count covers it.
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertOpens(again, file);
        settle();
        assertEquals(0, ShadowToast.shownToastCount());

        // the file is gone from the server
        assertTrue(file.delete());
        // Pointing chapter c1-1's file at another name makes its download fail: the failure toast
        // shows, no file is left and nothing is opened.
        server.courses.stream().filter(c -> "c1-1".equals(c.getString("id"))).findFirst().get().put("file", "moved.html");
        WebContentActivity failed = launch(WebContentActivity.class, intent);
        waitForToast("下载失败, 请重新下载！");
        assertFalse(file.exists());
        assertNull(started(failed));
    }

    @Test
    public void collectAndUncollectFollowTheServerAndNeedALogin() {
        logIn();
        Intent intent = chaptersFromCourseDialog(0, 0)[0];
        WebContentActivity web = launch(WebContentActivity.class, intent);
        ImageView star = web.findViewById(R.id.title_right_img);
        // The star's drawable resource shows whether the chapter is collected; the off icon comes
        // first.
        assertEquals(R.mipmap.add_to_song_book_off, shadowOf(star.getDrawable()).getCreatedFromResId());

        click(star);
        waitForToast("添加收藏成功");
        assertEquals(R.mipmap.add_to_song_book, shadowOf(star.getDrawable()).getCreatedFromResId());
        // The server's first user keeps collected chapter ids in its stars array; c1-1 must be
        // added here and removed after the second tap.
        assertTrue(server.users.get(0).getJSONArray("stars").contains("c1-1"));

        click(star);
        waitForToast("取消收藏成功");
        assertEquals(R.mipmap.add_to_song_book_off, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertFalse(server.users.get(0).getJSONArray("stars").contains("c1-1"));

        // the server refuses (the session is gone): neither icon nor toast change
        server.tokens.clear();
        ShadowToast.reset();
        click(star);
        // settle runs before counting, so a late toast or icon change would still be caught.
        settle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(R.mipmap.add_to_song_book_off, shadowOf(star.getDrawable()).getCreatedFromResId());

        // With the local store cleared the app sees no login, and tapping the star starts
        // LoginActivity.
        prefs().clear();
        click(star);
        assertEquals(LoginActivity.class.getName(), started(web).getComponent().getClassName());
    }

    @Test
    public void writeNoteCountsAsksForANameAndStoresIt() {
        logIn();
        WriteNoteActivity write = launch(WriteNoteActivity.class);
        EditText content = write.findViewById(R.id.tv_diary_content);
        content.setText("中心主题放在正中");
        // The counter reads characters typed out of 800; the eight characters set here give
        // "8/800".
        assertEquals("8/800", ((TextView) write.findViewById(R.id.tv_word_num)).getText().toString());

        click(write, R.id.tv_save);
        // Save opens a name dialog; confirming with an empty name shows an error toast and keeps
        // the screen open.
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.bt_sure));
        assertEquals("文件名不能为空！", lastToast());
        assertFalse(write.isFinishing());

        click(write, R.id.tv_save);
        Dialog named = ShadowDialog.getLatestDialog();
        ((EditText) named.findViewById(R.id.et_filename)).setText("第一课");
        click(named.findViewById(R.id.bt_sure));
        // With a name, the note is sent and the screen finishes. The new note must be first in
        // server.notes, tied to u1001, with the typed content.
        waitFor(write::isFinishing);
        JSONObject note = server.notes.get(0);
        assertEquals("u1001", note.getString("userId"));
        assertEquals("第一课", note.getString("name"));
        assertEquals("中心主题放在正中", note.getString("content"));
        assertEquals("日记添加成功！", lastToast());
    }

    @Test
    public void noteStopsAt800AndLeavingUnsavedStoresNothing() {
        logIn();
        WriteNoteActivity write = launch(WriteNoteActivity.class);
        EditText content = write.findViewById(R.id.tv_diary_content);
        // Sets 799 copies of one character with the cursor at the end. One more insert reaches
        // 800; a further insert is dropped, and length and counter both stay at 800.
        content.setText(new String(new char[799]).replace('\0', '记'));
        content.setSelection(799);
        content.getText().insert(content.getSelectionStart(), "多");
        assertEquals("800/800", ((TextView) write.findViewById(R.id.tv_word_num)).getText().toString());
        content.getText().insert(content.getSelectionStart(), "超");
        assertEquals(800, content.getText().length());
        assertEquals("800/800", ((TextView) write.findViewById(R.id.tv_word_num)).getText().toString());

        // a course note longer than 800 arrives with the cursor at the start: it opens cut to 800
        server.notes.get(0).put("content", new String(new char[900]).replace('\0', '长'));
        // Only the first server note's id is passed, with isWrite false, so the screen loads its
        // content by id; 900 characters arrive and the field must end at exactly 800.
        GetCourseNoteListResponse.ListBean longNote = new GetCourseNoteListResponse.ListBean();
        longNote.setId(server.notes.get(0).getString("id"));
        WriteNoteActivity read = launch(WriteNoteActivity.class, new Intent(RuntimeEnvironment.getApplication(), WriteNoteActivity.class)
                .putExtra("obj", longNote).putExtra("isWrite", false));
        waitFor(() -> ((EditText) read.findViewById(R.id.tv_diary_content)).length() == 800);

        // Back on the unsaved writer asks for confirmation; confirming finishes it, and an
        // unchanged server note count shows nothing was stored.
        int notes = server.notes.size();
        click(write, R.id.iv_back);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure));
        assertTrue(write.isFinishing());
        assertEquals(notes, server.notes.size());
    }

    @Test
    public void notesOfACourseAndOwnNotesReadOnly() {
        logIn();
        NodeListResponse.NodeListBean c = chapter(chaptersFromCourseDialog(0, 0)[0]);
        Dialog before = ShadowDialog.getLatestDialog();
        // Opened with a chapter as "obj", the writer shows a dialog of that course's notes, known
        // by its purchase button; the earlier dialog is remembered so the wait needs a new one.
        WriteNoteActivity list = launch(WriteNoteActivity.class, new Intent(RuntimeEnvironment.getApplication(), WriteNoteActivity.class).putExtra("obj", c));
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.bt_purchase_resource) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.rv_tree_course);
        // texts of the laid-out list gives the row titles in order, and exactly these two course
        // notes are expected.
        assertEquals(Arrays.asList("思维导图入门·要点", "思维导图入门·练习"), texts(laidOut(rows)));

        click(row(rows, 0).findViewById(R.id.tv));
        Intent toNote = nextStarted(list);
        // A row sends its note as a ListBean with id sn1, which opens read-only: once the content
        // loads it is disabled and save is invisible.
        assertEquals("sn1", ((GetCourseNoteListResponse.ListBean) toNote.getSerializableExtra("obj")).getId());
        WriteNoteActivity read = launch(WriteNoteActivity.class, toNote);
        EditText text = read.findViewById(R.id.tv_diary_content);
        waitFor(() -> text.getText().toString().equals("本课要点：什么是思维导图、中心主题与分支、关键词的提炼"));
        assertFalse(text.isEnabled());
        assertEquals(View.INVISIBLE, read.findViewById(R.id.tv_save).getVisibility());

        // The dialog's purchase button starts CoursePurchaseActivity from the writer.
        click(dialog.findViewById(R.id.bt_purchase_resource));
        assertEquals(CoursePurchaseActivity.class.getName(), nextStarted(list).getComponent().getClassName());

        // one's own note, as a row of note/me/list sends it (MyNoteAdapter)
        JSONObject own = new JSONObject();
        own.put("id", "n-own");
        own.put("userId", "u1001");
        own.put("name", "我的笔记");
        own.put("content", "关键词要短");
        server.notes.add(0, own);
        GetNoteListBean mine = new GetNoteListBean();
        mine.setParam(new GetNoteListBean.ParamBean());
        // The note list is fetched with an empty filter, and its first row is the note just put at
        // the front of server.notes.
        GetNoteListResponse.ListBean row = api().getAllNoteList(mine).blockingFirst().getList().get(0);
        WriteNoteActivity mineNote = launch(WriteNoteActivity.class, new Intent(RuntimeEnvironment.getApplication(), WriteNoteActivity.class)
                .putExtra("obj", row).putExtra("isWrite", false));
        EditText ownText = mineNote.findViewById(R.id.tv_diary_content);
        // The own note's content is checked without waiting, and it must be read-only like a
        // course note.
        assertEquals("关键词要短", ownText.getText().toString());
        assertFalse(ownText.isEnabled());
        assertEquals(View.INVISIBLE, mineNote.findViewById(R.id.tv_save).getVisibility());
    }

    @Test
    public void leavingAChapterOffersANoteWithTheCourse() {
        logIn();
        Intent intent = chaptersFromCourseDialog(0, 0)[0];

        WebContentActivity web = launch(WebContentActivity.class, intent);
        // The back arrow asks before leaving. Cancel starts WriteNoteActivity with the chapter
        // c1-1 as "obj" and finishes; confirm finishes with nothing started.
        click(web, R.id.title_left_img);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancle));
        Intent toNote = started(web);
        assertEquals(WriteNoteActivity.class.getName(), toNote.getComponent().getClassName());
        assertEquals("c1-1", chapter(toNote).getId());
        assertTrue(web.isFinishing());

        WebContentActivity leave = launch(WebContentActivity.class, intent);
        click(leave, R.id.title_left_img);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure));
        assertTrue(leave.isFinishing());
        assertNull(started(leave));

        WebContentActivity back = launch(WebContentActivity.class, intent);
        // The back key is sent straight to onKeyUp, and the screen must be finishing with no
        // dialog tapped in between.
        back.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
    }
}
