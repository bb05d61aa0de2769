/*
 * Serializable holder for two image URL strings, each null until its setter runs, that can be put
 * in an Intent or Bundle.
 */
package com.mibevel.olacarrental.bean;

import java.io.Serializable;

public class DriverImgBean implements Serializable {
    private String imgOneUrl;
    private String imgTwoUrl;

    public String getImgOneUrl() {
        return imgOneUrl;
    }

    public void setImgOneUrl(String imgOneUrl) {
        this.imgOneUrl = imgOneUrl;
    }

    public String getImgTwoUrl() {
        return imgTwoUrl;
    }

    public void setImgTwoUrl(String imgTwoUrl) {
        this.imgTwoUrl = imgTwoUrl;
    }
}
