/*
 * Connects a web URL screen to a presenter that fetches account information and logs a user in.
 * Results arrive through httpCallback overloads chosen by response type, and failures arrive
 * through httpError.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.dragger.bean.User;
import com.jalvivan.thinkmap.response.AccountInformationResponse;
import com.jalvivan.thinkmap.response.LoginResponse;

public interface WebUrlContract {
    interface View extends BaseMvpCallback {
        void httpCallback(AccountInformationResponse response);
        void httpError(String error);

        void httpCallback(BaseResponse response);

        void httpCallback(LoginResponse response);
    }

    interface Presenter {
        void getAccountInformation();

        void login(User user);
    }
}
