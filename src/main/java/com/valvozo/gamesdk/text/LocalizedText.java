/*
 * Holds the SDK's user-facing text as public static String fields that other code reads directly,
 * with one set per language. The static initializer fills most fields with empty strings, and
 * setLanguage overwrites them with Simplified Chinese, Traditional Chinese or English text
 * according to a language tag. Because the fields are shared global state, whatever text a screen
 * reads depends on the most recent setLanguage call. Nothing reloads text on its own, so
 * setLanguage must run before any field is shown.
 */
package com.valvozo.gamesdk.text;

/**
 * Has no instances or per-object state: callers reference the static fields by class name, and a
 * language switch is seen by every reader at once.
 */
public class LocalizedText {
    /**
     * Status and error messages for login, account binding, Facebook and Google sign-in, and
     * payment checks.
     */
    public static String loginFailed;
    public static String bindingFetchFailed;
    public static String bindingSucceeded;
    public static String unbindSucceeded;
    public static String facebookCancelled;
    public static String facebookFailed;
    public static String googlePaymentUnavailable;
    public static String googleLoginFailed;
    public static String productIdRequired;
    public static String orderIdRequired;
    public static String paySuccess;

    /**
     * Button captions. In both Chinese sets, submit and confirm hold the same text, so the two
     * only differ in English.
     */
    public static String submit;
    public static String cancel;
    public static String confirm;
    public static String retry;
    public static String previousStep;
    public static String continueAction;

    /**
     * Input prompts and the storage-permission texts shown around saving the recovery-code image.
     */
    public static String logout;
    public static String enterUidPrompt;
    public static String enterRecoveryCodePrompt;
    public static String enterGameServicePrompt;
    public static String enterRoleNamePrompt;
    public static String enterPayOrderPrompt;
    public static String storagePermissionRequest;
    public static String storagePermissionWarning;

    /**
     * Tab titles and labels for the account-binding and account-switching screens.
     */
    public static String bindingTab;
    public static String switchTab;
    public static String eventsTab;
    public static String servicesTab;
    public static String bindMultipleHint;
    public static String bound;
    public static String bindNow;
    public static String copy;
    public static String copySucceeded;
    public static String fansPage;
    public static String otherLoginWays;

    /**
     * Guest-login captions and the parts of the agreement line, which are separate fields so each
     * part can be shown on its own.
     */
    public static String guest;
    public static String guestLogin;
    public static String agreePrefix;
    public static String userAgreement;
    public static String privacyPolicy;

    // Account recovery related strings
    public static String accountRecovery;
    public static String recoveryCodeDescription;
    public static String recoveryCodeWarning;
    public static String unbind;
    public static String knowRecoveryCode;
    public static String forgotRecoveryCode;
    public static String findInAlbumHint;
    public static String findRecoveryCodeHere;
    public static String findInAlbumInstructions;
    public static String uidLabel;
    public static String recoveryCodeLabel;
    public static String fillAccountInfo;
    public static String gameServiceLabel;
    public static String roleNameLabel;
    public static String selectAuthMethod;
    public static String payOrder;
    public static String other;
    public static String orderNumberHint;
    public static String orderNumberExample;
    public static String orderNumberLabel;
    public static String service;
    public static String accountInfoSummary;
    public static String saveToAlbum;
    public static String recoveryCodeCaption;
    public static String pictureSavedHint;
    /**
     * bindNewAccount, bindNewAccountHint, importantTips and bindConflictWarning are not set in the
     * static initializer. They stay null until setLanguage runs, unlike the other fields, which
     * start as empty strings.
     */
    public static String bindNewAccount;
    public static String bindNewAccountHint;
    public static String importantTips;
    public static String bindConflictWarning;

    public static String exitGame;
    public static String continueGame;

    /**
     * Stores the tag last passed to setLanguage, or an empty string when that tag was null or
     * empty. The value is kept as given, so "fr" is stored as "fr" even though English text is
     * loaded for it.
     */
    public static String language;

