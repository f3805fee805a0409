/*
 * Links a video details screen to its presenter. The presenter enshrines, shares, records learning
 * time, fetches resource lists and nodes, and loads resource or chapter details. The view receives
 * each result through an httpCallback overload picked by the response's static type.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.EnshrineBean;
import com.jalvivan.thinkmap.bean.GetResBean;
import com.jalvivan.thinkmap.bean.LearningTimeBean;
import com.jalvivan.thinkmap.bean.NodeListBean;
import com.jalvivan.thinkmap.bean.ShareBean;
import com.jalvivan.thinkmap.response.ChapterResInformationResponse;
import com.jalvivan.thinkmap.response.EnshrineResponse;
import com.jalvivan.thinkmap.response.LearningTimeResponse;
import com.jalvivan.thinkmap.response.NodeListResponse;
import com.jalvivan.thinkmap.response.ResInformationResponse;
import com.jalvivan.thinkmap.response.ResourceResponse;

public interface VideoDetailsContract {
    interface View extends BaseMvpCallback {
        void httpCallback(EnshrineResponse response);
        /**
         * This is the only error callback in the View, so every failed request lands here and the
         * message alone must show which call failed.
         */
        void httpError(String error);

        void httpCallback(BaseResponse response);

        void httpCallback(LearningTimeResponse response);

        void httpCallback(ResourceResponse response);

        void httpCallback(NodeListResponse response);

        void httpCallback(ResInformationResponse response);
        void httpCallback(ChapterResInformationResponse response);
    }

    interface Presenter {
        void enshrine(EnshrineBean enshrineBean);
        void share(ShareBean shareBean);

        void learningTime(LearningTimeBean learningTimeBean);
        void getResList(GetResBean getResBean);
        void getNodeList(NodeListBean nodeListBean);

        /**
         * Both detail lookups take only an id string, unlike the list requests above, which take
         * beans.
         */
        void getResInformation(String id);
        void getChapterResInformation(String id);
        void setHistoryState(String id);//设置为历史记录
    }
}
