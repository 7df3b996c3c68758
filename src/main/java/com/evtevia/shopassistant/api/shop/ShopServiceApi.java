/*
 * Static request builders for app update checks, shop and store switching, the dashboard, order
 * and trade statistics, rankings, notices, settings and permissions. Each method returns the
 * Observable from RxUtils.request for a fixed endpoint and response class. Many build a fresh
 * parameter map from their arguments. getShopList, getShopInfo and getWriteOffRank take the
 * caller's map instead, and getShopList writes into that map before sending. The class has no
 * fields, so calls share no state.
 */
package com.evtevia.shopassistant.api.shop;

import android.text.TextUtils;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.account.PowerBean;
import com.evtevia.shopassistant.bean.number.GoodChartBean;
import com.evtevia.shopassistant.bean.number.GoodsPayBean;
import com.evtevia.shopassistant.bean.number.StaticIndexBean;
import com.evtevia.shopassistant.bean.number.StoreStatisticsBean;
import com.evtevia.shopassistant.bean.number.StoreStatisticsScreenBean;
import com.evtevia.shopassistant.bean.shop.AppListBean;
import com.evtevia.shopassistant.bean.shop.NoticeListBean;
import com.evtevia.shopassistant.bean.shop.SettingsBean;
import com.evtevia.shopassistant.bean.shop.ShopDatasBean;
import com.evtevia.shopassistant.bean.shop.ShopListBean;
import com.evtevia.shopassistant.bean.shop.ShopStoreInfoBean;
import com.evtevia.shopassistant.bean.shop.StoreDashboardBean;
import com.evtevia.shopassistant.bean.shop.StoreDatasBean;
import com.evtevia.shopassistant.bean.shop.StoreDealInfoBean;
import com.evtevia.shopassistant.bean.shop.StoreOrdersBean;
import com.evtevia.shopassistant.bean.shop.WriteOffScoreBean;
import com.evtevia.shopassistant.bean.store.RemoteVersionData;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ShopServiceApi {

    /**
     * APP信息检测
     *
     * @return
     */
    public static Observable<RemoteVersionData> checkAppUpdate() {
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/apps/manageapp/manage/update/check",
                RemoteVersionData.class);
    }

    /**
     * 获取账号所管理的店铺列表
     *
     * @param params
     * @return
     */
    public static Observable<ShopListBean> getShopList(Map<String, String> params) {
        // The caller's map is modified here: source is set to "assistant", replacing any value it
        // already held. The map therefore must be non-null and mutable, or this put throws before
        // any request is made.
        params.put("source", "assistant");
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/api/site/account/shops/list",
                ShopListBean.class,
                params);
    }

    /**
     * 获取某个商家的信息
     *
     * @param params
     * @return
     */
    public static Observable<ShopStoreInfoBean> getShopInfo(Map<String, String> params) {
        // Unlike getShopList, the caller's map is passed through untouched.
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/api/site/account/shops/index/shop-info",
                ShopStoreInfoBean.class,
                params);
    }

    /**
     * 选择某个商家后跳转到该商店并登录
     *
     * @param id
     * @return
     */
    public static Observable<BaseResponse> switchShop(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // enter_flag is fixed at "1" on every shop switch, and only id varies between calls.
        params.put("enter_flag", "1");
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/api/site/account/shops/switch",
                BaseResponse.class,
                params);
    }

    /**
     * 选择总店或者某个分店登录后的接口
     *
     * @param id
     * @return
     */
    public static Observable<BaseResponse> switchStore(String id) {
        Map<String, String> params = new HashMap<>();
        // switchStore sends only id, without the enter_flag that switchShop adds.
        params.put("id", id);
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/api/site/account/shops/switch-store",
                BaseResponse.class,
                params);
    }

    /**
     * 获取首页相关信息
     *
     * @return
     */
    public static Observable<StoreDashboardBean> getStoreDashboard() {
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/manage/dashboard",
                StoreDashboardBean.class);
    }

    /**
     * 判断店铺是否有客户
     *
     * @return
     */
    public static Observable<BaseResponse> hasCustomer() {
        // No parameters are sent, and the reply is read as a plain BaseResponse rather than a
        // dedicated bean.
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/manage/dashboard/has-customer",
                BaseResponse.class);
    }

    /**
     * 首页待处理信息接口
     *
     * @param type
     * @return
     */
    public static Observable<StoreDealInfoBean> getStoreDealInfo(String type) {
        Map<String, String> data = new HashMap<>();
        // type is sent as given. A null type is still put into the map as a null value.
        data.put("type", type);
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/manage/dashboard/deal-info",
                StoreDealInfoBean.class,
                data);
    }

    /**
     * 获取订单首页数据
     *
     * @return
     */
    public static Observable<StoreOrdersBean> getStoreOrders() {
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/manage/order/index",
                StoreOrdersBean.class);
    }

    /**
     * 获取首页数据统计的接口
     *
     * @return
     */
    public static Observable<StaticIndexBean> getStaticIndex(String isYesterday) {
        Map<String, String> data = new HashMap<>();
        // The flag arrives as text, so the caller decides its exact form. No boolean conversion
        // happens here, unlike the "1"/"0" mapping in the goods sale calls.
        data.put("is_yesterday", isYesterday);
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/manage/statistics/index",
                StaticIndexBean.class,
                data);
    }

    /**
     * 获取商品成交数占比
     *
     * @param date 7,30或自定义的日期
     */
    public static Observable<GoodsPayBean> getGoodsPayNumber(String date) {
        Map<String, String> data = new HashMap<>();
        data.put("date", date);
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/manage/statistics/goods/number",
                GoodsPayBean.class,
                data);
    }

    /**
     * 商品图表数据统计
     *
     * @param start
     * @param end
     */
    public static Observable<GoodChartBean> getGoodsChart(String start, String end) {
        Map<String, String> data = new HashMap<>();
        // getGoodsChart and getShopTrade build identical start and end maps and differ only in
        // endpoint and response class.
        data.put("start", start);
        data.put("end", end);
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/manage/statistics/goods/chart",
                GoodChartBean.class,
                data);
    }

    /***
     * 获取商店的统计数据
     *
     * @param start
     * @param end
     * @return
     */
    public static Observable<ShopDatasBean> getShopTrade(String start, String end) {
        Map<String, String> data = new HashMap<>();
        data.put("start", start);
        data.put("end", end);
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/manage/statistics/trade",
                ShopDatasBean.class,
                data);
    }

    /**
     * 获取门店统计的详细统计
     *
     * @param endTime
     * @param screenCondition
     * @return
     */
    public static Observable<StoreDatasBean> getStoreDailyData(String beganTime, String endTime, String screenCondition) {

        Map<String, String> data = new HashMap<>();
        //时间段
        data.put("time[0]", beganTime);
        // The bracketed keys time[0] and time[1] send the range as a two-element array.
        // screen_type is always "day", and screenCondition goes out as screen_condition.
        data.put("time[1]", endTime);
        data.put("screen_type", "day");
        data.put("screen_condition", screenCondition);

        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/apps/store/store/store-statistic/get-daily-data",
                StoreDatasBean.class,
                data);
    }

    /**
     * 获取公告信息
     *
     * @param page
     * @return
     */
    public static Observable<NoticeListBean> getNoticeList(String page) {
        Map<String, String> data = new HashMap<>();
        data.put("page", page);
        // Page size is always 15. page is the page number as a string.
        data.put("pagesize", "15");
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/manage/site/notice/list",
                NoticeListBean.class,
                data);
    }

    /**
     * 获取设置信息
     *
     * @return
     */
    public static Observable<SettingsBean> getSettings() {
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/api/site/settings/get",
                SettingsBean.class);
    }

    /**
     * 获取商户权限信息
     *
     * @return
     */
    public static Observable<PowerBean> getPower() {
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/manage/perm/get",
                PowerBean.class);
    }

    /** *******************************排行榜数据***************************************/

    /**
     * 获取总支付金额
     *
     * @return
     */
    public static Observable<BaseResponse> getAllPayPrice() {
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/manage/statistics/trade/get-all-pay-price",
                BaseResponse.class);

    }

    /**
     * 获取商品或会员排行榜的信息
     *
     * @param type
     * @param begin_time
     * @param end_time
     * @param status 1为商品排行，否则为会员排行
     * @return
     */
    public static Observable<String> getTopRank(String type, String begin_time, String end_time, int status) {
        // type is always put. Start and end are optional, because TextUtils.isEmpty treats null
        // and "" alike and either bound is left out when blank. For example, begin_time "" with
        // end_time "x" sends only type and end.
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        if (!TextUtils.isEmpty(begin_time)) data.put("start", begin_time);
        if (!TextUtils.isEmpty(end_time)) data.put("end", end_time);
        // 1 alone picks the goods ranking. Any other value, for example 0 or 2, picks the member
        // ranking. Both endpoints receive the same map.
        String api = status == 1 ? "https://shop.example/shop/manage/statistics/goods/get-top-good"
                : "https://shop.example/shop/manage/statistics/member/get-top-member";
        // The response class is String rather than a bean, so both ranking shapes share one return
        // type.
        return RxUtils.request(HttpMethod.GET,
                api,
                String.class,
                data);
    }

    /**
     * 获取门店统计详情
     *
     * @param type
     * @return
     */
    public static Observable<StoreStatisticsBean> getStoreStatisticsDetail(String type) {
        Map<String, String> data = new HashMap<>();
        // Only a null type is skipped. An empty string is still sent as type with an empty value,
        // unlike getTopRank, where blank values are dropped.
        if (type != null) data.put("type", type);
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/apps/store/store/store-statistic/detail",
                StoreStatisticsBean.class,
                data);
    }

    /**
     * 查询分店查询条件
     *
     * @param beganTime
     * @param endTime
     * @return
     */
    public static Observable<StoreStatisticsScreenBean> getStoreStatisticsScreen(String beganTime, String endTime) {
        // Both times are packed into one JSON-shaped string under the single key time. For
        // example, beganTime a and endTime b give {"start_time":"a","end_time":"b"}. The values
        // are concatenated as given, so a null time becomes the text null inside the quotes.
        String date = "{\"start_time\":\"" + beganTime + "\"," + "\"end_time\":\"" + endTime + "\"" + "}";
        Map<String, String> data = new HashMap<>();
        data.put("time", date);
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/apps/store/manage/store-statistic/get-all-screen",
                StoreStatisticsScreenBean.class,
                data);
    }

    /**
     * 查询当前店铺所拥有的功能模块
     *
     * @return
     */
    public static Observable<AppListBean> getAppList() {
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/apps/manage/perm/has",
                AppListBean.class);
    }

    /**
     * 获取核销排名的信息
     *
     * @return
     */
    public static Observable<WriteOffScoreBean> getWriteOffRank(Map<String, String> map) {
        // The caller's map is sent as is. No keys are added here, unlike getShopList.
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/apps/store/store/store-statistic/verify-rank",
                WriteOffScoreBean.class,
                map);
    }

}
