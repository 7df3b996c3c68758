/*
 * Builds the requests for verifying (writing off) orders, bookings, time-goods items and coupons,
 * and for reading their record lists and counts. Each static method fills a new HashMap with the
 * server's parameter names and passes it to RxUtils.request, together with an HTTP method, an
 * endpoint and a response class, and returns the resulting Observable of that class. The methods
 * hold no state, so calls are independent of one another. Order verification reads with a GET and
 * finishes with a POST on the same path. The paged list methods set the page size themselves: 15
 * for most lists and 20 for coupon logs.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.writeoff.OrderConfirmBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffBookingErrorBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffBookingRecordCountBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffBookingRecordListBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffCouponBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffCouponRecordBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffRecordCountBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffRecordListBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffTimeGoodsBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffTimeGoodsRecordCountBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffTimeGoodsRecordListBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class WriteoffServiceApi {
    /**
     * The page and search strings go out as given, while pagesize is fixed at 15, so the caller
     * controls paging only through the page string.
     */
    public static Observable<WriteoffRecordListBean> getWriteoffRecordList(String page, String search) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("search", search);
        map.put("pagesize", "15");
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/order/verify/verify-log", WriteoffRecordListBean.class, map);
    }
    /**
     * No query parameters are sent, so this uses the RxUtils.request overload that takes no map.
     */
    public static Observable<WriteoffRecordCountBean> getWriteoffRecordCount(){
        return  RxUtils.request(HttpMethod.GET,"https://shop.example/shop/manage/order/verify/verify-count",WriteoffRecordCountBean.class);
    }
    /**
     * Looks up what a finish code refers to by sending only finish_code in a GET.
     * finishVerifyOrder later posts to this same path.
     */
    public static Observable<OrderConfirmBean> getOrderConfirm(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("finish_code", code);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/order/verify/finish", OrderConfirmBean.class, map);
    }
    /**
     * Posts the same finish_code together with order_id to finish the order. The reply is parsed
     * only as a BaseResponse, so the caller gets no typed order data back.
     */
    public static Observable<BaseResponse> finishVerifyOrder(String code,String id){
        Map<String,String> map = new HashMap<>();
        map.put("finish_code",code);
        map.put("order_id",id);
        return RxUtils.request(HttpMethod.POST,"https://shop.example/shop/manage/order/verify/finish",BaseResponse.class,map);
    }
    /**
     * Unlike finishBooking, this sends no password and parses the reply as
     * WriteoffBookingErrorBean rather than as a plain BaseResponse.
     */
    public static Observable<WriteoffBookingErrorBean> finishBookingMobile(String code,String id){
        Map<String,String> map = new HashMap<>();
        map.put("finish_code",code);
        map.put("order_id",id);
        return RxUtils.request(HttpMethod.POST,"https://shop.example/shop/apps/booking/manage/index/finish-mobile",WriteoffBookingErrorBean.class,map);
    }
    /**
     * The code argument is sent under order_id, not finish_code, together with the password.
     */
    public static Observable<BaseResponse> batchVerifyBooking(String code, String pwd){
        Map<String,String> map =new HashMap<>();
        map.put("order_id",code);
        map.put("password",pwd);
        return RxUtils.request(HttpMethod.POST,"https://shop.example/shop/apps/booking/manage/index/listbatch",BaseResponse.class,map);
    }
    /**
     * Sends the same finish_code and order_id pair as finishBookingMobile, with the password
     * added.
     */
    public static Observable<BaseResponse> finishBooking(String code,String id,String pwd){
        Map<String,String> map = new HashMap<>();
        map.put("password",pwd);
        map.put("finish_code",code);
        map.put("order_id",id);
        return RxUtils.request(HttpMethod.POST,"https://shop.example/shop/apps/booking/manage/index/finish",BaseResponse.class,map);
    }
    public static Observable<WriteoffBookingRecordCountBean> getBookingRecordCount(){
        return RxUtils.request(HttpMethod.GET,"https://shop.example/shop/apps/booking/manage/index/liststatistic",WriteoffBookingRecordCountBean.class);
    }
    /**
     * The search text goes under keyword here, whereas the other record lists name it search. The
     * page size is again fixed at 15.
     */
    public static Observable<WriteoffBookingRecordListBean> getBookingRecordList(String page,String keyword){
        Map<String,String> map = new HashMap<>();
        map.put("page",page);
        map.put("keyword",keyword);
        map.put("pagesize","15");
        return RxUtils.request(HttpMethod.GET,"https://shop.example/shop/apps/booking/manage/index/listbookingmobile",WriteoffBookingRecordListBean.class,map);
    }
    /**
     * Both code and other are sent exactly as passed, with no check here for empty or null values.
     */
    public static Observable<WriteoffTimeGoodsBean> getTimeGoodsWriteoffInfo(String code,String other){
        Map<String,String> map = new HashMap<>();
        map.put("code",code);
        map.put("other",other);
        return RxUtils.request(HttpMethod.GET,"https://shop.example/shop/apps/timegoods/manage/check/writeoff-info",WriteoffTimeGoodsBean.class,map);
    }
    /**
     * The keys in map are sent exactly as the caller built them, and nothing is added here.
     */
    public static Observable<BaseResponse>submitTimeGoodsWriteoff(Map<String,String>map){
        return RxUtils.request(HttpMethod.POST,"https://shop.example/shop/apps/timegoods/manage/check/wxapp-writeoff",BaseResponse.class,map);
    }
    public static Observable<WriteoffTimeGoodsRecordListBean> getTimeGoodsRecordList(String page,String search){
        Map<String,String> map = new HashMap<>();
        map.put("page",page);
        map.put("search",search);
        map.put("pagesize","15");
        return RxUtils.request(HttpMethod.GET,"https://shop.example/shop/apps/timegoods/manage/check/list",WriteoffTimeGoodsRecordListBean.class,map);
    }
    public static Observable<WriteoffTimeGoodsRecordCountBean> getTimeGoodsRecordCount(){
        return RxUtils.request(HttpMethod.GET,"https://shop.example/shop/apps/timegoods/manage/check/statistics",WriteoffTimeGoodsRecordCountBean.class);
    }
    public static Observable<WriteoffCouponBean>getCouponVerifyInfo(String code){
        Map<String,String> map = new HashMap<>();
        map.put("code",code);
        return RxUtils.request(HttpMethod.GET,"https://shop.example/shop/manage/member/coupon/get-verify-info",WriteoffCouponBean.class,map);
    }
    /**
     * As with submitTimeGoodsWriteoff, the caller builds the whole parameter map, so every
     * parameter name must already be set by the caller.
     */
    public static Observable<BaseResponse>confirmCouponVerify(Map<String,String> map){
        return RxUtils.request(HttpMethod.POST,"https://shop.example/shop/manage/member/coupon/confirm-verify",BaseResponse.class,map);
    }
    /**
     * Only page comes from the caller. The page size is fixed at 20, unlike the 15 that the other
     * record lists use.
     */
    public static Observable<WriteoffCouponRecordBean>getCouponVerifyLogs(String page){
        Map<String,String> map = new HashMap<>();
        map.put("page",page);
        map.put("pagesize","20");
        return RxUtils.request(HttpMethod.GET,"https://shop.example/shop/manage/member/coupon/get-verify-logs",WriteoffCouponRecordBean.class,map);
    }
}
