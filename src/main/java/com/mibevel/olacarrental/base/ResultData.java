package com.mibevel.olacarrental.base;

/**
 * An answer whose data is one object.
 */
public class ResultData<T> extends BaseBean {
    private T data;

    public T getData() {
        return data;
    }
}
