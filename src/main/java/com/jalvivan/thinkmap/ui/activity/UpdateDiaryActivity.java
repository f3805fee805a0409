/*
 * Edits an existing diary entry passed in through the launching Intent. It loads the entry's text,
 * lock flag, feeling and weather, shows today's date and asks the presenter for the user's
 * password state. Saving sends an UpdateDiaryBean built from the edited text, today's date and the
 * held lock, feeling and weather values to presenter.updateDiary. The presenter answers through
 * the httpCallback and httpError methods of UpdateDiaryContract.View. The password dialog either
 * sets a new whole lock, when no password exists, or asks the server to verify the typed password.
 * mLockState and isWantChangeLockStatus are shared by the dialog, the server callbacks and the
 * save handler, so a lock change only reaches the entry when save is pressed afterwards.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusResponse;
import com.jalvivan.thinkmap.bean.UpdateDiaryBean;
import com.jalvivan.thinkmap.bean.VerifyBean;
import com.jalvivan.thinkmap.response.GetDiaryListResponse;
import com.jalvivan.thinkmap.response.GetDiarySecretResponse;
import com.jalvivan.thinkmap.response.VerifyResponse;
import com.jalvivan.thinkmap.ui.activity.contract.UpdateDiaryContract;
import com.jalvivan.thinkmap.ui.activity.presenter.UpdateContentPresenter;
import com.jalvivan.thinkmap.utils.DateTool;
import com.jalvivan.thinkmap.utils.DateUtil;
import com.jalvivan.thinkmap.utils.ToastUtils;
import com.jalvivan.thinkmap.view.PasswordView;

import java.util.Calendar;

import butterknife.BindView;
import butterknife.OnClick;

public class UpdateDiaryActivity extends BaseMvpActivity<UpdateContentPresenter>
        implements UpdateDiaryContract.View {

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_diary_content)
    EditText tv_Diary_Content;


    /**
     * Password state of the user; the dialog checks for Null_Secrete to ask for a new password
     * instead of the existing one.
     */
    public enum SECRETE {
        //有密码并且开启加密
        Open_Secrete,
        //有密码但是未开启加密
        Close_Secrete,
        //第一次使用，无密码
        Null_Secrete;
    }

    /**
     * Today's date, filled in by setInitialDate, with month counted from 1.
     */
    private int year;
    private int month;
    private int day;


    /**
     * Lock flag of the entry, 0 for unlocked and 1 for locked, loaded from the entry's isSecret
     * and sent back on save.
     */
    private int mLockState = 0;
    /**
     * When true, saving sends the opposite of mLockState. It is set only after the server reports
     * "Success" for a password check.
     */
    private boolean isWantChangeLockStatus = false;

    /**
     * Five icon resources per array, paired by index with mStrMoodList, so a feeling position is
     * expected in 0..4.
     */
    private int[] mMoodList;
    private int[] mMoodList_True;

    private String[] mStrMoodList;

    /**
     * Same index pairing as the mood arrays, with mStrWeatherList as labels, for weather positions
     * 0..4.
     */
    private int[] mIvWeatherList;
    private int[] mIvWeatherList_True;

    private String[] mStrWeatherList;

    /**
     * Last password typed in the dialog, cut to at most four characters; it is used both for
     * verification and for setting a new whole lock.
     */
    private String mPassword;

    /**
     * Copied from the entry and sent back unchanged on save.
     */
    private int mFeelingPosition;
    private int mWeatherPosition;

    private SECRETE mSecrete;

    /**
     * 日记实体类
     */
    private GetDiaryListResponse.ListBean obj;


    @Override
    protected void initInject() {
        // Fills mPresenter through the activity component; initViewAndData calls mPresenter, so
        // that call relies on this injection having been done first.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mMoodList =
                new int[]{R.mipmap.ic_laugh, R.mipmap.ic_spit, R.mipmap.ic_frown, R.mipmap.ic_depress, R.mipmap.ic_cry};

        mMoodList_True =
                new int[]{R.mipmap.ic_laugh_true, R.mipmap.ic_spit_true, R.mipmap
                        .ic_frown_true, R.mipmap.ic_depress_true, R.mipmap.ic_cry_true};

        mStrMoodList =
                new String[]{"开怀大笑", "呕吐", "皱眉", "沮丧", "大哭"};

        mIvWeatherList =
                new int[]{R.mipmap.ic_sun, R.mipmap.ic_cloud, R.mipmap.ic_little_rain,
                        R.mipmap.ic_thunderstorm, R.mipmap.ic_big_rain};

        mIvWeatherList_True =
                new int[]{R.mipmap.ic_sun_true, R.mipmap.ic_cloud_true, R.mipmap.ic_little_rain_true,
                        R.mipmap.ic_thunderstorm_true, R.mipmap.ic_big_rain_true};

        mStrWeatherList =
                new String[]{"晴", "多云", "小雨", "雷雨", "大雨"};

        Intent intent = getIntent();
        // When the "obj" extra is missing, nothing is loaded and content, lock state and positions
        // stay at their defaults.
        obj = (GetDiaryListResponse.ListBean) intent.getSerializableExtra("obj");

        if (obj != null) {
            tv_Diary_Content.setText(obj.getContent());
            mLockState = obj.getIsSecret();
            mFeelingPosition = obj.getFeeling();
            mWeatherPosition = obj.getWeather();

            // updateTime must hold a space before the time part; split[1].substring(0, 5) keeps
            // "hh:mm" from "hh:mm:ss", and input without a space makes split[1] throw
            // ArrayIndexOutOfBoundsException.
            String[] split = obj.getUpdateTime().split(" ");
            String substring = split[1].substring(0, 5);
        }

        //重新获取服务器中用户的密码设置状态
        mPresenter.getDiaryPassword();
        // The header shows today's date, not the entry's own date.
        setInitialDate();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release and finishes without saving, so edited text and any
        // pending lock change are dropped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    private void setInitialDate() {
        //第一步获得日历对象
        Calendar calendar = Calendar.getInstance();
        //第二步获得年、月、日
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1..12.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        //第三步获得时、分
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // The date string is built without zero padding and with a trailing dash, for example
        // month 3 and day 7 give "yyyy-3-7-".
        String week = DateUtil.dateToWeek(year + "-" + month + "-" + day + "-");
        tv_date.setText(year + "" + "年" + month + "月" + day + "日" + " " + week);
    }

    private void setNowTime() {
        //第一步获得日历对象
        Calendar calendar = Calendar.getInstance();
        //第二步获得时、分
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update_diary;
    }

    @Override
    public void httpCallbackAddDiary(BaseResponse res) {
        // Only a successful response closes the screen; a failed one leaves it open without a
        // message.
        if (res.isSuccess()) {
            ToastUtils.longShowStr(this, "日记添加成功！");
            finish();
        }
    }

    @Override
    public void httpErrorAddDiary(String error) {

    }

    @Override
    public void httpCallbackGetDiaryPassword(GetDiarySecretResponse secrete) {
        //若返回数据中的result为null，说明并未设置密码
        if (secrete.getResult() == null || secrete.getResult().equals("")) {
            mSecrete = SECRETE.Null_Secrete;
        }
    }

    @Override
    public void httpErrorGetDiaryPassword(String error) {

    }


    @Override
    public void httpCallbacksetDiarySecret(BaseResponse res) {

    }

    @Override
    public void httpErrorsetDiarySecret(String error) {

    }

    @OnClick({R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //保存按钮-》修改日记信息，日记状态，天气状况和心情，日记锁的状态
            case R.id.tv_save:
                // Removes the dashes from today's date so it parses as one number, e.g.
                // "yyyy-MM-dd" becomes yyyyMMdd; any non-digit left makes parseInt throw
                // NumberFormatException.
                int date = Integer.parseInt(DateTool.getDate().replaceAll("-",""));
                String content = tv_Diary_Content.getText().toString();
                // Needs the entry from the Intent; obj must be non-null here.
                String id = obj.getId();

                UpdateDiaryBean bean = new UpdateDiaryBean();
                UpdateDiaryBean.ParamBean paramBean = new UpdateDiaryBean.ParamBean();
                paramBean.setContent(content);
                paramBean.setDate(date);
                // Inverts the lock only after a verified password, e.g. mLockState 1 with a
                // verified password sends 0, and without verification sends 1.
                if (isWantChangeLockStatus) {
                    paramBean.setIsSecret(mLockState == 0 ? 1 : 0);
                } else {
                    paramBean.setIsSecret(mLockState);
                }
                paramBean.setFeeling(mFeelingPosition);
                paramBean.setWeather(mWeatherPosition);
                bean.setParam(paramBean);

                // The result comes back through httpCallback_UpdateDiary or httpError_UpdateDiary.
                mPresenter.updateDiary(id, bean);
                break;

            default:
                break;
        }
    }

    /**
     * Builds a full-screen password dialog whose prompt depends on whether a password exists, and
     * routes the typed password either to a new whole lock or to server verification.
     */
    private void showLockDialog() {
        View inflate = View.inflate(this, R.layout.dialog_input_password, null);

        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        ImageView iv_sure = inflate.findViewById(R.id.iv_sure);
        final PasswordView et_password = inflate.findViewById(R.id.password);
        TextView tv_input_password = inflate.findViewById(R.id.tv_input_password);

        if (mSecrete == SECRETE.Null_Secrete) {
            tv_input_password.setText("请输入新密码");
        } else {
            tv_input_password.setText("请输入密码");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(inflate);
        final AlertDialog dialog = builder.create();
        // A transparent window background leaves only the dialog layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // Size is applied after show(), stretching the dialog window to the display's full width
        // and height in pixels.
        Window dialogWindow = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 1); //宽度设置为屏幕宽度
        p.height = (int) (d.getHeight() * 1); //高度设置为屏幕高度
        dialogWindow.setAttributes(p);

        iv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPassword = et_password.getText().toString();
                // Keeps the first four characters; shorter input, including an empty one, is used
                // as typed.
                if (mPassword.length() > 4) {
                    mPassword = mPassword.substring(0, 4);
                }

                //当检测到设置的密码为空时，说明要提供设置密码了，当并未进行密码设置时
                if (mSecrete == SECRETE.Null_Secrete) {
                    //存储的是加锁状态
                    mLockState = 1;
                    // Sends locked=1 together with the new password at once; the entry's own flag
                    // still changes only when save is pressed.
                    setLockAndPassword(mLockState);
                    ToastUtils.shortShowStr(UpdateDiaryActivity.this, "已添加加锁选项，请点击保存完成加锁！");
                } else {
                    VerifyBean bean = new VerifyBean();
                    VerifyBean.ParamBean paramBean = new VerifyBean.ParamBean();
                    paramBean.setSecret(mPassword);

                    bean.setParam(paramBean);

                    // The verification outcome arrives in httpCallbackverifySecret or
                    // httpErrorverifySecret.
                    mPresenter.verifySecret(bean);
                }

                // The dialog closes in both branches, before the server has answered.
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
    public void httpCallbackverifySecret(VerifyResponse secrete) {
        String msg = secrete.getMsg();

        // Only an exact "Success" message arms the lock flip; any other message is shown to the
        // user as it is.
        if (msg.equals("Success")) {
            ToastUtils.shortShowStr(UpdateDiaryActivity.this, msg);
            isWantChangeLockStatus = true;
            // The hint follows the current flag: 0 means the save will add a lock, 1 means it will
            // remove it.
            if (mLockState == 0) {
                ToastUtils.shortShowStr(UpdateDiaryActivity.this, "已添加加锁选项，请点击保存完成加锁！");
            } else {
                ToastUtils.shortShowStr(UpdateDiaryActivity.this, "已添加去锁选项，请点击保存完成加锁！");
            }
        } else {
            ToastUtils.shortShowStr(UpdateDiaryActivity.this, msg);
        }
    }


    @Override
    public void httpErrorverifySecret(String error) {
        // A failed verification request leaves isWantChangeLockStatus as it was.
        ToastUtils.shortShowStr(UpdateDiaryActivity.this, "修改失败，请重试！");
    }


    @Override
    public void httpCallback_UpdateDiary(BaseResponse res) {
        // A failed response keeps the screen open so the user can save again.
        if (res.isSuccess()) {
            ToastUtils.shortShowStr(UpdateDiaryActivity.this, "修改完成！");
            finish();
        } else {
            ToastUtils.shortShowStr(UpdateDiaryActivity.this, "修改失败，请重试！");
        }
    }

    @Override
    public void httpError_UpdateDiary(String error) {
        ToastUtils.shortShowStr(UpdateDiaryActivity.this, "修改失败，请重试！");
    }

    @Override
    public void httpCallbackSetWholeLockStatus(SetWholeLockStatusResponse res) {
        String msg = res.getMsg();

        // A confirmed whole-lock change leaves mLockState at 1, which the next save sends as it is.
        if (msg.equals("Success")) {
            ToastUtils.shortShowStr(UpdateDiaryActivity.this, msg);
            // Clears an earlier verified flip so that the next save does not invert the 1 set by
            // the dialog.
            isWantChangeLockStatus = false;
        }
    }

    @Override
    public void httpErrorSetWholeLockStatus(String error) {

    }

    /**
     * Sends the requested lock flag with mPassword, so the dialog must have stored the password
     * before this call.
     */
    private void setLockAndPassword(int locked) {
        SetWholeLockStatusBean bean = new SetWholeLockStatusBean();
        SetWholeLockStatusBean.ParamBean paramBean = new SetWholeLockStatusBean.ParamBean();
        paramBean.setLocked(locked);
        paramBean.setSecret(mPassword);
        bean.setParam(paramBean);
        mPresenter.setWholeLockStatus(bean);
    }
}
