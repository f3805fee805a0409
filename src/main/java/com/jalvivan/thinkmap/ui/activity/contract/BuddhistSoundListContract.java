/*
 * MVP contract for a list screen. The presenter fetches a list, marks a history state by id and
 * toggles collection by id and flag. Results come back through httpCallback overloads, picked by
 * response type, and failures come back through httpError.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.GetBSListBean;
import com.jalvivan.thinkmap.response.BookInfo;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;

public interface BuddhistSoundListContract {

 interface View extends BaseMvpCallback {

  void httpCallback(DailyReadingListResponse response);
  void httpError(String msg);
  void httpCallback(BaseResponse baseResponse);
  void httpCallback(BookInfo response);

 }

 interface Presenter {
  void getList(GetBSListBean getBSListBean);
  void setHistoryState(String id);
  void changeCollect(String id,String flag);
 }
}
