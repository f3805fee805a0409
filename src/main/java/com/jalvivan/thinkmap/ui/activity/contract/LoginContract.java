/*
 * Contract for a login screen. login takes a User and getAccountInformation takes nothing; their
 * results return through two httpCallback overloads, told apart by response type, and failures go
 * through httpError.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.LoginResponse;

public interface LoginContract {

 interface View extends BaseMvpCallback {

  void httpCallback(LoginResponse response);

  void httpError(String msg);

  void httpCallback(AccountInformationResponse accountInformationResponse);
 }

 interface Presenter {
  void login(User user);

  void getAccountInformation();
 }
}
