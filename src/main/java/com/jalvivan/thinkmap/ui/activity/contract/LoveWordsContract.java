/*
 * Contract for a love-words screen. getList and getTitle deliver a DailyReadingListResponse and a
 * DailyReadingTitleResponse to matching httpCallback overloads, with httpError for failures.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.bean.GetBSListBean;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.response.DailyReadingTitleResponse;

public interface LoveWordsContract {

 interface View extends BaseMvpCallback {

  void httpCallback(DailyReadingListResponse response);

  void httpError(String msg);

  void httpCallback(DailyReadingTitleResponse response);
 }

 interface Presenter {
  void getList(GetBSListBean getBSListBean);
  void getTitle();

 }
}
