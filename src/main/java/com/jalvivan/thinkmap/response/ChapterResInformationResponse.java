/*
 * Adds no fields of its own; the result is typed only as Object.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;


/**
 * Reply to GET course-ext/{id}.
 */
public class ChapterResInformationResponse extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;
}
