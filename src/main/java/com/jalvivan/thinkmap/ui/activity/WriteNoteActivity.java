/*
 * Lets the user write or read a note and save it under a file name. The "isWrite" extra decides
 * whether the text can be edited. The "obj" extra picks the source: a course-note item calls
 * getNote, whose callback fills the editor. A course node calls getCourseNoteList, whose callback
 * shows a list dialog. A note-list item fills the editor directly. Saving asks for a name and
 * sends addNode, and httpCallbackAddNode closes the screen on success. A password dialog either
 * sets a new lock or verifies an existing password through the presenter, and mSecrete, mPassword
 * and mLockState carry the state from request to callback.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.adapter.NoteTextAdapter;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.AddNodeBean;
import com.jalvivan.thinkmap.bean.GetNoteListBean;
import com.jalvivan.thinkmap.bean.GetNoteListResponse;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusResponse;
import com.jalvivan.thinkmap.bean.VerifyBean;
import com.jalvivan.thinkmap.response.AddNoteResponse;
import com.jalvivan.thinkmap.response.GetCourseNoteListResponse;
import com.jalvivan.thinkmap.response.GetDiarySecretResponse;
import com.jalvivan.thinkmap.response.GetNoteResponse;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.response.VerifyResponse;
import com.jalvivan.thinkmap.ui.activity.contract.DiaryContentContract;
import com.jalvivan.thinkmap.ui.activity.presenter.DiaryContentPresenter;
import com.jalvivan.thinkmap.ui.fragment.utils.MyDividerItemDecoration;
import com.jalvivan.thinkmap.utils.ToastUtils;
import com.jalvivan.thinkmap.view.PasswordView;

import java.io.Serializable;
import java.util.List;

public class WriteNoteActivity extends BaseMvpActivity<DiaryContentPresenter> implements DiaryContentContract.View {


    @BindView(R.id.tv_diary_content)
    EditText et_Diary_Content;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_word_num)
    TextView tv_word_num;



    /**
     * Read from the "isWrite" extra, which defaults to true. It controls whether the editor and
     * save button are active, and whether leaving asks for confirmation.
     */
    private boolean mIsWrite;

    private int mFeelingPosition;

    private int mWeatherPosition;

    private int year;

    private int month;

    private int day;

    /**
     * The five mood arrays (plain icons, selected icons, labels) are parallel: index i in each
     * refers to the same mood.
     */
    private int[] mMoodList;

    private int[] mMoodList_True;

    private String[] mStrMoodList;

    /**
     * The weather arrays follow the same rule: five entries each, where the same index means the
     * same weather.
     */
    private int[] mIvWeatherList;

    private int[] mIvWeatherList_True;

    private String[] mStrWeatherList;

    /**
     * Set when the launch object is a note-list item; its content goes straight into the editor
     * without a request.
     */
    private GetNoteListResponse.ListBean mObjFromMineActivity;

    /**
     * Set when the launch object is a course node; its id selects which course notes are
     * requested.
     */
    private NodeListResponse.NodeListBean mCourse;

    /**
     * Filled by httpCallbackGetCourseNoteList and shown by showCourseNoteListDialog.
     */
    private List<GetCourseNoteListResponse.ListBean> mCourseList;

    private NodeListResponse.NodeListBean mNodeListBean_obj;

    /**
     * Set when the launch object is a course-note item; only its id is used, to fetch the full
     * note.
     */
    private GetCourseNoteListResponse.ListBean mCourseNote_obj;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Asks for a file name. On confirm, a non-empty name is sent with the editor text in an
     * addNode request, and the outcome arrives in httpCallbackAddNode.
     */
    public void showInputFileNameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);//自定义AlertDialog
        builder.setCancelable(false);
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_save_mind_map, null);//获取自定义布局
        builder.setView(layout);
        builder.setCancelable(false);

        Button bt_cancle = layout.findViewById(R.id.bt_cancle);
        Button bt_sure = layout.findViewById(R.id.bt_sure);
        EditText et_filename = layout.findViewById(R.id.et_filename);
        // builder.show() both creates and displays the dialog; the click listeners are attached
        // afterwards and are in place before the user can press anything.
        final Dialog dialog = builder.show();
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mindMap_title = et_filename.getText().toString();
                String content = et_Diary_Content.getText().toString();
                // Only an empty name is rejected; a name of spaces passes this check.
                if (mindMap_title.isEmpty()) {
                    show_Toast("文件名不能为空！");
                } else {
                    AddNodeBean addNodeBean = new AddNodeBean();
                    AddNodeBean.ParamBean paramBean = new AddNodeBean.ParamBean();
                    paramBean.setContent(content);
                    paramBean.setName(mindMap_title);
                    addNodeBean.setParam(paramBean);
                    mPresenter.addNode(addNodeBean);
                }
                // The dialog closes in both branches, so after the empty-name toast the user must
                // press save again.
                dialog.dismiss();
            }
        });

        bt_cancle.setOnClickListener((View view) -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Exit confirmation: confirming finishes the activity without sending anything to the
     * presenter, and cancelling only closes the dialog.
     */
    public void showSaveNoteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);//自定义AlertDialog
        builder.setCancelable(false);
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_save_note, null);//获取自定义布局
        builder.setView(layout);
        builder.setCancelable(false);

        Button bt_cancle = layout.findViewById(R.id.bt_cancle);
        Button bt_sure = layout.findViewById(R.id.bt_sure);
        final Dialog dialog = builder.show();
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                dialog.dismiss();
            }
        });

        bt_cancle.setOnClickListener((View view) -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    protected void initViewAndData() {

        mMoodList = new int[]{R.mipmap.ic_laugh, R.mipmap.ic_spit, R.mipmap.ic_frown, R.mipmap.ic_depress, R.mipmap.ic_cry};
        mMoodList_True = new int[]{R.mipmap.ic_laugh_true, R.mipmap.ic_spit_true, R.mipmap.ic_frown_true, R.mipmap.ic_depress_true, R.mipmap.ic_cry_true};
        mStrMoodList = new String[]{"开怀大笑", "呕吐", "皱眉", "沮丧", "大哭"};
        mIvWeatherList = new int[]{R.mipmap.ic_sun, R.mipmap.ic_cloud, R.mipmap.ic_little_rain, R.mipmap.ic_thunderstorm, R.mipmap.ic_big_rain};
        mIvWeatherList_True = new int[]{R.mipmap.ic_sun_true, R.mipmap.ic_cloud_true, R.mipmap.ic_little_rain_true, R.mipmap.ic_thunderstorm_true, R.mipmap.ic_big_rain_true};
        mStrWeatherList = new String[]{"晴", "多云", "小雨", "雷雨", "大雨"};

        final Intent intent = getIntent();
        Serializable obj = intent.getSerializableExtra("obj");
        // Without the extra the screen opens editable.
        mIsWrite = intent.getBooleanExtra("isWrite", true);
        if (!mIsWrite) {
            et_Diary_Content.setEnabled(false);
            // INVISIBLE rather than GONE keeps the save button's space in the layout while hiding
            // it.
            tv_save.setVisibility(View.INVISIBLE);
        }
        // The branches are exclusive; a missing object or any other type leaves the editor empty.
        if (obj != null) {
            if (obj instanceof GetCourseNoteListResponse.ListBean) {
                mCourseNote_obj = (GetCourseNoteListResponse.ListBean) intent.getSerializableExtra("obj");
                mPresenter.getNote(mCourseNote_obj.getId());
            } else if (obj instanceof NodeListResponse.NodeListBean) {
                mCourse = (NodeListResponse.NodeListBean) obj;
                // The notes arrive in httpCallbackGetCourseNoteList, which opens the list dialog.
                mPresenter.getCourseNoteList(mCourse.getId());
            } else if (obj instanceof GetNoteListResponse.ListBean) {
                mObjFromMineActivity = (GetNoteListResponse.ListBean) obj;
                et_Diary_Content.setText(mObjFromMineActivity.getContent());
            }

        }

        // Limit the content to 800 characters and show the count
        et_Diary_Content.addTextChangedListener(new TextWatcher() {
            // Set in onTextChanged, which runs before afterTextChanged, so it holds the new text
            // when the length check reads it.
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                tv_word_num.setText(s.length() + "/800");
                selectionStart = et_Diary_Content.getSelectionStart();
                selectionEnd = et_Diary_Content.getSelectionEnd();

                // With a collapsed cursor, the character just before it is removed. For example,
                // typing at cursor 501 in an 800-character text gives 801 characters, and the
                // range 500 to 501 is deleted, leaving 800.
                if (wordNum.length() > 800) {
                    if (selectionStart > 0) {
                        s.delete(selectionStart - 1, selectionEnd);
                    } else {
                        // With the cursor at the start there is no character before it: all past 800 goes.
                        s.delete(800, s.length());
                    }
                    // setText moves the cursor to the start, so the end position captured before
                    // the deletion is saved here and reapplied.
                    int tempSelection = selectionEnd;
                    et_Diary_Content.setText(s);
                    et_Diary_Content.setSelection(tempSelection);
                }
            }
        });

    }



    /**
     * Shows mCourseList in a dialog along the bottom of the screen. The close icon only dismisses
     * it, and the purchase button opens CoursePurchaseActivity and then dismisses.
     */
    private void showCourseNoteListDialog() {
        View view = View.inflate(this, R.layout.dialog_note_list, null);
        RecyclerView rvCourse = view.findViewById(R.id.rv_tree_course);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        Button button = view.findViewById(R.id.bt_purchase_resource);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setView(view);

        android.app.AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();

        Window window = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // The size is set from the display after show(); on a 1080×2160 display the dialog becomes
        // 1080 wide and 1080 high, anchored to the bottom edge.
        p.width = (int) (d.getWidth() * 1.0);
        p.height = (int) (d.getHeight() * 0.5);
        p.gravity = Gravity.BOTTOM;
        window.setAttributes(p);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCourse.setLayoutManager(linearLayoutManager);
        NoteTextAdapter adapter = new NoteTextAdapter();
        rvCourse.setAdapter(adapter);
        // Uses whatever list the last httpCallbackGetCourseNoteList stored.
        adapter.setNewData(mCourseList);
        rvCourse.addItemDecoration(new MyDividerItemDecoration(this));

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WriteNoteActivity.this, CoursePurchaseActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

    }

    /**
     * Sends getNoteList with an empty parameter object; the reply goes to httpCallbackGetNoteList.
     */
    private void requestNoteList() {
        GetNoteListBean getNoteListBean = new GetNoteListBean();
        GetNoteListBean.ParamBean paramBean = new GetNoteListBean.ParamBean();
        getNoteListBean.setParam(paramBean);
        mPresenter.getNoteList(getNoteListBean);
    }

    /**
     * Holds at most four characters, taken from the password dialog. It is sent both when setting
     * a lock and when verifying.
     */
    private String mPassword;

    /**
     * Shows a titled dialog built on the save-note layout, where both buttons only dismiss it.
     */
    @Override
    public void dialogShow_Progress() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);//自定义AlertDialog
        builder.setTitle("标题");

        builder.setCancelable(false);
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_save_note, null);//获取自定义布局
        builder.setView(layout);
        builder.setCancelable(false);

        Button bt_cancle = layout.findViewById(R.id.bt_cancle);
        Button bt_sure = layout.findViewById(R.id.bt_sure);
        EditText et_filename = layout.findViewById(R.id.et_filename);
        final Dialog dialog = builder.show();
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        bt_cancle.setOnClickListener((View view) -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_write_diary;
    }

    @Override
    public void httpCallbackAddDiary(BaseResponse response) {
        // Only a successful response shows the toast and closes the screen; otherwise the screen
        // stays open.
        if (response.isSuccess()) {
            ToastUtils.longShowStr(this, "日记添加成功！");
            finish();
        }
    }

    @Override
    public void httpErrorAddDiary(String errorMsg) {

    }

    @Override
    public void httpCallbackGetDiaryPassword(GetDiarySecretResponse diarySecretResponse) {
        GetDiarySecretResponse.ResultBean result = diarySecretResponse.getResult();
        // A missing result marks that no password exists yet. This changes the lock dialog's
        // prompt and makes confirming set a new lock instead of verifying.
        if (result == null || result.equals("")) {
            mSecrete = SECRETE.Null_Secrete;
        }
    }

    @Override
    public void httpErrorGetDiaryPassword(String message) {

    }

    @Override
    public void httpCallbacksetDiarySecret(BaseResponse baseResponse) {

    }

    @Override
    public void httpErrorsetDiarySecret(String message) {

    }

    /**
     * 1 means locked and 0 means unlocked. Confirming a new password sets it to 1, and each
     * successful verification toggles it.
     */
    private int mLockState = 0;

    /**
     * Stays null until the password callback finds no result; it is compared only against
     * Null_Secrete.
     */
    private SECRETE mSecrete;

    @OnClick({R.id.tv_save, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Saving always goes through the file-name dialog; the actual request is sent from
                // that dialog's confirm button.
                showInputFileNameDialog();

                break;
            case R.id.iv_back:
                // In write mode leaving needs confirmation so typed text is not dropped silently;
                // read-only mode finishes at once.
                if (mIsWrite) {
                    showSaveNoteDialog();
                } else {
                    finish();
                }
                break;

        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on release and consumed by returning true, so the superclass's own back
        // handling is skipped. Other keys go to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {

            if (mIsWrite) {
                showSaveNoteDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Shows a screen-sized password dialog on a transparent background. Its prompt asks for a new
     * password when none exists and for the current one otherwise.
     */
    private void showLockDialog() {
        View view = View.inflate(this, R.layout.dialog_input_password, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        ImageView iv_sure = view.findViewById(R.id.iv_sure);
        PasswordView et_password = view.findViewById(R.id.password);
        TextView tv_inputPassword = view.findViewById(R.id.tv_input_password);
        if (mSecrete == SECRETE.Null_Secrete) {
            tv_inputPassword.setText("请输入新密码");
        } else {
            tv_inputPassword.setText("请输入密码");
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setView(view);

        android.app.AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        Window window = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Multiplying by 1 makes the dialog as wide and as high as the display.
        p.width = (int) (d.getWidth() * 1);
        p.height = (int) (d.getHeight() * 1);
        window.setAttributes(p);

        iv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPassword = et_password.getText().toString();
                // Keeps the first four characters, so "123456" becomes "1234", while shorter input
                // is kept as is.
                mPassword = mPassword.length() > 4 ? mPassword.substring(0, 4) : mPassword;
                // With no existing password, the lock is set at once with the entered password.
                // Otherwise the password is sent for verification and the result is handled in
                // httpCallbackverifySecret.
                if (mSecrete == SECRETE.Null_Secrete) {
                    mLockState = 1;
                    setLockAndPassword(mLockState);
                    ToastUtils.shortShowStr(WriteNoteActivity.this, "已添加加锁选项，请点击保存完成加锁！");
                } else {
                    VerifyBean verifyBean = new VerifyBean();
                    VerifyBean.ParamBean paramBean = new VerifyBean.ParamBean();
                    paramBean.setSecret(mPassword);
                    verifyBean.setParam(paramBean);

                    mPresenter.verifySecret(verifyBean);
                }
                dialog.dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void httpErrorverifySecret(String errorMsg) {
        ToastUtils.shortShowStr(WriteNoteActivity.this, "日记添加失败，请检查网络！");
    }

    @Override
    public void httpCallbackverifySecret(VerifyResponse verifyResponse) {
        String msg = verifyResponse.getMsg();
        // Only the exact, case-sensitive message "Success" counts. Then mLockState flips between 0
        // and 1, and the new state is kept locally rather than sent here.
        if (msg.equals("Success")) {
            ToastUtils.shortShowStr(WriteNoteActivity.this, msg);
            if (mLockState == 0) {
                mLockState = 1;
                ToastUtils.shortShowStr(WriteNoteActivity.this, "已添加加锁选项，请点击保存完成加锁！");
            } else {
                mLockState = 0;
                ToastUtils.shortShowStr(WriteNoteActivity.this, "已添加去锁选项，请点击保存完成加锁！");
            }
        } else {
            ToastUtils.shortShowStr(WriteNoteActivity.this, msg);
        }
    }

    @Override
    public void httpCallbackAddNode(AddNoteResponse addNodeResponse) {
        // On failure nothing happens and the user stays on the screen with the text.
        if (addNodeResponse.isSuccess()) {
            finish();
            ToastUtils.shortShowStr(WriteNoteActivity.this, "日记添加成功！");
        }
    }

    @Override
    public void httpErrorAddNode(String errorMsg) {

    }

    @Override
    public void httpCallbackGetCourseNoteList(GetCourseNoteListResponse response) {
        mCourseList = response.getList();
        // An empty list shows no dialog.
        if (mCourseList.size() > 0) {
            showCourseNoteListDialog();
        }
    }

    @Override
    public void httpErrorGetCourseNoteList(String errorMsg) {

    }

    @Override
    public void httpCallbackGetNoteList(GetNoteListResponse response) {
    }

    @Override
    public void httpErrorGetNoteList(String errorMsg) {

    }

    @Override
    public void httpCallbackSetWholeLockStatus(SetWholeLockStatusResponse response) {
        String msg = response.getMsg();
        // Only the exact message "Success" produces a toast; any other reply is silent.
        if (msg.equals("Success")) {
            ToastUtils.shortShowStr(WriteNoteActivity.this, msg);
        }
    }

    @Override
    public void httpErrorSetWholeLockStatus(String errorMsg) {

    }

    @Override
    public void httpCallbackGetNote(GetNoteResponse response) {
        GetNoteResponse.ResultBean result = response.getResult();
        // Replacing the editor text runs the TextWatcher, which updates the counter and trims
        // anything beyond 800 characters.
        et_Diary_Content.setText(result.getContent());
    }

    @Override
    public void httpErrorGetNote(String errorMsg) {

    }

    /**
     * Sends the given lock state together with the current mPassword, so mPassword must already be
     * set by the lock dialog.
     */
    private void setLockAndPassword(int lockState) {
        SetWholeLockStatusBean setWholeLockStatusBean = new SetWholeLockStatusBean();
        SetWholeLockStatusBean.ParamBean paramBean = new SetWholeLockStatusBean.ParamBean();
        paramBean.setLocked(lockState);
        paramBean.setSecret(mPassword);
        setWholeLockStatusBean.setParam(paramBean);

        mPresenter.setWholeLockStatus(setWholeLockStatusBean);
    }

    /**
     * Null_Secrete means no password exists and the next one entered becomes the new password.
     */
    public enum SECRETE {
        Open_Secrete, Close_Secrete, Null_Secrete
    }
}
