/*
 * Wraps the message center endpoints: a paged message list of 30 per page, a single message
 * fetched by numeric id, and clearing all messages. Each is returned as an RxJava Observable from
 * RxUtils.request.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.msgCenter.MsgCenterDetailBean;
import com.evtevia.shopassistant.bean.msgCenter.MsgCenterListBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心
 */
public class MsgCenterServiceApi {


    /**
     * @TODO 消息列表
     * @URL /shop/apps/manageapp/manage/message/list
     */
    public static Observable<MsgCenterListBean> getMessageList(String page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", "30");
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/manageapp/manage/message/list", MsgCenterListBean.class, params);
    }


    /**
     * @TODO 消息详情
     * @URL /shop/apps/manageapp/manage/message/detail
     */
    public static Observable<MsgCenterDetailBean> getMessageDetail(int id) {
        Map<String, String> params = new HashMap<>();
        // The int id becomes its decimal string, for example 42 becomes "42", because the
        // parameter map holds only strings.
        params.put("id", String.valueOf(id));
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/manageapp/manage/message/detail", MsgCenterDetailBean.class, params);
    }

    /**
     * @TODO 清空消息
     * @URL /shop/apps/manageapp/manage/message/clear
     */
    public static Observable<BaseResponse> clearMessages() {
        // Clearing is sent as a GET without parameters.
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/manageapp/manage/message/clear", BaseResponse.class);
    }
}
