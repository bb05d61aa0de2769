package com.mibevel.olacarrental.base;

import java.util.List;

/**
 * An answer whose data is a list.
 */
public class ResultDataList<T> extends BaseBean {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
