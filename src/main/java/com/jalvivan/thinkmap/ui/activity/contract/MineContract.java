/*
 * Contract for a personal account screen. The presenter loads study history, checks the version,
 * logs in and out, fetches account data, lists collected items, toggles a collection by id and
 * state and loads the user's own history. Most results use httpCallback overloads, picked by
 * response type. The two BaseResponse results need distinct names, httpCallbackLogin and
 * httpCallbackChangeCollect, because a single overload could not tell them apart.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.GetHistoryListBean;
import com.jalvivan.thinkmap.bean.GetHistoryMeBean;
import com.jalvivan.thinkmap.bean.GetStarCookBookListBean;
import com.jalvivan.thinkmap.bean.VersionUpdataBean;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.HistoryListResponse;
import com.jalvivan.thinkmap.response.HistoryMeResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.response.StarListResponse;
import com.jalvivan.thinkmap.response.VersionUpdataResponse;

public interface MineContract {

 interface View extends BaseMvpCallback {

  void httpCallback(HistoryListResponse response);

  void httpCallback(VersionUpdataResponse response);

  void httpCallback(LoginResponse response);

  void httpCallback(AccountInformationResponse response);

  void httpCallback(StarListResponse response);

  void httpCallbackLogin(BaseResponse baseResponse);

  void httpCallbackChangeCollect(BaseResponse baseResponse);

  /**
   * This View has no generic httpError; only the collect change and own-history requests have an
   * error method to report through.
   */
  void httpErrorChangeCollect(String msg);

  void httpErrorHistoryMe(String msg);

  void httpCallbackHistoryMe(HistoryMeResponse response);
 }

 interface Presenter {
  void getHistoryList(GetHistoryListBean getHistoryListBean);

  void settingVersion(VersionUpdataBean versionUpdataBean);

  void login(User user);

  void logOut();

  void getAccountInformation();

  void getCollectList(GetStarCookBookListBean getStarCookBookListBean);

  void changeCollect(String id,String state);

  void getMeHistoryList(GetHistoryMeBean getHistoryMeBean);
 }
}
