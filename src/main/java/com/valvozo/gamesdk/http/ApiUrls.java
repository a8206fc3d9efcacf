package com.valvozo.gamesdk.http;

/**
 * 接口路径常量类
 */
public final class ApiUrls {
    /**
     * Every URL below is concatenated once, when the class is initialised, so assigning baseUrl
     * later leaves them unchanged. The base ends in "/", so the paths have no leading slash. None
     * of the fields are final, so any URL can be replaced on its own at runtime. The system property
     * gamesdk.baseUrl (read here, once) points them at another server, e.g. the stand-in in stubs/.
     */
    public static String baseUrl = System.getProperty("gamesdk.baseUrl", "https://h5.gamesdk.example/");

    //初始化游戏
    public static String initGameUrl = baseUrl + "sdk/index/initgame";
    //token登录
    public static String tokenLoginUrl = baseUrl + "sdk/user/tokenlogin";

    //获取token
    public static String getTokenUrl = baseUrl + "sdk/user/gettoken";
    //账号绑定状态
    public static String bindStatusUrl = baseUrl + "sdk/user/bindstatus";
    //绑定提交信息
    public static String bindUrl = baseUrl + "sdk/user/bind";
    //角色基础信息上报
    public static String charBaseUrl = baseUrl + "sdk/report/charbase";

    //平台退出url
    public static String quitUrl = baseUrl + "sdk/user/quiturl";

    //用户在线状态
    public static String userOnlineUrl = baseUrl + "sdk/report/useronline";

    // 统计日志接口
    public static String logUrl = baseUrl + "service/report/log";

    //获取支付订单
    public static String orderUrl = baseUrl + "sdk/order/order";

    //google支付消息通知
    public static String googleNotifyUrl = baseUrl + "service/paycenter.google/notify";

    /**
     * 服务器信息
     */
    public static String appServerUrl = baseUrl + "sdk/server/appServer";

    /**
     * 账号查询校验
     */
    public static String accQueryVerifyUrl = baseUrl + "sdk/user/accQueryVerify";
    /**
     * 恢复码校验
     */
    public static String recoveryCodeVerifyUrl = baseUrl + "sdk/user/recoveryCodeVerify";
    /**
     * 解除绑定
     */
    public static String rescindBindUrl = baseUrl + "sdk/user/rescindBind";
}
