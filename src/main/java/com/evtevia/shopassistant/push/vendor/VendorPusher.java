/*
 * Holds the registration token that PushClient.register returns. start registers first if init
 * never ran, then posts the token through AccountServiceApi.setToken.
 */
package com.evtevia.shopassistant.push.vendor;

import android.content.Context;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.AccountServiceApi;
import com.evtevia.shopassistant.api.SimpleNetObserver;
import com.evtevia.shopassistant.push.base.Pusher;
import com.vendor.push.PushClient;

/**
 * The push channel through the push vendor's client.
 */
public class VendorPusher implements Pusher {

    private String token;

    @Override
    public void init(Context context) {
        token = PushClient.register(context);
    }

    @Override
    public void start(Context context, SimpleNetObserver<BaseResponse> callback) {
        if (token == null) {
            init(context);
        }
        // Without a callback, a do-nothing observer subscribes, so the request still runs and its
        // errors are still logged.
        AccountServiceApi.setToken(token).subscribe(callback != null ? callback : new SimpleNetObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
            }
        });
    }
}
