/*
 * Plain header-bar settings: which buttons and divider line to show, the title and URL text, and
 * two flags for sub-view and title-changing behaviour. Every field starts from a fixed default,
 * and each setter returns this so several options can be set in one chained expression. The class
 * is Serializable, so a configured instance can travel whole wherever Java serialization is used.
 */
package com.valvozo.gamesdk.model;

import java.io.Serializable;

public class CommHeadBean implements Serializable {
    /**
     * Public, static and not final; the value is simply the same text as the field name.
     */
    public static String COMM_HEAD_BEAN="COMM_HEAD_BEAN";
    /**
     * A fixed version number keeps instances serialized earlier readable after the class is
     * recompiled, as long as the fields stay compatible.
     */
    static final long serialVersionUID = 1000L;
    private boolean showBack = true;
    private boolean showClose = true;
    private boolean showPartingLine = true;
    /**
     * Fixed default title, used when neither the two-argument constructor nor setTitle supplies
     * one.
     */
    private String title = "示例工作室";
    private String url = "";
    private boolean isSubView = true;
    private boolean isChangeTttle = true;

    public CommHeadBean() {
    }

    /**
     * Sets only these four values; showPartingLine, isSubView and isChangeTttle keep their default
     * of true.
     */
    public CommHeadBean(boolean showBack, boolean showClose, String title, String url) {
        this.showBack = showBack;
        this.showClose = showClose;
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }


    public boolean isChangeTttle() {
        return isChangeTttle;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public boolean isShowClose() {
        return showClose;
    }

    public boolean isShowPartingLine() {
        return showPartingLine;
    }

    public boolean isSubView() {
        return isSubView;
    }

    /**
     * Like the other setters, this one returns the same instance, so calls chain, e.g. new
     * CommHeadBean().setShowBack(false).setTitle(t).
     */
    public CommHeadBean setChangeTttle(boolean changeTttle) {
        isChangeTttle = changeTttle;
        return this;
    }

    public CommHeadBean setShowBack(boolean showBack) {
        this.showBack = showBack;
        return this;
    }

    public CommHeadBean setShowClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }

    public CommHeadBean setShowPartingLine(boolean showPartingLine) {
        this.showPartingLine = showPartingLine;
        return this;
    }

    public CommHeadBean setSubView(boolean subView) {
        isSubView = subView;
        return this;
    }

    public CommHeadBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommHeadBean setUrl(String url) {
        this.url = url;
        return this;
    }
}
