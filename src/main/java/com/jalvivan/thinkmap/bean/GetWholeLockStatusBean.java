package com.jalvivan.thinkmap.bean;

import com.jalvivan.thinkmap.base.BaseResponse;


/**
 * Reply to GET thinkmap-secret/ (lock status).
 */
public class GetWholeLockStatusBean extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;
}
