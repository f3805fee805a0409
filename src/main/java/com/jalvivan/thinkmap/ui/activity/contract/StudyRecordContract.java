/*
 * Contract for a study record screen. getList and getHistoryList deliver a
 * DailyReadingListResponse and a HistoryListResponse through two httpCallback overloads, selected
 * by argument type, and either failure goes to the single httpError.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.bean.GetBSListBean;
import com.jalvivan.thinkmap.bean.GetHistoryListBean;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.response.HistoryListResponse;

public interface StudyRecordContract {

 interface View extends BaseMvpCallback {

  void httpCallback(DailyReadingListResponse response);

  void httpCallback(HistoryListResponse response);

  void httpError(String msg);
 }

 interface Presenter {
  void getList(GetBSListBean getBSListBean);
  void getHistoryList(GetHistoryListBean getHistoryListBean);
 }
}
