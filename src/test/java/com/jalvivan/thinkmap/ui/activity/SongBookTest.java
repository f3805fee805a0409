/*
 * Exercises the song book, the audio list, the study records and the course video screens. It
 * checks both what each screen shows and what it writes to server: the seed user's stars array,
 * resHistories, histories and shares. host places fragments in a bare BaseActivity, and row and
 * column read list rows once the adapter has the expected size and the row is laid out. Most tests
 * start with a guest run that must lead to LoginActivity without writing server data; logIn then
 * repeats the flow as user u1001.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalvivan.thinkmap.AppTestSupport;
import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.base.BaseActivity;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.response.ResourceResponse;
import com.jalvivan.thinkmap.ui.fragment.MineFragment;
import com.jalvivan.thinkmap.ui.fragment.SongBookFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The song book fragment and "my song book", the audio list,
 * the study records and the course video details, through the real screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SongBookTest extends AppTestSupport {

    /** Logs in the seed phone account (u1001) the way the app does. */
    private void logIn() {
        // Unlike PurchaseTest's login, no splash screen runs first.
        LoginPhoneActivity login = launch(LoginPhoneActivity.class);
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
    }

    private JSONObject seedUser() {
        for (JSONObject u : server.users) {
            // Matches on id, so every caller relies on server.users holding u1001.
            if ("u1001".equals(u.getString("id"))) {
                return u;
            }
        }
        throw new AssertionError("seed user missing");
    }

    private List<Object> stars() {
        // Copies the stars under the server's lock. Assertions therefore compare a snapshot in
        // stored order, for example [r4, r3] after collecting row 1 and then row 0.
        synchronized (server) {
            return new ArrayList<>(seedUser().getJSONArray("stars"));
        }
    }

    /** The fragments below are never created by the app's own screens: they are put in a plain BaseActivity. */
    private static BaseActivity host(Fragment fragment) {
        // setup() takes the activity through create, start and resume, and commitNow adds the
        // fragment synchronously, so its views exist when this returns.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The row at the position once the list has laid it out. */
    private static View row(RecyclerView rv, int position) {
        waitFor(() -> {
            // Each poll also advances the main looper by 20 ms, so posted layout work runs between
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Both checks are needed: the adapter may not yet hold the position, and a row it does
            // hold may not be laid out yet.
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() > position
                    && rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the given view in each row of the list, once the list has the expected size. */
    private static List<String> column(RecyclerView rv, int id, int size) {
        // Requires an exact count, so a list that ends larger or smaller than size never passes
        // this wait.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == size);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            out.add(((TextView) row(rv, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static int imageRes(View image) {
        // Compares the resource id the drawable was created from; this is how the tests tell
        // add_to_song_book from add_to_song_book_off.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static void clickForToast(View view, String toast) {
        // Clearing earlier toasts first stops an identical earlier toast, such as a second
        // "添加收藏成功", from satisfying the wait.
        ShadowToast.reset();
        click(view);
        waitForToast(toast);
    }

    private static String startedClass(android.app.Activity activity) {
        Intent next = nextStarted(activity);
        // null when the click started nothing, so comparisons with LoginActivity's name fail
        // plainly.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void songBookCollectsAndMySongBookListsAndRemoves() {
        logIn();
        SongBookFragment fragment = new SongBookFragment();
        BaseActivity host = host(fragment);
        RecyclerView rv = host.findViewById(R.id.rv_tree_course);
        // Logged in, the login banner is hidden and the two bookmarks load.
        assertEquals(View.GONE, host.findViewById(R.id.fl_login_now).getVisibility());
        assertEquals(Arrays.asList("静心书签：当下", "静心书签：放下"), column(rv, R.id.tv_content, 2));
        assertEquals(R.mipmap.add_to_song_book_off, imageRes(row(rv, 0).findViewById(R.id.iv_star)));

        clickForToast(row(rv, 0).findViewById(R.id.ll_star), "添加收藏成功");
        // Collecting row 0 adds its resource id, r3, to the user's stars.
        assertEquals(Arrays.<Object>asList("r3"), stars());
        assertEquals(R.mipmap.add_to_song_book, imageRes(row(rv, 0).findViewById(R.id.iv_star)));
        // A second tap on the same star removes it and restores the off icon.
        clickForToast(row(rv, 0).findViewById(R.id.ll_star), "取消收藏成功");
        assertEquals(0, stars().size());
        assertEquals(R.mipmap.add_to_song_book_off, imageRes(row(rv, 0).findViewById(R.id.iv_star)));
        clickForToast(row(rv, 1).findViewById(R.id.ll_star), "添加收藏成功");
        clickForToast(row(rv, 0).findViewById(R.id.ll_star), "添加收藏成功");
        // Collecting row 1 and then row 0 stores r4 before r3.
        assertEquals(Arrays.<Object>asList("r4", "r3"), stars());

        click(host, R.id.tv_my_song_book);
        Intent toMine = nextStarted(host);
        assertEquals(SongBookActivity.class.getName(), toMine.getComponent().getClassName());
        SongBookActivity mine = launch(SongBookActivity.class, toMine);
        RecyclerView grid = mine.findViewById(R.id.rv_song_book);
        // My song book follows the stored order, so 放下 (r4) comes before 当下 (r3).
        assertEquals(Arrays.asList("静心书签：放下", "静心书签：当下"), column(grid, R.id.tv_content, 2));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_empty).getVisibility());

        // Deleting the first grid row removes r4, and the grid shrinks to one row.
        clickForToast(row(grid, 0).findViewById(R.id.iv_garbage), "取消收藏成功");
        assertEquals(Arrays.<Object>asList("r3"), stars());
        assertEquals(Arrays.asList("静心书签：当下"), column(grid, R.id.tv_content, 1));
        clickForToast(row(grid, 0).findViewById(R.id.iv_garbage), "取消收藏成功");
        // With nothing left, the empty view becomes visible.
        waitFor(() -> mine.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, stars().size());
    }

    @Test
    public void songBookSendsGuestsToLoginAndMineOpensMySongBook() {
        SongBookFragment fragment = new SongBookFragment();
        BaseActivity host = host(fragment);
        RecyclerView rv = host.findViewById(R.id.rv_tree_course);
        // A guest sees the login banner, yet the list still loads.
        assertEquals(View.VISIBLE, host.findViewById(R.id.fl_login_now).getVisibility());
        column(rv, R.id.tv_content, 2);
        // Both the star and my song book send a guest to LoginActivity.
        click(row(rv, 0).findViewById(R.id.ll_star));
        assertEquals(LoginActivity.class.getName(), startedClass(host));
        click(host, R.id.tv_my_song_book);
        assertEquals(LoginActivity.class.getName(), startedClass(host));
        settle();
        // The guest clicks stored no star.
        assertEquals(0, stars().size());

        // MineFragment's "my song book" opens the screen without a login check; a guest sees it empty
        BaseActivity mineHost = host(new MineFragment());
        settle();
        click(mineHost, R.id.tv_my_song_book);
        Intent toMine = nextStarted(mineHost);
        assertEquals(SongBookActivity.class.getName(), toMine.getComponent().getClassName());
        SongBookActivity mine = launch(SongBookActivity.class, toMine);
        waitFor(() -> mine.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);

        // logged in, the same join lists the user's collection
        synchronized (server) {
            // r4 and r5 are starred directly; only 放下, r4, is listed below, although r5 is also
            // starred and is the first item of the audio list.
            seedUser().getJSONArray("stars").addAll(Arrays.asList("r4", "r5"));
        }
        logIn();
        BaseActivity loggedInHost = host(new MineFragment());
        settle();
        click(loggedInHost, R.id.tv_my_song_book);
        SongBookActivity loggedInMine = launch(SongBookActivity.class, nextStarted(loggedInHost));
        assertEquals(Arrays.asList("静心书签：放下"), column((RecyclerView) loggedInMine.findViewById(R.id.rv_song_book), R.id.tv_content, 1));
    }

    /** Plays the given audio items in turn, each once the server has it as the newest study record. */
    private void play(String... ids) {
        MusicPlayerActivity player = launch(MusicPlayerActivity.class);
        RecyclerView rv = player.findViewById(R.id.rv_music_list);
        // Waits for both audio rows before any click.
        column(rv, R.id.tv_chapter_name, 2);
        for (String id : ids) {
            // The row position comes from the list's fixed order, r5 then r6.
            click(row(rv, Arrays.asList("r5", "r6").indexOf(id)).findViewById(R.id.fl_item));
            // The next item is played only once this id is the newest record, resHistories[0], so
            // records follow the order of ids.
            waitFor(() -> !server.resHistories.isEmpty() && id.equals(server.resHistories.get(0).getString("resId")));
        }
    }

    @Test
    public void audioListPlaysMarksStudiedAndCollects() {
        MusicPlayerActivity guest = launch(MusicPlayerActivity.class);
        RecyclerView guestList = guest.findViewById(R.id.rv_music_list);
        column(guestList, R.id.tv_chapter_name, 2);
        // Collecting before any audio is chosen only toasts.
        clickForToast(guest.findViewById(R.id.iv_collect), "请先选择音频");
        click(row(guestList, 1).findViewById(R.id.fl_item));
        assertEquals("睡前放松音乐", ((TextView) guest.findViewById(R.id.tv_playing_name)).getText().toString());
        click(guest, R.id.iv_collect);
        // Once an item is chosen, a guest's collect tap leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), startedClass(guest));
        settle();
        // A guest's play writes no study record.
        assertEquals(0, server.resHistories.size());

        logIn();
        MusicPlayerActivity player = launch(MusicPlayerActivity.class);
        RecyclerView rv = player.findViewById(R.id.rv_music_list);
        assertEquals(Arrays.asList("晨间冥想引导", "睡前放松音乐"), column(rv, R.id.tv_chapter_name, 2));
        // Row 0's play count and duration come from the server's data for r5.
        assertEquals("5播放", ((TextView) row(rv, 0).findViewById(R.id.tv_player_count)).getText().toString());
        assertEquals("15:00", ((TextView) row(rv, 0).findViewById(R.id.tv_player_time)).getText().toString());

        click(row(rv, 0).findViewById(R.id.fl_item));
        assertEquals("晨间冥想引导", ((TextView) player.findViewById(R.id.tv_playing_name)).getText().toString());
        // Playing while logged in records one history entry, for u1001 and r5.
        waitFor(() -> server.resHistories.size() == 1);
        assertEquals("u1001", server.resHistories.get(0).getString("userId"));
        assertEquals("r5", server.resHistories.get(0).getString("resId"));
        // Only the playing row's player icon is selected.
        assertTrue(row(rv, 0).findViewById(R.id.iv_player).isSelected());
        assertFalse(row(rv, 1).findViewById(R.id.iv_player).isSelected());

        clickForToast(player.findViewById(R.id.iv_collect), "添加收藏成功");
        assertEquals(Arrays.<Object>asList("r5"), stars());
        assertEquals(R.mipmap.add_to_song_book, imageRes(player.findViewById(R.id.iv_collect)));
        clickForToast(player.findViewById(R.id.iv_collect), "取消收藏成功");
        assertEquals(0, stars().size());
        assertEquals(R.mipmap.add_to_song_book_off, imageRes(player.findViewById(R.id.iv_collect)));
    }

    @Test
    public void studyRecordsShowTheUsersHistoryNewestFirst() {
        StudyRecordActivity guest = launch(StudyRecordActivity.class);
        // A guest sees the empty view.
        waitFor(() -> guest.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);

        logIn();
        StudyRecordActivity none = launch(StudyRecordActivity.class);
        // A logged-in user with no history sees it too.
        waitFor(() -> none.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);

        play("r5", "r6");
        StudyRecordActivity records = launch(StudyRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.rv_study_record);
        // Newest first: after r5 and then r6, 睡前放松音乐 (r6) leads.
        assertEquals(Arrays.asList("睡前放松音乐", "晨间冥想引导"), column(rv, R.id.tv_content, 2));
        assertEquals(View.GONE, records.findViewById(R.id.tv_empty).getVisibility());

        // Playing r5 again moves it to the top instead of adding a third row, since the list must
        // still have exactly two.
        play("r5");
        StudyRecordActivity again = launch(StudyRecordActivity.class);
        assertEquals(Arrays.asList("晨间冥想引导", "睡前放松音乐"),
                column((RecyclerView) again.findViewById(R.id.rv_study_record), R.id.tv_content, 2));
    }

    /** The Intent HomeFragment.goToVideoActivity sends: a course row of course/list under "obj". */
    private static Intent videoIntent() {
        NodeListResponse.NodeListBean course = new NodeListResponse.NodeListBean();
        course.setId("c1");
        course.setName("思维导图入门");
        course.setLevel(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class);
        intent.putExtra("obj", course);
        return intent;
    }

    @Test
    public void videoDetailsShowTheCourseAndReportCollectShareAndTime() {
        VideoDetailsActivity guest = launch(VideoDetailsActivity.class, videoIntent());
        // A guest's collect star opens LoginActivity.
        click(guest, R.id.title_right_img);
        assertEquals(LoginActivity.class.getName(), startedClass(guest));
        click(guest, R.id.title_left_img);
        waitFor(guest::isFinishing);
        // Leaving as a guest sends no course history.
        assertEquals(0, server.histories.size());

        logIn();
        VideoDetailsActivity video = launch(VideoDetailsActivity.class, videoIntent());
        TextView times = video.findViewById(R.id.tv_view_times);
        // The study count comes from the server, so it signals that the details have loaded.
        waitFor(() -> "3680次学习".equals(times.getText().toString()));
        assertEquals("思维导图入门", ((TextView) video.findViewById(R.id.tv_video_name)).getText().toString());
        assertEquals(Arrays.asList("什么是思维导图", "中心主题与分支", "关键词的提炼"),
                column((RecyclerView) video.findViewById(R.id.rv_chapter), R.id.tv, 3));
        RecyclerView videos = video.findViewById(R.id.rv_video);
        assertEquals(Arrays.asList("十分钟画出第一张导图", "用导图规划一周"), column(videos, R.id.tv_content, 2));
        assertEquals(R.mipmap.add_to_song_book_off, imageRes(video.findViewById(R.id.title_right_img)));

        clickForToast(video.findViewById(R.id.title_right_img), "添加收藏成功");
        // The course id c1 itself is starred.
        assertEquals(Arrays.<Object>asList("c1"), stars());
        assertEquals(R.mipmap.add_to_song_book, imageRes(video.findViewById(R.id.title_right_img)));

        clickForToast(video.findViewById(R.id.tv_share), "分享成功");
        // Sharing records one share for u1001.
        assertEquals(1, server.shares.size());
        assertEquals("u1001", server.shares.get(0).getString("userId"));

        // Tapping the second related video opens WebContentActivity with its ListBean under "url"
        // and records r2 as studied.
        click(row(videos, 1));
        Intent open = nextStarted(video);
        assertEquals(WebContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("r2", ((ResourceResponse.ListBean) open.getSerializableExtra("url")).getId());
        waitFor(() -> server.resHistories.size() == 1);
        assertEquals("r2", server.resHistories.get(0).getString("resId"));

        // The course history is sent on leaving: histories holds one c1 entry only after back.
        click(video, R.id.title_left_img);
        waitFor(video::isFinishing);
        assertEquals(1, server.histories.size());
        assertEquals("c1", server.histories.get(0).getString("courseId"));
        assertEquals("u1001", server.histories.get(0).getString("userId"));

        // opened again, the course comes back collected, and the star takes it off
        VideoDetailsActivity again = launch(VideoDetailsActivity.class, videoIntent());
        // The star's collected state is loaded from the server, hence the wait before tapping it.
        waitFor(() -> imageRes(again.findViewById(R.id.title_right_img)) == R.mipmap.add_to_song_book);
        clickForToast(again.findViewById(R.id.title_right_img), "取消收藏成功");
        assertEquals(0, stars().size());
        assertEquals(R.mipmap.add_to_song_book_off, imageRes(again.findViewById(R.id.title_right_img)));
    }
}
