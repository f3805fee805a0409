/*
 * Adds no fields, so callers read only BaseResponse's status fields and an untyped Object result.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;


/**
 * Reply to POST history/.
 */
public class LearningTimeResponse extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;
}
