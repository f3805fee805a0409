/*
 * Adds no fields; the reply is read through BaseResponse's status fields and its untyped result.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;


/**
 * Reply to POST share/.
 */
public class NoteListResponse extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;
}
