/*
 * Checks AccountServiceApi's request builders against the local server. Each check subscribes,
 * waits for the reply on the main thread and compares the method, path and sorted params.
 * loggedOutBy also checks that the login calls wipe the stored token, account type and session id
 * when they are built, before anything is sent.
 */
package com.evtevia.shopassistant.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Build;

import com.evtevia.shopassistant.AppTestBase;
import com.evtevia.shopassistant.utils.SpManager;

import io.reactivex.Observable;

import java.util.function.Supplier;

import org.junit.Test;

/**
 * Login, WeChat binding, password reset and the account.
 */
public class AccountServiceApiTest extends AppTestBase {

    /** Stores a login and a session, makes the call and checks that both are gone before it is sent. */
    private static Observable<?> loggedOutBy(Supplier<Observable<?>> login) {
        SpManager.putString("login_token", "t");
        SpManager.putString("account_type", "store");
        SpManager.putString("session_id", "s");
        Observable<?> call = login.get();
        // Both getters default to the empty string, so the concatenation is empty only if both
        // keys were removed.
        assertEquals("", SpManager.getLoginToken() + SpManager.getSessionId());
        // The stored store type no longer reads as a store account.
        assertFalse(SpManager.isStoreAccount());
        return call;
    }

    @Test
    public void login() throws Exception {
        check(AccountServiceApi.getLoginInitInfo(), "GET /shop/apps/manageapp/manage/account/init {}");
        check(AccountServiceApi.getSessionId(), "GET /shop/api/site/account/login/get-sessionid {}");
        // Password login posts under /api/site, outside the /shop/apps/manageapp/manage prefix
        // that the WeChat logins use.
        check(loggedOutBy(() -> AccountServiceApi.loginWithPassword("a", "p")), "POST /api/site/account/login/post {account=a, password=p}");
        check(loggedOutBy(() -> AccountServiceApi.loginWithWechat("c")), "POST /shop/apps/manageapp/manage/account/wechat-login {code=c}");
        check(loggedOutBy(() -> AccountServiceApi.loginWithUnionId("u")), "POST /shop/apps/manageapp/manage/account/wechat-login-unionid {unionid=u}");
    }

    @Test
    public void wechatBindingAndQrcodeLogin() throws Exception {
        check(AccountServiceApi.bindWechat("c", "7"), "POST /shop/apps/manageapp/manage/account/wechat-bind {code=c, uid=7}");
        check(AccountServiceApi.confirmQrcodeScan("q", "7"), "POST /shop/apps/manageapp/manage/account/qrcode-scan {code=q, uid=7}");
    }

    @Test
    public void passwordReset() throws Exception {
        check(AccountServiceApi.getForgetInfo(), "GET /api/site/account/forget {}");
        // true sends type=mobile and false sends type=email, and action is forget in both cases.
        check(AccountServiceApi.sendVerifyCode("m", true, "s", "c"), "POST /api/site/account/verify-code/send {account=m, action=forget, captcha_code=c, session_id=s, type=mobile}");
        check(AccountServiceApi.sendVerifyCode("e", false, "s", "c"), "POST /api/site/account/verify-code/send {account=e, action=forget, captcha_code=c, session_id=s, type=email}");
        // The arguments map in order to account, type, verify_code, question, answer and
        // session_id; the expected string lists them alphabetically because took sorts them.
        check(AccountServiceApi.verifyForgetCode("a", "app", "v", "q", "n", "s"), "POST /api/site/account/forget/verify-code {account=a, answer=n, question=q, session_id=s, type=app, verify_code=v}");
        // Here the arguments are session_id, type, account, captcha_code, verify_code, question,
        // answer and password, in that order.
        check(AccountServiceApi.postForgetPassword("s", "mobile", "a", "c", "v", "q", "n", "p"),
                "POST /api/site/account/forget/post {account=a, answer=n, captcha_code=c, password=p, question=q, session_id=s, type=mobile, verify_code=v}");
    }

    @Test
    public void account() throws Exception {
        check(AccountServiceApi.getAccountInfo(), "GET /shop/manage/setting/operator/get-login-user {}");
        // The arguments are member_id, name and contact, in that order.
        check(AccountServiceApi.editManager("1", "n", "c"), "POST /shop/manage/setting/operator/edit-manager {contact=c, member_id=1, name=n}");
        check(AccountServiceApi.changePassword("o", "n"), "POST /api/site/account/change-password {new_password=n, original_password=o}");
        check(AccountServiceApi.logout(), "POST /api/site/account/logout {}");
        // setToken adds app_device from Build.BRAND itself; only the token is passed in.
        check(AccountServiceApi.setToken("t"), "POST /shop/apps/manageapp/manage/token/set {app_device=" + Build.BRAND + ", app_token=t}");
        check(AccountServiceApi.getAgreement(), "GET /shop/apps/manageapp/manage/agreement/get {}");
    }
}
