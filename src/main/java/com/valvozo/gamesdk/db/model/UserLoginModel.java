/*
 * Carries the account and status fields of a login result: identity and tokens, real-name and
 * phone-binding switches and codes, a registration flag, play time and binding status.
 * UserInfo.getUserInfo reads only the user ID, name, password, mobile and login token from it, so
 * the other fields never reach the user_info table. Fields default to empty strings, false or
 * zero. The exception is realname_status, which starts at -1.
 */
package com.valvozo.gamesdk.db.model;

public class UserLoginModel {

    /**
     * 防沉迷状态
     */
    public static final int CLOSE = 0;
    /**
     * These codes run from 0 to 3 and are plain ints; nothing in this class checks a field against
     * them.
     */
    public static final int OPEN = 1;
    public static final int MORE_THAN_60_MIN = 2;
    public static final int MINOR_TIME_OUT = 3;

    //用户ID
    private String user_id = "";
    //用户名
    private String user_name = "";
    //用户密码
    private String user_pwd = "";
    //绑定手机号
    private String mobile = "";
    //登录令牌
    private String login_token = "";
    //会话令牌
    private String session_token = "";
    //个人实名信息状态
    private int realname_status = -1;
    //实名信息绑定开关状态
    private boolean realname_switch = false;
    //手机绑定开关状态
    private boolean phone_switch = false;
    //登录后是否强制绑定
    private boolean bind_view_after_login = false;
    //支付前是否强制绑定
    private boolean bind_view_before_pay = false;
    //实名状态码
    private int realname_code = 0;
    //实名认证状态描述信息
    private String realname_msg = "";
    //绑定手机号状态
    private int bind_phone_code = 0;
    /**
     * Kept as an int with a zero default and printed by toString.
     */
    private int oa_game_account = 0;
    //恢复码
    private String recovery_code = "";
    //是否注册
    private boolean is_reg = false;
    //防沉迷
    private int user_play_time = 0;
    //绑定状态
    private int bind_status;

    public int getBind_phone_code() {
        return bind_phone_code;
    }

    /**
     * Unlike the other fields, bind_status has no initializer, so it reads 0 until it is set.
     */
    public int getBind_status() {
        return bind_status;
    }

    public void setBind_status(int bind_status) {
        this.bind_status = bind_status;
    }

    public boolean getIs_reg() {
        return is_reg;
    }

    /**
     * An empty token here makes the UserInfo built from this model fail isValidUser.
     */
    public String getLogin_token() {
        return login_token;
    }

    public String getMobile() {
        return mobile;
    }

    public int getOa_game_account() {
        return oa_game_account;
    }

    public int getRealname_code() {
        return realname_code;
    }

    public String getRealname_msg() {
        return realname_msg;
    }

    /**
     * Returns -1 until setRealname_status is called. This is the only field here whose default is
     * not empty, false or zero.
     */
    public int getRealname_status() {
        return realname_status;
    }

    public String getRecovery_code() {
        return recovery_code;
    }

    /**
     * Not copied into UserInfo, so it is not cached in user_info.
     */
    public String getSession_token() {
        return session_token;
    }

    /**
     * Becomes UserInfo's userID, the value GameDatabase matches in updateUser and hasUser.
     */
    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getUser_play_time() {
        return user_play_time;
    }

    /**
     * Becomes UserInfo's userPwd, which GameDatabase writes to the user_pwd column.
     */
    public String getUser_pwd() {
        return user_pwd;
    }

    public boolean isBind_view_after_login() {
        return bind_view_after_login;
    }

    public boolean isBind_view_before_pay() {
        return bind_view_before_pay;
    }

    public boolean isPhone_switch() {
        return phone_switch;
    }

    public boolean isRealname_switch() {
        return realname_switch;
    }

    public void setBind_phone_code(int bind_phone_code) {
        this.bind_phone_code = bind_phone_code;
    }

    public void setBind_view_after_login(boolean bind_view_after_login) {
        this.bind_view_after_login = bind_view_after_login;
    }

    public void setBind_view_before_pay(boolean bind_view_before_pay) {
        this.bind_view_before_pay = bind_view_before_pay;
    }

    public void setIs_reg(boolean is_reg) {
        this.is_reg = is_reg;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOa_game_account(int oa_game_account) {
        this.oa_game_account = oa_game_account;
    }

    public void setPhone_switch(boolean phone_switch) {
        this.phone_switch = phone_switch;
    }

    public void setRealname_code(int realname_code) {
        this.realname_code = realname_code;
    }

    public void setRealname_msg(String realname_msg) {
        this.realname_msg = realname_msg;
    }

    public void setRealname_status(int realname_status) {
        this.realname_status = realname_status;
    }

    public void setRealname_switch(boolean realname_switch) {
        this.realname_switch = realname_switch;
    }

    public void setRecovery_code(String recovery_code) {
        this.recovery_code = recovery_code;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_play_time(int user_play_time) {
        this.user_play_time = user_play_time;
    }

    public void setUser_pwd(String user_pwd) {
        this.user_pwd = user_pwd;
    }

    /**
     * Omits recovery_code, is_reg and bind_status.
     */
    @Override
    public String toString() {
        return "UserLoginModel{" +
                "user_id='" + user_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_pwd='" + user_pwd + '\'' +
                ", mobile='" + mobile + '\'' +
                ", login_token='" + login_token + '\'' +
                ", session_token='" + session_token + '\'' +
                ", realname_status=" + realname_status +
                ", realname_switch=" + realname_switch +
                ", phone_switch=" + phone_switch +
                ", bind_view_after_login=" + bind_view_after_login +
                ", bind_view_before_pay=" + bind_view_before_pay +
                ", realname_code=" + realname_code +
                ", realname_msg='" + realname_msg + '\'' +
                ", bind_phone_code=" + bind_phone_code +
                ", oa_game_account=" + oa_game_account +
                ", user_play_time=" + user_play_time +
                '}';
    }
}
