/*
 * Holds two Strings, delid and http, for one image entry; GetOrderByOrderIdEntity keeps a list of
 * these in imgList.
 */
package com.mibevel.olacarrental.entity;

public class ImgListEntity {

    private String delid ;
    private String http ;

    public String getDelid() {
        return delid;
    }

    public void setDelid(String delid) {
        this.delid = delid;
    }

    public String getHttp() {
        return http;
    }

    public void setHttp(String http) {
        this.http = http;
    }

}
