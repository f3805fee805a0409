package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;


/**
 * Reply to POST thinkmap-secret/verify: msg "Success" means the secret matched.
 */
public class VerifyResponse extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;
}
