/*
 * Contract for sending feedback. The presenter's single feedBack request reports back through
 * httpCallback with a BaseResponse or through httpError with a message.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.FeedBackBean;

public interface HelpFeedbackContract {

 interface View extends BaseMvpCallback {
  void httpCallback(BaseResponse baseResponse);
  void httpError(String msg);

 }

 interface Presenter {
  void feedBack(FeedBackBean feedBackBean);
 }
}
