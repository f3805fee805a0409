package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;


/**
 * Reply to login and register: result is the token string.
 */
public class LoginResponse extends BaseResponse<String> {
    private static final long serialVersionUID = 1L;
}
