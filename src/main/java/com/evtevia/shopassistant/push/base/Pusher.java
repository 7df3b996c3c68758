package com.evtevia.shopassistant.push.base;

import android.content.Context;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.SimpleNetObserver;

/**
 * 消息推送通道
 */
public interface Pusher {

    /**
     * Registers this install with the push service.
     */
    void init(Context context);

    /**
     * Sends the registration token to the shop server; callback, when not null, gets its reply.
     */
    void start(Context context, SimpleNetObserver<BaseResponse> callback);
}
