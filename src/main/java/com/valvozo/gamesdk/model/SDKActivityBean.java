/*
 * Data holder for one activity entry: the image to display and the address to open when it is
 * tapped, both null until set.
 */
package com.valvozo.gamesdk.model;

public class SDKActivityBean {
    /**
     * 图片：活动图
     * url：点击后跳转的地址
     **/
    private String imgurl;
    private String tourl;

    public String getImgurl() {
        return imgurl;
    }

    public String getTourl() {
        return tourl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setTourl(String tourl) {
        this.tourl = tourl;
    }


}