    static {
        // Runs once when the class is first initialized. It sets language to "en" but loads no
        // English text: every field assigned here becomes an empty string. Reading language before
        // any setLanguage call therefore does not show which text is loaded.
        language = "en";
        loginFailed = "";
        bindingFetchFailed = "";
        bindingSucceeded = "";
        unbindSucceeded = "";
        facebookCancelled = "";
        facebookFailed = "";
        googlePaymentUnavailable = "";
        googleLoginFailed = "";
        productIdRequired = "";
        orderIdRequired = "";
        paySuccess = "";
        copySucceeded = "";
        previousStep = "";
        continueAction = "";
        cancel = "";
        submit = "";
        confirm = "";
        retry = "";
        logout = "";
        enterUidPrompt = "";
        enterRecoveryCodePrompt = "";
        enterGameServicePrompt = "";
        enterRoleNamePrompt = "";
        enterPayOrderPrompt = "";
        storagePermissionRequest = "";
        storagePermissionWarning = "";
        bindingTab = "";
        switchTab = "";
        eventsTab = "";
        servicesTab = "";
        bindMultipleHint = "";
        bound = "";
        bindNow = "";
        copy = "";
        fansPage = "";
        otherLoginWays = "";
        guest = "";
        guestLogin = "";
        agreePrefix = "";
        userAgreement = "";
        privacyPolicy = "";
        accountRecovery = "";
        recoveryCodeDescription = "";
        recoveryCodeWarning = "";
        unbind = "";
        knowRecoveryCode = "";
        forgotRecoveryCode = "";
        findInAlbumHint = "";
        findRecoveryCodeHere = "";
        findInAlbumInstructions = "";
        uidLabel = "";
        recoveryCodeLabel = "";
        fillAccountInfo = "";
        gameServiceLabel = "";
        roleNameLabel = "";
        selectAuthMethod = "";
        payOrder = "";
        other = "";
        orderNumberHint = "";
        orderNumberExample = "";
        orderNumberLabel = "";
        service = "";
        accountInfoSummary = "";
        saveToAlbum = "";
        recoveryCodeCaption = "";
        pictureSavedHint = "";
        exitGame = "";
        continueGame = "";
    }

