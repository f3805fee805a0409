/*
 * Adds no fields; its result is read as an untyped Object.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;


/**
 * Reply to GET motto/daily.
 */
public class DailyReadingTitleResponse extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;
}
