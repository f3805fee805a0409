/*
 * Pairs diary requests with view callbacks. The presenter adds or updates a diary, sets or checks
 * a diary secret, reads the encryption state and sets the page-wide lock. The view gets one
 * success callback and one error-string callback per request. Add, update and set-secret report a
 * plain BaseResponse, while the other three use their own response types.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.AddDiaryBean;
import com.jalvivan.thinkmap.bean.SetDiarySecretBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusResponse;
import com.jalvivan.thinkmap.bean.UpdateDiaryBean;
import com.jalvivan.thinkmap.bean.VerifyBean;
import com.jalvivan.thinkmap.response.GetDiarySecretResponse;
import com.jalvivan.thinkmap.response.VerifyResponse;

public interface UpdateDiaryContract {
    interface View extends BaseMvpCallback {
        void httpCallbackAddDiary(BaseResponse response);
        void httpErrorAddDiary(String error);

        void httpCallback_UpdateDiary(BaseResponse response);
        void httpError_UpdateDiary(String error);

        void httpCallbacksetDiarySecret(BaseResponse response);
        void httpErrorsetDiarySecret(String error);

        void httpCallbackverifySecret(VerifyResponse response);
        void httpErrorverifySecret(String error);

        /**
         * 获取日记的加密状态
         * @param response
         */
        void httpCallbackGetDiaryPassword(GetDiarySecretResponse response);
        void httpErrorGetDiaryPassword(String error);

        /**
         * 设置页面日记加密
         * @param response
         */
        void httpCallbackSetWholeLockStatus(SetWholeLockStatusResponse response);
        void httpErrorSetWholeLockStatus(String error);


    }

    interface Presenter {
        void addDiary(AddDiaryBean addDiaryBean);
        /**
         * The diary id is passed as its own argument beside the bean that holds the changes. The
         * result reaches httpCallback_UpdateDiary or httpError_UpdateDiary.
         */
        void updateDiary(String id,UpdateDiaryBean updateDiaryBean);
        void setDiarySecret(SetDiarySecretBean setDiarySecretBean);

        /**
         * Checks a secret described by the bean; the outcome arrives as a VerifyResponse in
         * httpCallbackverifySecret.
         */
        void verifySecret(VerifyBean verifyBean);

        /**
         * 获取日记的加密状态
         */
        void getDiaryPassword();

        /**
         * 设置页面日记加密
         * @param setWholeLockStatusBean
         */
        void setWholeLockStatus(SetWholeLockStatusBean setWholeLockStatusBean);


    }

}
