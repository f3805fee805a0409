/*
 * Contract for a registration screen. The presenter registers from a RegisterBean, logs in with a
 * User and fetches account information. The view receives a BaseResponse, LoginResponse or
 * AccountInformationResponse through httpCallback overloads, and failures through httpError.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.RegisterBean;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.LoginResponse;

public interface RegisterContract {

 interface View extends BaseMvpCallback {

  void httpCallback(AccountInformationResponse response);

  void httpCallback(BaseResponse response);

  void httpError(String msg);

  void httpCallback(LoginResponse loginResponse);
 }

 interface Presenter {
  void register(RegisterBean registerBean);

  void getAccountInformation();

  void login(User user);
 }
}
