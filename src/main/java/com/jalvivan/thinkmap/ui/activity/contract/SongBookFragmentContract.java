/*
 * Contract for a resource list view. getResList results arrive as a ResourceResponse and
 * changeCollect results as a BaseResponse, each on its own httpCallback overload, with httpError
 * for failures.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.GetResBean;
import com.jalvivan.thinkmap.response.ResourceResponse;

public interface SongBookFragmentContract {

 interface View extends BaseMvpCallback {
  void httpError(String msg);
  void httpCallback(BaseResponse baseResponse);

  void httpCallback(ResourceResponse response);
 }

 interface Presenter {
  void getResList(GetResBean getResBean);
  void changeCollect(String id,String flag);
 }
}
