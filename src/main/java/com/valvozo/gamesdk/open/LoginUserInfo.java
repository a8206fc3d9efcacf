/*
 * Result of a login handed back to the game, carrying either a userID/sessionToken pair or an
 * error message. The static getLoginUserInfo builds one from the values currently held in the
 * SystemInfo singleton.
 */
package com.valvozo.gamesdk.open;

import com.valvozo.gamesdk.text.SystemInfo;

/**
 *@param userID 用户在系统中唯一userID
 *@param sessionToken 用户进入游戏的授权token
 * */
public class LoginUserInfo {
    /**
     * All three fields start as empty strings rather than null, so whichever fields a constructor
     * leaves unset read back as "".
     */
    private String userID = "";
    private String sessionToken = "";
    private String errorMsg = "";

    public LoginUserInfo() {
    }

    public LoginUserInfo(String userID, String sessionToken) {
        this.userID = userID;
        this.sessionToken = sessionToken;
    }

    /**
     * Error-only result; userID and sessionToken stay "".
     */
    public LoginUserInfo(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Copies userId and sessionToken out of SystemInfo at call time, so a later change in
     * SystemInfo does not show up in an object returned earlier.
     */
    public static LoginUserInfo getLoginUserInfo(){
        return new LoginUserInfo(SystemInfo.getInstance().userId,SystemInfo.getInstance().sessionToken);
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUserID() {
        return userID;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
    public void setUserID(String userID) {
        this.userID = userID;
    }


    @Override
    public String toString() {
        return "LoginUserInfo{" +
                "userID='" + userID + '\'' +
                ", sessionToken='" + sessionToken + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
