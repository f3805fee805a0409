/*
 * Pairs a teaching screen's presenter requests with view callbacks. Each Presenter method takes a
 * request bean, and the View gets the result either as a typed response or as an error string
 * through its own callback. The implementing presenter decides which View callback a given request
 * reaches.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.bean.GetHistoryMeBean;
import com.jalvivan.thinkmap.bean.GetResBean;
import com.jalvivan.thinkmap.bean.GoodsListBean;
import com.jalvivan.thinkmap.bean.GoodsMeListBean;
import com.jalvivan.thinkmap.bean.NodeListBean;
import com.jalvivan.thinkmap.response.GoodsListResponse;
import com.jalvivan.thinkmap.response.HistoryMeResponse;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.response.ResourceResponse;

public interface TeachContract {
    interface View extends BaseMvpCallback {
        void httpCallback(ResourceResponse response);
        void httpError(String error);

        /**
         * 当前正在学习的课程
         * @param response
         */
        void httpCallbackGetCourseList(NodeListResponse response);
        void httpErrorGetCourseList(String error);

        /**
         * 我的历史位置
         * @param response
         */
        void httpCallbackHistoryMe(HistoryMeResponse response);
        void httpErrorHistoryMe(String error);


        /**
         * 我已购买的数据
         */
        void httpCallback_GoodsList(GoodsListResponse response);
        void httpError_GoodsList(String error);

        /**
         * Second httpCallback overload. Java picks it at compile time when the argument's static
         * type is GoodsListResponse, while a ResourceResponse goes to the first overload.
         */
        void httpCallback(GoodsListResponse response);
    }

    interface Presenter {
        void getResList(GetResBean getResBean);
        void getNodeList(NodeListBean nodeListBean);
        void getMeHistoryList(GetHistoryMeBean getHistoryMeBean);
        void getHavePurchasedGoodsList(GoodsMeListBean  goodsMeListBean);

        void goodsList(GoodsListBean goodsListBean);
    }
}
