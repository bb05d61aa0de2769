package com.mibevel.olacarrental.base;

/**
 * The server's answer: code 1 is success, -4 not logged in; msg is shown to the user.
 */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
