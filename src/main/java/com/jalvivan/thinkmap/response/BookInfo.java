/*
 * Adds no fields; its result is read as an untyped Object.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;


/**
 * Reply to GET res-ext/{id}.
 */
public class BookInfo extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;
}
