/*
 * Contract for a home screen whose presenter issues nine requests. These cover two lists from
 * GetBSListBean, recommendations, goods, login, account information, tagged resources, a node list
 * and a course self tree by id. Results are split two ways. Some arrive on httpCallback overloads,
 * picked by response type. Others arrive on named pairs such as httpCallback_GoodsList and
 * httpError_GoodsList, so the implementation must wire each request to the right one.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.bean.GetBSListBean;
import com.jalvivan.thinkmap.bean.GetBookListBean;
import com.jalvivan.thinkmap.bean.GetTagResBean;
import com.jalvivan.thinkmap.bean.GoodsListBean;
import com.jalvivan.thinkmap.bean.NodeListBean;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.DailyReadingListResponse;
import com.jalvivan.thinkmap.response.GoodsListResponse;
import com.jalvivan.thinkmap.response.LoginResponse;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.response.ResourceResponse;
import com.jalvivan.thinkmap.response.SelfTreeResponse;
import com.jalvivan.thinkmap.response.TagResListResponse;

public interface HomeContractTrue {

 interface View extends BaseMvpCallback {

  void httpCallback(DailyReadingListResponse response);

  void httpError(String msg);

  void httpCallback(LoginResponse response);

  /**
   * The extra type string lets the view tell which request a ResourceResponse belongs to, since
   * several requests could yield that same response type.
   */
  void httpCallback(ResourceResponse response, String type);

  void httpCallback(AccountInformationResponse response);

  /**
   * Takes the same DailyReadingListResponse type as httpCallback, so the separate name is what
   * keeps the love-word list apart from the getList result.
   */
  void httpLoveWordTechnogyCallback(DailyReadingListResponse response);

  void httpLoveWordTechnogyError(String msg);

  void httpError_GoodsList(String msg);

  void httpCallback_GoodsList(GoodsListResponse response);

  void httpCallback(TagResListResponse response);

  /**
   * The course list and self-tree results use named methods, not overloads, each with its own
   * error method below.
   */
  void httpCallbackGetCourseList(NodeListResponse response);

  void httpCallbackGetCourseSelfTree(SelfTreeResponse response);

  void httpErrorGetCourseList(String msg);

  void httpErrorGetCourseSelfTree(String msg);
 }

 interface Presenter {
  void getList(GetBSListBean getBSListBean);

  void getRecommondList(GetBookListBean getBookListBean);

  void goodsList(GoodsListBean goodsListBean);

  void login(User user);

  void getAccountInformation();

  void getLoveWordTechnologyList(GetBSListBean getBSListBean);

  void getTagResList(GetTagResBean getTagResBean);

  void getNodeList(NodeListBean nodeListBean);

  void getCourseSelfTree(String id);
 }
}
