package com.jalvivan.thinkmap.bean;

import com.jalvivan.thinkmap.base.BaseResponse;


/**
 * Reply to POST thinkmap-secret/ (lock status): msg "Success" means it was saved.
 */
public class SetWholeLockStatusResponse extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;
}
