/*
 * Contract for a settings screen. It covers the version check, logout, account information, the
 * whole-lock status and the diary password and secret. Lock, password and secret operations each
 * have named success and error methods. Version, account and plain BaseResponse results arrive on
 * httpCallback overloads, with httpError for the rest.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.GetWholeLockStatusBean;
import com.jalvivan.thinkmap.bean.SetDiarySecretBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusResponse;
import com.jalvivan.thinkmap.bean.VerifyBean;
import com.jalvivan.thinkmap.bean.VersionUpdataBean;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.GetDiarySecretResponse;
import com.jalvivan.thinkmap.response.VerifyResponse;
import com.jalvivan.thinkmap.response.VersionUpdataResponse;

public interface SettingContract {

 interface View extends BaseMvpCallback {

  void httpError(String msg);

  void httpCallback(VersionUpdataResponse response);

  void httpErrorGetDiaryPassword(String msg);

  void httpErrorGetDiarySecretStatus(String msg);

  /**
   * Named for diary secret status but typed with GetWholeLockStatusBean, matching
   * getWholeLockStatus, so search both names when tracing that request.
   */
  void httpCallbackGetDiarySecretStatus(GetWholeLockStatusBean response);

  void httpCallbackGetDiaryPassword(GetDiarySecretResponse response);

  void httpErrorsetDiarySecret(String msg);

  void httpErrorverifySecret(String msg);

  void httpErrorSetWholeLockStatus(String msg);

  void httpCallbacksetDiarySecret(BaseResponse response);

  void httpCallbackverifySecret(VerifyResponse response);

  void httpCallbackSetWholeLockStatus(SetWholeLockStatusResponse setWholeLockStatusResponse);

  void httpCallback(AccountInformationResponse response);

  /**
   * The only overload for a plain BaseResponse, so any request answered with that type lands here
   * and the view must know which one was pending.
   */
  void httpCallback(BaseResponse response);
 }

 interface Presenter {
  void settingVersion(VersionUpdataBean versionUpdataBean);

  void logOut();

  void getAccountInformation();

  void setWholeLockStatus(SetWholeLockStatusBean setWholeLockStatusBean);

  void getWholeLockStatus();

  void getDiaryPassword();

  void setDiarySecret(SetDiarySecretBean setDiarySecretBean);

  void verifySecret(VerifyBean verifyBean);
 }
}
