/*
 * Holds a UserInfos under param and implements Serializable; toString embeds param's own string
 * form, or the word null when param is unset.
 */
package com.jalvivan.thinkmap.dragger.bean;

import com.jalvivan.thinkmap.bean.UserInfos;

import java.io.Serializable;

/**
 * 缓存用户类
 */
public class User implements Serializable {

    private UserInfos param;

    @Override
    public String toString() {
        return "User{" +
                "param=" + param +
                '}';
    }

    public UserInfos getParam() {
        return param;
    }

    public void setParam(UserInfos param) {
        this.param = param;
    }


}
