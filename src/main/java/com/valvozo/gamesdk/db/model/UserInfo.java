/*
 * Holds one cached account. The static constants name the user_info table and its columns for
 * GameDatabase's SQL and ContentValues. The instance fields carry the row values, plus password,
 * validate code and SMS type, which are not part of the table. getUserInfo fills an instance from
 * a login model, and getUserShowText picks the first non-empty of name, mobile and user ID.
 */
package com.valvozo.gamesdk.db.model;

import android.text.TextUtils;

public class UserInfo {
    public static final String TABLE_NAME = "user_info";
    public static final String ID = "id";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_PWD = "user_pwd";
    public static final String MOBILE = "mobile";
    public static final String LOGIN_TOKEN = "login_token";
    public static final String LAST_LOGIN_TIME = "last_login_time";

    /**
     * Stays -1 until a row read by GameDatabase.getLastUser sets the real row ID.
     */
    private int id = -1;
    private String userID = "";
    private String userName = "";
    private String userPwd = "";
    private String mobile = "";
    private String loginToken = "";
    /**
     * Set through setLastLoginTime and shown in toString, but getLastLoginTime does not read it.
     */
    private String lastLoginTime = "";

    private String password = "";
    private String validateCode = "";
    private String smsType = "";

    /**
     * Copies only the five identity fields, so id stays -1 and lastLoginTime stays empty.
     */
    public static UserInfo getUserInfo(UserLoginModel model) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserID(model.getUser_id());
        userInfo.setUserName(model.getUser_name());
        userInfo.setUserPwd(model.getUser_pwd());
        userInfo.setMobile(model.getMobile());
        userInfo.setLoginToken(model.getLogin_token());
        return userInfo;
    }

    /**
     * Falls back in the order name, mobile, user ID. For example, an empty name with a mobile set
     * returns the mobile.
     */
    public String getUserShowText() {
        if (!TextUtils.isEmpty(userName)) {
            return userName;
        }
        if (!TextUtils.isEmpty(mobile)) {
            return mobile;
        }
        return userID;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the current time in milliseconds as text on every call, so each value GameDatabase
     * writes from it is the time of the write.
     */
    public String getLastLoginTime() {
        return System.currentTimeMillis() + "";
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getSmsType() {
        return smsType;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public String getValidateCode() {
        return validateCode;
    }

    /**
     * Valid only when both user ID and login token are non-empty; a null counts as empty.
     */
    public boolean isValidUser() {
        return !TextUtils.isEmpty(userID) && !TextUtils.isEmpty(loginToken);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "id=" + id +
                ", userID='" + userID + '\'' +
                ", userName='" + userName + '\'' +
                ", userPwd='" + userPwd + '\'' +
                ", mobile='" + mobile + '\'' +
                ", loginToken='" + loginToken + '\'' +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                ", password='" + password + '\'' +
                ", validateCode='" + validateCode + '\'' +
                ", smsType='" + smsType + '\'' +
                '}';
    }
}
