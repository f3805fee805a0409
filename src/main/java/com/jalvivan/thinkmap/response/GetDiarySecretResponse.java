package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;

import java.io.Serializable;

/**
 * Reply to GET thinkmap-secret/: a null result means no password is set.
 */
public class GetDiarySecretResponse extends BaseResponse<GetDiarySecretResponse.ResultBean> {
    private static final long serialVersionUID = 1L;

    public static class ResultBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
