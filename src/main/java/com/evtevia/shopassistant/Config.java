package com.evtevia.shopassistant;

import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.utils.SpManager;

/**
 * 配置类
 */
public class Config {

    /**
     * 网络接口配置
     */
    public interface ApiConfig {
        String apiSetting = SpManager.getApiSetting();
    }

    /**
     * 获取验证码的URL
     */
    public static String getCaptchaUrl() {
        // The time parameter makes every call return a new URL, so a cached captcha image is never
        // reused. The captcha comes from the server that gave the session id, so a set API setting
        // replaces the address as it does for every request.
        return RxUtils.address("https://shop.example/utility/captcha/get?type=forget&client-type=assistant&width=130&height=50&session-id=" + SpManager.getSessionId() + "&time=" + System.currentTimeMillis());
    }

}