    /**
     * Chooses one of three text sets by testing the tag in order: an exact "zh-CN" match first,
     * then any tag starting with "zh", then everything else. The order matters: if the startsWith
     * test ran first, "zh-CN" would get Traditional Chinese. The comparisons are case-sensitive,
     * so "zh-cn" fails the equals test and gets Traditional Chinese, while "ZH-CN" gets English.
     * Each branch assigns the same 72 text fields, so a later call fully replaces the earlier
     * text, including the four fields left null at startup.
     */
    public static void setLanguage(String lang) {
        // The raw tag is stored first and then replaced below if it is unusable, so language
        // always ends up non-null after this method.
        language = lang;
        // Turning a null or empty tag into "" lets the equals and startsWith calls below run
        // without a null check. "" matches neither Chinese test, so it falls through to English.
        if (lang == null || lang.isEmpty()) {
            language = "";
        }

        // Only the exact tag "zh-CN" reaches this Simplified Chinese set. A tag such as "zh-CN-x"
        // starts with "zh" but is not equal, so it goes to the Traditional branch.
        if (language.equals("zh-CN")) {
            loginFailed = "登录失败";
            bindingFetchFailed = "获取绑定失败";
            bindingSucceeded = "绑定成功";
            unbindSucceeded = "解除绑定成功";
            facebookCancelled = "facebook 取消";
            facebookFailed = "facebook 登录失败";
            googlePaymentUnavailable = "google支付不可能，尝试重连";
            googleLoginFailed = "google 登录失败";
            productIdRequired = "商品id不能为空";
            orderIdRequired = "订单不能为空";
            paySuccess = "支付成功";
            copySucceeded = "复制成功";
            previousStep = "上一步";
            continueAction = "继续";
            cancel = "取消";
            submit = "确定";
            confirm = "确定";
            retry = "重试";
            logout = "退出登录";
            enterUidPrompt = "请输入UID";
            enterRecoveryCodePrompt = "请输入恢复码";
            enterGameServicePrompt = "请输入区服";
            enterRoleNamePrompt = "请输入角色名字";
            enterPayOrderPrompt = "请输入订单号";
            storagePermissionRequest = "权限请求：游戏请求您的存储权限，仅用于游戏数据的存储";
            storagePermissionWarning = "当前应用缺少必要权限，游戏账号恢复码图片将无法保存到你的相册，可能导致账号丢失无法找回";
            recoveryCodeDescription = "此图为游戏账号恢复码，用于恢复您在游戏中的账号";
            recoveryCodeWarning = "重要提示：恢复码关系到账号安全，请勿告知他人";
            bindingTab = "账号绑定";
            switchTab = "切换账号";
            eventsTab = "精彩活动";
            servicesTab = "更多服务";
            bindMultipleHint = "将游戏账号绑定多个社交账号";
            bound = "已绑定";
            bindNow = "立即绑定";
            copy = "复制";
            fansPage = "粉丝页";
            otherLoginWays = "使用其他方式登入";
            guest = "游客登录";
            guestLogin = "游客登录";
            agreePrefix = "我已阅读并同意";
            userAgreement = "《用户协议》";
            privacyPolicy = "《隐私政策》";
            accountRecovery = "账号找回";
            unbind = "解除绑定";
            knowRecoveryCode = "知道恢复码";
            forgotRecoveryCode = "忘记恢复码";
            findInAlbumHint = "首次登录账号设备的相册中可找到";
            findRecoveryCodeHere = "在此处找回恢复码";
            findInAlbumInstructions = "请在首次登录此账号设备的相册中，找到以下内容图片并填写";
            uidLabel = "输入UID：";
            recoveryCodeLabel = "输入恢复码：";
            fillAccountInfo = "填写您需要找回的账号信息";
            gameServiceLabel = "输入区服：";
            roleNameLabel = "输入角色名：";
            selectAuthMethod = "选择验证方式";
            payOrder = "支付订单";
            other = "其他";
            orderNumberHint = "填写历史充值的订单号(仅谷歌)";
            // The order-number example is the same digit pattern in all three branches; only the
            // surrounding wording and bracket style change.
            orderNumberExample = "（例如：GPA.1234-1234-1234-1234）";
            orderNumberLabel = "订单号：";
            service = "联系客服";
            accountInfoSummary = "您的账号信息如下";
            saveToAlbum = "确认并保存至相册";
            recoveryCodeCaption = "恢复码：";
            // This text begins with a space character in all three branches, so it keeps a gap
            // from whatever is shown before it.
            pictureSavedHint = " 图片已保存到相册，可到相册中查看";
            bindNewAccount = "绑定新账号";
            bindNewAccountHint = "请绑定新的账号，后续使用该账号登录";
            importantTips = "重要提示";
            bindConflictWarning = "您的账号已绑定过其他第三方账号，继续操作将会解除您所有绑定的第三方账号，重新绑定新账号";
            exitGame = "退出游戏";
            continueGame = "继续游戏";
        } 
        else if (language.startsWith("zh")) {
            // Reached by any remaining tag starting with "zh", for example "zh-TW", "zh-HK", plain
            // "zh" or "zh-cn" in lower case. All of them get Traditional Chinese.
            loginFailed = "登入失敗";
            bindingFetchFailed = "獲取綁定失敗";
            bindingSucceeded = "綁定成功";
            unbindSucceeded = "解除綁定成功";
            facebookCancelled = "facebook 取消";
            facebookFailed = "facebook登入失敗";
            googlePaymentUnavailable = "google支付不可能，嘗試重連";
            googleLoginFailed = "google登入失敗";
            productIdRequired = "商品id不能為空";
            orderIdRequired = "訂單不能為空";
            paySuccess = "支付成功";
            copySucceeded = "複製成功";
            previousStep = "上一步";
            continueAction = "繼續";
            cancel = "取消";
            submit = "確定";
            confirm = "確定";
            retry = "重試";
            logout = "帳號登出";
            enterUidPrompt = "請輸入UID";
            enterRecoveryCodePrompt = "請輸入恢復碼";
            enterGameServicePrompt = "請輸入區服";
            enterRoleNamePrompt = "請輸入角色名字";
            enterPayOrderPrompt = "請輸入訂單號";
            storagePermissionRequest = "許可權請求：遊戲請求您的存儲許可權，僅用於遊戲數據的存儲";
            storagePermissionWarning = "當前應用缺少必要許可權，遊戲帳號恢復碼圖片將無法保存到你的相册，可能導致帳號遺失無法找回";
            recoveryCodeDescription = "此圖為遊戲帳號恢復碼，用於恢復您在遊戲中的帳號";
            recoveryCodeWarning = "重要提示：恢復碼關係到帳號安全，請勿告知他人";
            unbind = "解除綁定";
            bindingTab = "帳號綁定";
            switchTab = "切換帳號";
            eventsTab = "精彩活動";
            servicesTab = "更多服務";
            bindMultipleHint = "將遊戲帳號綁定多個社交帳號";
            bound = "已綁定";
            bindNow = "立即綁定";
            copy = "複製";
            fansPage = "粉絲頁";
            otherLoginWays = "使用其他方式登入";
            guest = "遊客登錄";
            guestLogin = "遊客登錄";
            agreePrefix = "我已閱讀並同意";
            userAgreement = "《用戶協議》";
            privacyPolicy = "《隱私政策》";
            accountRecovery = "賬號找回";
            knowRecoveryCode = "知道恢復碼";
            forgotRecoveryCode = "忘記恢復碼";
            findInAlbumHint = "首次登入帳號設備的相册中可找到";
            findRecoveryCodeHere = "在此處找回恢復碼";
            findInAlbumInstructions = "請在首次登入此帳號設備的相册中，找到以下內容圖片並填寫";
            uidLabel = "輸入UID：";
            recoveryCodeLabel = "輸入恢復碼：";
            fillAccountInfo = "填寫您需要找回的帳號資訊";
            gameServiceLabel = "輸入區服：";
            roleNameLabel = "輸入角色名：";
            selectAuthMethod = "選擇驗證管道";
            payOrder = "支付訂單";
            other = "其他";
            orderNumberHint = "填寫歷史充值的訂單號（僅Google）";
            orderNumberExample = "（例如：GPA.1234-1234-1234-1234）";
            orderNumberLabel = "訂單號：";
            service = "聯系客服";
            recoveryCodeCaption = "恢復碼：";
            pictureSavedHint = " 圖片已保存到相册，可到相册中查看";
            accountInfoSummary = "您的帳號資訊如下";
            saveToAlbum = "確認並保存至相册";
            bindNewAccount = "綁定新帳號";
            bindNewAccountHint = "請綁定新的帳號，後續使用該帳號登入";
            importantTips = "重要提示";
            bindConflictWarning = "您的帳號已綁定過其他第三方賬號，繼續操作將會解除您所有綁定的第三方賬號，重新綁定新帳號";
            exitGame = "退出遊戲";
            continueGame = "繼續遊戲";
        } 
        else {
            // The default for every other tag, including "en", "fr" and the empty string produced
            // from a null or empty argument. Adding a language means adding a branch before this
            // one that assigns the same full field list. Any field it leaves out keeps whatever
            // the previous language set.
            loginFailed = "Login Failed";
            bindingFetchFailed = "Failed To Get Binding";
            bindingSucceeded = "Binding Successed";
            unbindSucceeded = "Unbind succeeded";
            facebookCancelled = "Facebook Cancelled";
            facebookFailed = "Facebook Failed";
            googlePaymentUnavailable = "Google Payment not available，Try again";
            googleLoginFailed = "Google Login Failed";
            productIdRequired = "ProductID Cannot Be Null";
            orderIdRequired = "OrderID cannot Be Null";
            paySuccess = "Pay Success";
            copySucceeded = "Copy succeeded";
            previousStep = "Previous";
            continueAction = "Continue";
            cancel = "Cancel";
            submit = "Submit";
            confirm = "Confirm";
            retry = "Again";
            logout = "Login Out";
            enterUidPrompt = "Please enter UID";
            enterRecoveryCodePrompt = "Please enter the recovery code";
            enterGameServicePrompt = "Please enter the game service";
            enterRoleNamePrompt = "Please enter the role name";
            enterPayOrderPrompt = "Please enter the pay order";
            storagePermissionRequest = "Permission request: The game requests your storage permission, which is only used for the storage of game data";
            storagePermissionWarning = "The current app lacks the necessary permissions, and the game account recovery code image will not be saved to your album, which may cause the account to be lost and cannot be retrieved";
            recoveryCodeDescription = "This figure is the game account recovery code, which is used to recover your account in the game";
            recoveryCodeWarning = "Important note: The recovery code is related to the account security. Please do not tell others";
            bindingTab = "BINDING";
            switchTab = "SWITCH";
            eventsTab = "EVENTS";
            servicesTab = "SERVICES";
            bindMultipleHint = "Bind to multiple social accounts";
            bound = "Bound";
            bindNow = "Bind now";
            copy = "Copy";
            fansPage = "Fans page";
            otherLoginWays = "Login in other ways";
            guest = "Guest";
            guestLogin = "Guest Login";
            agreePrefix = "I agree with";
            // The English agreement names keep the 《》 book-title brackets used by the Chinese
            // sets, so the three versions look alike when joined after agreePrefix.
            userAgreement = "《User Agreement》";
            privacyPolicy = "《Privacy Terms》";
            accountRecovery = "Account Recovery";
            unbind = "Unbind";
            knowRecoveryCode = "Know Recovery Code";
            forgotRecoveryCode = "Forgot Recovery Code";
            findInAlbumHint = "You can find it in the photo album of the device where you first logged into this account";
            findRecoveryCodeHere = "Find the recovery code here";
            findInAlbumInstructions = "In the photo album of the device where you first logged into this account, find the following content image and fill it in";
            uidLabel = "UID：";
            recoveryCodeLabel = "Recovery Code：";
            fillAccountInfo = "Fill in the account information you need to recovery";
            gameServiceLabel = "Game Service：";
            roleNameLabel = "Role Name：";
            selectAuthMethod = "Select authentication method";
            payOrder = "Pay order";
            other = "Other";
            orderNumberHint = "Fill in the order number of historical recharge (Google only)";
            orderNumberExample = "（e.g. GPA.1234-1234-1234-1234）";
            orderNumberLabel = "Order number：";
            service = "Service";
            accountInfoSummary = "Your account information is as follows";
            saveToAlbum = "Save To Album";
            recoveryCodeCaption = "Recovery Code：";
            pictureSavedHint = " The picture has been saved to the album and can be viewed in the album";
            bindNewAccount = "Bind New Account";
            bindNewAccountHint = "Please bind a new account，using this account later";
            importantTips = "Important Tips";
            bindConflictWarning = "Your account has been tied to another third party account, proceeding will unlock the third party account you are tied to，bind new account";
            // The exit and continue captions are upper case here, like the English tab titles
            // above. The Chinese sets have no case, so their wording matches these only in
            // meaning.
            exitGame = "EXIT GAME";
            continueGame = "CONTINUE";
        }
    }
}
