/*
 * Contract for a splash screen. selectSplash takes a VersionUpdataBean, and the view receives a
 * VersionUpdataResponse or AccountInformationResponse on separate httpCallback overloads; failures
 * go to httpError.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.bean.VersionUpdataBean;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.VersionUpdataResponse;

public interface SplashContract {

 interface View extends BaseMvpCallback {

  void httpError(String msg);
  void httpCallback(VersionUpdataResponse response);
  void httpCallback(AccountInformationResponse response);

 }

 interface Presenter {
  void selectSplash(VersionUpdataBean versionUpdataBean);
  void getAccountInformation();
 }
}
