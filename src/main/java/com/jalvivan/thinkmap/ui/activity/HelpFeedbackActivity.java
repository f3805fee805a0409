/*
 * Collects feedback text and sends it through HelpFeedbackPresenter.feedBack, wrapped in a
 * FeedBackBean. The presenter answers through httpCallback or httpError. A successful reply thanks
 * the user and closes the screen, and a failed reply shows the server's msg. A transport error
 * shows the generic R.string.erro text instead of the presenter's message.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalvivan.thinkmap.R;
import com.jalvivan.thinkmap.base.BaseMvpActivity;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.FeedBackBean;
import com.jalvivan.thinkmap.ui.activity.contract.HelpFeedbackContract;
import com.jalvivan.thinkmap.ui.activity.presenter.HelpFeedbackPresenter;
import com.jalvivan.thinkmap.utils.TitleBarUtils;
import com.jalvivan.thinkmap.utils.ToastUtils;

/**
 * 帮助反馈：把输入的文字提交到服务器（POST feedback/）
 */
public class HelpFeedbackActivity extends BaseMvpActivity<HelpFeedbackPresenter> implements HelpFeedbackContract.View {

    /**
     * Looked up in initViewAndData before the submit listener is attached, so it is set whenever
     * submit can be clicked.
     */
    private EditText et_feedback;

    @Override
    protected int getLayout() {
        return R.layout.activity_help_feedback;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("帮助反馈");
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_feedback = findViewById(R.id.et_feedback);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first makes whitespace-only input count as empty. For example, three
                // spaces become "", and TextUtils.isEmpty stops the request.
                String content = et_feedback.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.shortShowStr(HelpFeedbackActivity.this, "请输入反馈内容");
                    return;
                }
                FeedBackBean feedBackBean = new FeedBackBean();
                feedBackBean.setContent(content);
                mPresenter.feedBack(feedBackBean);
            }
        });
    }

    @Override
    public void httpCallback(BaseResponse baseResponse) {
        // On failure the screen stays open with the typed text still in the field, so the user can
        // resend it.
        if (baseResponse.isSuccess()) {
            ToastUtils.shortShowStr(this, "反馈成功，感谢您的建议！");
            finish();
        } else {
            ToastUtils.shortShowStr(this, baseResponse.getMsg());
        }
    }

    @Override
    public void httpError(String msg) {
        // The msg argument is not used; every transport error shows the same localized string.
        ToastUtils.shortShowStr(this, getString(R.string.erro));
    }
}
