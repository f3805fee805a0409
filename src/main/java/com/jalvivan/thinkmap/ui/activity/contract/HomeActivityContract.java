/*
 * Contract for a home activity. The presenter checks the app version, loads the diary list,
 * verifies a secret, logs in and fetches account information. The diary list, version check and
 * secret verification have named error methods. Login, version and account results share
 * httpCallback overloads, picked by response type.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.bean.GetDiaryBean;
import com.jalvivan.thinkmap.bean.VerifyBean;
import com.jalvivan.thinkmap.bean.VersionUpdataBean;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.GetDiaryListResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.response.VerifyResponse;
import com.jalvivan.thinkmap.response.VersionUpdataResponse;

public interface HomeActivityContract {

 interface View extends BaseMvpCallback {

  void httpErrorGetDiaryList(String msg);

  void httpErrorSettingVersion(String msg);

  void httpCallbackGetDiaryList(GetDiaryListResponse response);

  void httpErrorverifySecret(String msg);

  /**
   * Generic error method; login and getAccountInformation have no request-specific error method in
   * this View, so their failures can only be reported here.
   */
  void httpError(String msg);

  void httpCallback(LoginResponse response);

  void httpCallback(VersionUpdataResponse response);

  void httpCallback(AccountInformationResponse response);

  void httpCallbackverifySecret(VerifyResponse response);
 }

 interface Presenter {
  void settingVersion(VersionUpdataBean versionUpdataBean);
  void getDiaryList(GetDiaryBean getDiaryBean);
  void verifySecret(VerifyBean verifyBean);
  void login(User user);
  void getAccountInformation();
 }
}
