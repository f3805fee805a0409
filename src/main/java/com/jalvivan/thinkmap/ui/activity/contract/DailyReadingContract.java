/*
 * Contract for a reading screen. The presenter's getList and getTitle deliver a list response and
 * a title response to matching httpCallback overloads, and failures go to httpError.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.bean.GetBSListBean;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.response.DailyReadingTitleResponse;

public interface DailyReadingContract {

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
