/*
 * Contract for a song book screen. The presenter loads a list and a collected list and toggles
 * collection by id and flag. List results arrive on httpCallback overloads, picked by response
 * type. Collect changes use their own success and error methods, and other failures use httpError.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.GetBSListBean;
import com.jalvivan.thinkmap.bean.GetStarCookBookListBean;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.response.StarListResponse;

public interface SongBookContract {

 interface View extends BaseMvpCallback {

  void httpCallback(DailyReadingListResponse response);

  void httpError(String msg);

  void httpCallback(StarListResponse response);

  void httpCallbackChangeCollect(BaseResponse baseResponse);

  void httpErrorChangeCollect(String msg);
 }

 interface Presenter {
  void getList(GetBSListBean getBSListBean);
  void getCollectList(GetStarCookBookListBean getStarCookBookListBean);
  void changeCollect(String id,String flag);
 }
}
