/*
 * Declares both sides of a screen's MVP contract. The presenter loads notes, own history and
 * resources, toggles collection, logs in and fetches account information. The View keeps note-list
 * and history outcomes on named success and error methods. Other results arrive on httpCallback
 * overloads, picked by response type, and other failures go to httpError.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.GetHistoryMeBean;
import com.jalvivan.thinkmap.bean.GetNoteListBean;
import com.jalvivan.thinkmap.bean.GetNoteListResponse;
import com.jalvivan.thinkmap.bean.GetResBean;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.HistoryMeResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.response.ResourceResponse;

public interface ClothContract {

 interface View extends BaseMvpCallback {
  void httpErrorGetNoteList(String msg);
  void httpErrorHistoryMe(String msg);

  void httpCallback(LoginResponse response);

  void httpCallback(AccountInformationResponse response);

  void httpCallbackGetNoteList(GetNoteListResponse response);

  void httpCallbackHistoryMe(HistoryMeResponse response);

  void httpError(String msg);

  /**
   * Overloads share one name, so the static type of the argument picks the method; passing a bare
   * null would be ambiguous without a cast.
   */
  void httpCallback(BaseResponse baseResponse);

  void httpCallback(ResourceResponse response);
 }

 interface Presenter {
  void getNoteList(GetNoteListBean getNoteListBean);
  void getMeHistoryList(GetHistoryMeBean getHistoryMeBean);
  void changeCollect(String id,String flag);
  void getAccountInformation();
  void login(User user);
  void getResList(GetResBean getResBean);
 }
}
