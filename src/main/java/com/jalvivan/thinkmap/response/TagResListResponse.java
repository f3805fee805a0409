/*
 * Declares no fields of its own; only the inherited status fields and untyped result are read.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;


/**
 * Reply to POST tag-res/list.
 */
public class TagResListResponse extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;
}
