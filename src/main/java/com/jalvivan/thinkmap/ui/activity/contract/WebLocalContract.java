/*
 * Connects a local web page screen to its presenter for account information, collect-state
 * changes, login and a combined course-detail-plus-history call. Results return through
 * httpCallback overloads chosen by response type, and the combined call has its own success and
 * error pair.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.Get_CourseDetailInfo_SetHistory_Response;
import com.jalvivan.thinkmap.response.LoginResponse;

public interface WebLocalContract {
    interface View extends BaseMvpCallback {
        void httpCallback(AccountInformationResponse response);
        void httpError(String error);

        void httpCallback(BaseResponse response);

        void httpCallback(LoginResponse response);

        /** 获取课程详情和设置日志信息  **/
        void httpCallback_Get_CourseDetailInfo_SetHistory(Get_CourseDetailInfo_SetHistory_Response response);
        void httpError_Get_CourseDetailInfo_SetHistory(String error);
    }

    interface Presenter {
        void getAccountInformation();

        /**
         * The item id and the new state are both passed as strings.
         */
        void changeCollect(String id,String state);

        void login(User user);

        /** 获取课程详情和设置日志信息  **/
        void Get_CourseDetailInfo_SetHistory(String id);
    }
}
