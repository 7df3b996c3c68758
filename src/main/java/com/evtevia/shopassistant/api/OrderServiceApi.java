/*
 * Wraps the order endpoints as RxJava Observables: list with search filters, detail, price change,
 * shipping, payment or completion, pickup and remarks. getOrderList reads an OrderSearchCondition,
 * fills in defaults for blank fields and appends the filter code to the list path. Several actions
 * come in pairs on one URL: a GET that loads the form data, and a POST that submits a map the
 * caller builds.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.order.OrderChangePriceListBean;
import com.evtevia.shopassistant.bean.order.OrderDetailBean;
import com.evtevia.shopassistant.bean.order.OrderListBean;
import com.evtevia.shopassistant.bean.order.OrderRemarksListBean;
import com.evtevia.shopassistant.bean.order.OrderSendInfoBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单相关
 */
public class OrderServiceApi {
    /**
     * Mutable search options for getOrderList; that method replaces null or empty fields with
     * defaults and writes them back into this object.
     */
    public static class OrderSearchCondition {
        public String keywordsType;
        public String keywords;
        public String page;
        public String pageSize;
        public String memberId;
        public String goodsTitle;
        public String facepayCodeId;//二维码ID
    }

    /**
     * @param filterCode
     * @TODO 订单列表
     * @URL /shop/manage/order/list/
     */
    public static Observable<OrderListBean> getOrderList(String filterCode, OrderSearchCondition searchCondition) {
        Map<String, String> params = new HashMap<>();

        // keywords and goodsTitle get no default, so whatever they hold, null included, is put
        // into the map.
        params.put("keywords", searchCondition.keywords);
        params.put("goods_title", searchCondition.goodsTitle);
        // Only a null page becomes "1"; an empty page string is sent as is, whereas the fields
        // below also treat empty as missing.
        if (searchCondition.page == null) {
            searchCondition.page = "1";
        }
        params.put("page", searchCondition.page);
        // Defaults are stored back into searchCondition, so a reused condition keeps them on later
        // calls, e.g. pageSize stays "15".
        if (searchCondition.pageSize == null || searchCondition.pageSize.length() <= 0) {
            searchCondition.pageSize = "15";
        }
        params.put("pagesize", searchCondition.pageSize);
        // A missing keywords type falls back to "order_no".
        if (searchCondition.keywordsType == null || searchCondition.keywordsType.length() <= 0) {
            searchCondition.keywordsType = "order_no";
        }
        params.put("keywords_type", searchCondition.keywordsType);
        if (searchCondition.memberId == null || searchCondition.memberId.length() <= 0) {
            searchCondition.memberId = "";
        }
        params.put("member_id", searchCondition.memberId);
        if (searchCondition.facepayCodeId == null || searchCondition.facepayCodeId.length() <= 0) {
            searchCondition.facepayCodeId = "";
        }
        params.put("facepay_code_id", searchCondition.facepayCodeId);


        // filterCode is appended by string concatenation, so "" gives a URL ending in "/list/" and
        // null gives "/list/null".
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/order/list/" + filterCode, OrderListBean.class, params);
    }

    /**
     * @param orderId
     * @TODO 订单详情
     * @URL /shop/manage/order/detail/one
     */
    public static Observable<OrderDetailBean> getOrderDetail(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/order/detail/one", OrderDetailBean.class, params);
    }

    /**
     * 改价
     *
     * @TODO 改价初始信息
     * @URL "/shop/manage/order/op/change-price",
     */
    public static Observable<OrderChangePriceListBean> getChangePriceInfo(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        // GET loads the current price data; changeOrderPrice posts the edited values to the same
        // URL.
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/order/op/change-price", OrderChangePriceListBean.class, params);
    }

    /**
     * 改价
     *
     * @TODO 改价确定
     * @URL "/shop/manage/order/op/change-price",
     */
    public static Observable<BaseResponse> changeOrderPrice(Map<String, String> params) {
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/manage/order/op/change-price", BaseResponse.class, params);
    }

    /**
     * 发货
     *
     * @TODO { id:25} 发货信息
     * @URL /shop/manage/order/op/send
     */
    public static Observable<OrderSendInfoBean> getSendInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // GET loads the shipping data for the order id; sendOrder posts to the same URL.
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/order/op/send", OrderSendInfoBean.class, params);
    }

    /**
     * 发货
     *
     * @TODO 确定发货
     * @URL /shop/manage/order/op/send
     */
    public static Observable<BaseResponse> sendOrder(Map<String, String> params) {
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/manage/order/op/send", BaseResponse.class, params);
    }


    /**
     * 完成和付款
     *
     * @param id       订单ID
     * @param password 操作员密码
     * @TODO isPay 为 true 时确认付款（op/pay），为 false 时完成订单（op/finish）
     */
    public static Observable<BaseResponse> settleOrder(String id, String password, boolean isPay) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("password", password);
        // isPay picks op/pay when true and op/finish when false; both send the order id and the
        // operator password.
        return RxUtils.request(HttpMethod.POST, isPay ? "https://shop.example/shop/manage/order/op/pay" : "https://shop.example/shop/manage/order/op/finish", BaseResponse.class, params);
    }

    /**
     * 取货
     *
     * @param id
     * @param password
     * @param content
     * @TODO 订单取货
     * @URL /shop/manage/order/op/fetch
     */
    public static Observable<BaseResponse> fetchOrder(String id, String password, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("password", password);
        // The content argument is sent under the key "mobile".
        params.put("mobile", content);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/manage/order/op/fetch", BaseResponse.class, params);
    }

    /**
     * 获取订单备注
     */
    public static Observable<OrderRemarksListBean> getOrderRemarks(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // Remarks are read with GET here and added with POST by addOrderRemark on the same
        // op/remark path.
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/order/op/remark", OrderRemarksListBean.class, params);
    }


    /**
     * 添加订单备注
     */
    public static Observable<BaseResponse> addOrderRemark(String id, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("remark", remark);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/manage/order/op/remark", BaseResponse.class, params);
    }

}
