/*
 * Builds one RxJava Observable per account endpoint: login, WeChat binding, QR scan confirmation,
 * password recovery, profile editing, push token registration and agreement fetch. Each method
 * fills a HashMap of form parameters and passes the HTTP method, URL, response class and map to
 * RxUtils.request, which performs the call. The methods keep no state of their own. The three
 * login methods first wipe the stored login and session state through SpManager. The
 * forget-password calls take a session id from getSessionId and a captcha code shown by
 * Config.getCaptchaUrl.
 */
package com.evtevia.shopassistant.api;

import android.os.Build;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.account.AccountInfoBean;
import com.evtevia.shopassistant.bean.account.AgreementBean;
import com.evtevia.shopassistant.bean.account.ForgetInfoBean;
import com.evtevia.shopassistant.bean.account.LoginBean;
import com.evtevia.shopassistant.bean.account.LoginInitBean;
import com.evtevia.shopassistant.bean.account.SessionBean;
import com.evtevia.shopassistant.utils.SpManager;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统，会话，登录，账号服务
 */
public class AccountServiceApi {

    /**
     * @TODO 获取登录可用方式接口
     * @URL /shop/apps/manageapp/manage/account/init
     */
    public static Observable<LoginInitBean> getLoginInitInfo() {
        // GET without parameters; the reply is parsed into LoginInitBean.
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/manageapp/manage/account/init", LoginInitBean.class);
    }

    /**
     * @TODO 获取sessionId
     * @URL /shop/api/site/account/login/get-sessionid
     */
    public static Observable<SessionBean> getSessionId() {
        // The session id returned here is what sendVerifyCode, verifyForgetCode and
        // postForgetPassword take as their session id argument.
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/api/site/account/login/get-sessionid", SessionBean.class);
    }

    /**
     * @param account  账号 （手机 或 邮箱）
     * @param password
     * @TODO 账号密码登录 登录
     * @URL /api/site/account/login/post
     */
    public static Observable<LoginBean> loginWithPassword(String account, String password) {
        // The clearing runs when this method is called, before the Observable is subscribed. The
        // old login and session are therefore gone even if the request is never sent or it fails.
        SpManager.clearLoginState();
        SpManager.clearSessionState();
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        // A phone number and an email both go under the same "account" key.
        return RxUtils.request(HttpMethod.POST, "https://shop.example/api/site/account/login/post", LoginBean.class, params);
    }

    /**
     * @param code
     * @TODO 根据code登录
     * @URL /shop/apps/manageapp/manage/account/wechat-login
     */
    public static Observable<LoginBean> loginWithWechat(String code) {
        // Clears state eagerly at call time, as loginWithPassword does.
        SpManager.clearLoginState();
        SpManager.clearSessionState();
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/apps/manageapp/manage/account/wechat-login", LoginBean.class, params);
    }

    /**
     * @param unionid
     * @TODO 根据unionid登录
     * @URL /shop/apps/manageapp/manage/account/wechat-login-unionid
     */
    public static Observable<LoginBean> loginWithUnionId(String unionid) {
        SpManager.clearLoginState();
        SpManager.clearSessionState();
        Map<String, String> params = new HashMap<>();
        params.put("unionid", unionid);
        // Posts the unionid itself rather than a one-time code.
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/apps/manageapp/manage/account/wechat-login-unionid", LoginBean.class, params);
    }

    /**
     * @param code
     * @param uid
     * @TODO 绑定微信
     * @URL /shop/apps/manageapp/manage/account/wechat-bind
     */
    public static Observable<BaseResponse> bindWechat(String code, String uid) {
        // Unlike the login calls, binding clears no stored state, so it runs within the current
        // session.
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("uid", uid);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/apps/manageapp/manage/account/wechat-bind", BaseResponse.class, params);
    }

    /**
     * @param uuid
     * @param uid
     * @TODO 扫码确认登录
     * @URL /shop/apps/manageapp/manage/account/qrcode-scan
     */
    public static Observable<BaseResponse> confirmQrcodeScan(String uuid, String uid) {
        Map<String, String> params = new HashMap<>();
        // The uuid is sent under the key "code", not under "uuid".
        params.put("code", uuid);
        params.put("uid", uid);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/apps/manageapp/manage/account/qrcode-scan", BaseResponse.class, params);
    }

    //----------------------------- 分隔线：忘记密码 ----------------------------------//

    /**
     * @TODO 获取忘记密码设置信息
     * @URL /api/site/account/forget
     */
    public static Observable<ForgetInfoBean> getForgetInfo() {
        return RxUtils.request(HttpMethod.GET, "https://shop.example/api/site/account/forget", ForgetInfoBean.class);
    }

