/*
 * Common reply envelope with settable success, msg and result, where the type argument fixes
 * result's type. Subclasses such as GetNoteListResponse add top-level fields beside these three.
 */
package com.jalvivan.thinkmap.base;

import java.io.Serializable;

/**
 * 接口返回的公共结构：success、msg、result
 */
public class BaseResponse<T> implements Serializable {

    private boolean success;
    private String msg;
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
