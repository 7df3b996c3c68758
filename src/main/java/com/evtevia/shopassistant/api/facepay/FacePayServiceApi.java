/*
 * Wraps the face-pay management calls as static methods. Each one hands an HTTP method, an
 * endpoint and a response class to RxUtils.request and returns the Observable it gives back. The
 * init call sends no parameters. Reset and delete each build a fresh map holding only the code's
 * id, so no call shares state with another.
 */
package com.evtevia.shopassistant.api.facepay;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.facepay.FacePayBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 当面付资源调度
 */
public class FacePayServiceApi {

    /**
     * 资源初始化服务
     *
     * @return
     */
    public static Observable<FacePayBean> getFacePayInit() {
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/apps/facepay/manage/helper/init",
                FacePayBean.class);
    }

    /**
     * 重置付款码
     *
     * @return
     */
    public static Observable<BaseResponse> resetFacePayCode(String id) {
        // Reset and delete send the same single id key by POST and differ only in endpoint. The id
        // string goes in unchanged, so a null id is stored as a null map value because HashMap
        // accepts nulls.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.request(HttpMethod.POST,
                "https://shop.example/shop/apps/facepay/manage/code/reset",
                BaseResponse.class, params);
    }

    /**
     * 删除付款码
     *
     * @return
     */
    public static Observable<BaseResponse> deleteFacePayCode(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.request(HttpMethod.POST,
                "https://shop.example/shop/apps/facepay/manage/code/delete",
                BaseResponse.class, params);
    }

}
