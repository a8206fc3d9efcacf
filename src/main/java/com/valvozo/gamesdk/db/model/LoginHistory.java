package com.valvozo.gamesdk.db.model;

/**
 * One row of login_history: which user logged in to which game and app key.
 */
public class LoginHistory {
    private String userID = "";
    private String gameID = "";
    private String gameName = "";
    private String appKey = "";

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getGameID() {
        return gameID;
    }

    public void setGameID(String gameID) {
        this.gameID = gameID;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Like UserInfo, every write stamps the current time.
     */
    public String getLastLoginTime() {
        return System.currentTimeMillis() + "";
    }
}
