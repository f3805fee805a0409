/*
 * Contract for a home screen. The presenter's getList, login and getAccountInformation each answer
 * through the httpCallback overload for their response type, and all failures share the single
 * httpError.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.bean.GetBSListBean;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.response.LoginResponse;

public interface HomeContract {

 interface View extends BaseMvpCallback {

  void httpCallback(DailyReadingListResponse response);

  void httpError(String msg);

  void httpCallback(LoginResponse response);

  void httpCallback(AccountInformationResponse response);
 }

 interface Presenter {
  void getList(GetBSListBean getBSListBean);
  void login(User user);
  void getAccountInformation();
 }
}