    /**
     * @param account             账号
     * @param isPhone             是否是手机号
     * @param sessionId           调接口 /shop/api/site/account/login/get-sessionid 获取
     * @param captchaCode         图形验证码 （可从 {@link Config#getCaptchaUrl()} 拼接成完整图片URL）
     * @TODO 发送验证码（手机或邮箱）
     * @URL /api/site/account/verify-code/send
     */
    public static Observable<BaseResponse> sendVerifyCode(String account, boolean isPhone, String sessionId, String captchaCode) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("session_id", sessionId);
        // The action is fixed to "forget", so this call sends codes only for the forgotten
        // password flow.
        params.put("action", "forget");
        params.put("captcha_code", captchaCode);
        // isPhone picks the channel: true sends type=mobile, false sends type=email.
        params.put("type", isPhone ? "mobile" : "email");
        return RxUtils.request(HttpMethod.POST, "https://shop.example/api/site/account/verify-code/send", BaseResponse.class, params);
    }

    /**
     * @param account   会员账号 （手机或邮箱）
     * @param type      重置方式 mobile,email,sms-captcha,app
     * @param verifyCode 验证码 （可无）
     * @param question  问题
     * @param answer    答案
     * @param sessionId  调接口 /shop/api/site/account/login/get-sessionid 获取
     * @TODO 校验忘记密码的验证信息
     * @URL /api/site/account/forget/verify-code
     */
    public static Observable<BaseResponse> verifyForgetCode(String account, String type, String verifyCode, String question, String answer, String sessionId) {
        // All six values go into the map as given, including any the chosen type does not use.
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("type", type);
        params.put("verify_code", verifyCode);
        params.put("question", question);
        params.put("answer", answer);
        params.put("session_id", sessionId);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/api/site/account/forget/verify-code", BaseResponse.class, params);
    }

    /**
     *
     * @TODO 获取账号信息
     * @URL /shop/manage/setting/operator/get-login-user
     */

    public static Observable<AccountInfoBean> getAccountInfo( ) {

        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/setting/operator/get-login-user", AccountInfoBean.class);
    }

    /**
     *
     * @TODO 账号信息编辑
     * @URL /shop/manage/setting/operator/edit-manager
     */
    public static Observable<BaseResponse> editManager(String member_id,String name,String contact) {
        Map<String, String> params = new HashMap<>();

        // Keys use the server's snake_case form names, so the Java parameter names match them one
        // to one.
        params.put("member_id", member_id);
        params.put("name", name);
        params.put("contact", contact);

        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/manage/setting/operator/edit-manager", BaseResponse.class,params);
    }

    /**
     *
     * @TODO 修改密码
     * @URL /api/site/account/change-password
     */
    public static Observable<BaseResponse> changePassword(String original_password,String new_password) {
        Map<String, String> params = new HashMap<>();

        // Both passwords are posted as plain form fields under these two keys.
        params.put("original_password", original_password);
        params.put("new_password", new_password);

        return RxUtils.request(HttpMethod.POST, "https://shop.example/api/site/account/change-password", BaseResponse.class,params);
    }


    /**
     *
     * @TODO 退出登录
     * @URL /api/site/account/logout
     */
    public static Observable<BaseResponse> logout() {

        // POST with no parameters; unlike the login calls, it clears no SpManager state.
        return RxUtils.request(HttpMethod.POST, "https://shop.example/api/site/account/logout", BaseResponse.class);
    }

    /**
     *
     * @TODO 忘记密码
     * @URL /api/site/account/forget/post
     */
    public static Observable<BaseResponse> postForgetPassword(String session_id,
                                                              String type,
                                                              String account,
                                                              String captcha_code,
                                                              String verify_code,
                                                              String question,
                                                              String answer,
                                                              String password) {
        // Bundles the session id, captcha, verify code and question answer from the earlier steps
        // with the new password into one POST.
        Map<String, String> params = new HashMap<>();

        params.put("session_id", session_id);
        params.put("type", type);
        params.put("account", account);
        params.put("captcha_code", captcha_code);
        params.put("verify_code", verify_code);
        params.put("question", question);
        params.put("answer", answer);
        params.put("password", password);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/api/site/account/forget/post", BaseResponse.class, params);
    }

    /**
     *
     * @TODO 设置token
     * @URL /shop/apps/manageapp/manage/token/set
     */
    public static Observable<BaseResponse> setToken(String token) {
        Map<String, String> params = new HashMap<>();

        // Build.BRAND is the device maker string, for example "google", sent as app_device next to
        // the push token.
        params.put("app_device", Build.BRAND);
        params.put("app_token", token);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/apps/manageapp/manage/token/set", BaseResponse.class, params);
    }

    /**
     * 获取协议
     */
    public static Observable<AgreementBean> getAgreement() {

        // GET without parameters; the reply is parsed into AgreementBean.
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/manageapp/manage/agreement/get", AgreementBean.class);
    }

}
