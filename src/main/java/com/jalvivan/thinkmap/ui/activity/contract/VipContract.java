/*
 * Declares both sides of the membership and course purchase screens: each Presenter method starts
 * one request, and the View later receives either a response object or an error string for it.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.bean.AddPayOrderBean;
import com.jalvivan.thinkmap.bean.GoodsListBean;
import com.jalvivan.thinkmap.bean.NodeListBean;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.AddPayOrderResponse;
import com.jalvivan.thinkmap.response.GoodsListResponse;
import com.jalvivan.thinkmap.response.MemberLevelResponse;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.response.QueryOrderResponse;

/**
 * 会员与课程购买（VipActivity、CoursePurchaseActivity）。
 * 下单、查单、账户信息、会员等级列表共用 httpError；课程列表、课程会员等级、商品列表各有自己的错误回调。
 */
public interface VipContract {
    /**
     * Four response types share the overloaded httpCallback, so the compiler picks the overload
     * from the static response type. Course member levels come back as the same
     * MemberLevelResponse type, so they use the separately named httpCallback_GetMemberCouseLevel.
     */
    interface View extends BaseMvpCallback {
        /** 课程列表 **/
        void httpCallbackGetCourseList(NodeListResponse response);
        void httpErrorGetCourseList(String error);

        /** 下单 **/
        void httpCallback(AddPayOrderResponse response);

        /** 查询订单 **/
        void httpCallback(QueryOrderResponse response);

        /** 账户信息 **/
        void httpCallback(AccountInformationResponse response);

        /** 会员等级列表 **/
        void httpCallback(MemberLevelResponse response);

        void httpError(String error);

        /** 课程会员等级 **/
        void httpCallback_GetMemberCouseLevel(MemberLevelResponse response);
        void httpError_GetMemberCouseLevel(String error);

        /** 商品列表 **/
        void httpCallback_GoodsList(GoodsListResponse response);
        void httpError_GoodsList(String error);
    }

    /**
     * Each method only starts a request; its result reaches the matching View callback later.
     */
    interface Presenter {
        void getNodeList(NodeListBean nodeListBean);

        void addPayOrder(AddPayOrderBean addPayOrderBean);

        void queryOrder(String id);

        void getAccountInformation();

        void getCourseMemberLevel(String id);

        void goodsList(GoodsListBean goodsListBean);

        void getMemberLevel();
    }
}
