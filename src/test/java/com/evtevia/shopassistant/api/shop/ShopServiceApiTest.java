/*
 * Checks the requests of the ShopServiceApi calls for shops, the dashboard and statistics, and
 * what some calls do to their arguments. Shop calls go under /api/site, and most others go under
 * /shop/manage or /shop/apps.
 */
package com.evtevia.shopassistant.api.shop;

import static org.junit.Assert.assertEquals;

import com.evtevia.shopassistant.AppTestBase;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;

/**
 * Shops, the dashboard and statistics.
 */
public class ShopServiceApiTest extends AppTestBase {

    @Test
    public void shops() throws Exception {
        // The map must be mutable, because getShopList overwrites source with assistant in the
        // caller's own map, as the assertEquals below shows.
        Map<String, String> params = new HashMap<>(Map.of("source", "x"));
        check(ShopServiceApi.getShopList(params), "GET /api/site/account/shops/list {source=assistant}");
        assertEquals(Map.of("source", "assistant"), params);
        check(ShopServiceApi.getShopInfo(Map.of("id", "2")), "GET /api/site/account/shops/index/shop-info {id=2}");
        // switchShop adds enter_flag=1, while switchStore sends the id alone.
        check(ShopServiceApi.switchShop("2"), "GET /api/site/account/shops/switch {enter_flag=1, id=2}");
        check(ShopServiceApi.switchStore("2"), "GET /api/site/account/shops/switch-store {id=2}");
    }

    @Test
    public void dashboard() throws Exception {
        check(ShopServiceApi.getStoreDashboard(), "GET /shop/manage/dashboard {}");
        check(ShopServiceApi.hasCustomer(), "GET /shop/manage/dashboard/has-customer {}");
        check(ShopServiceApi.getStoreDealInfo("t"), "GET /shop/manage/dashboard/deal-info {type=t}");
        check(ShopServiceApi.getStoreOrders(), "GET /shop/manage/order/index {}");
        check(ShopServiceApi.getStaticIndex("1"), "GET /shop/manage/statistics/index {is_yesterday=1}");
        check(ShopServiceApi.getNoticeList("2"), "GET /shop/manage/site/notice/list {page=2, pagesize=15}");
        check(ShopServiceApi.getSettings(), "GET /api/site/settings/get {}");
        check(ShopServiceApi.getPower(), "GET /shop/manage/perm/get {}");
        check(ShopServiceApi.getAppList(), "GET /shop/apps/manage/perm/has {}");
    }

    @Test
    public void statistics() throws Exception {
        String store = "/shop/apps/store/store/store-statistic/";
        check(ShopServiceApi.getGoodsPayNumber("7"), "GET /shop/manage/statistics/goods/number {date=7}");
        check(ShopServiceApi.getGoodsChart("a", "b"), "GET /shop/manage/statistics/goods/chart {end=b, start=a}");
        check(ShopServiceApi.getShopTrade("a", "b"), "GET /shop/manage/statistics/trade {end=b, start=a}");
        // The two times go out as the array params time[0] and time[1], and screen_type is fixed
        // at day.
        check(ShopServiceApi.getStoreDailyData("a", "b", "c"), "GET " + store + "get-daily-data {screen_condition=c, screen_type=day, time[0]=a, time[1]=b}");
        // A null type leaves the param out, while an empty one sends type with no value.
        check(ShopServiceApi.getStoreStatisticsDetail(null), "GET " + store + "detail {}");
        check(ShopServiceApi.getStoreStatisticsDetail(""), "GET " + store + "detail {type=}");
        // Start and end are sent together as one JSON text in the time param, not as separate
        // params.
        check(ShopServiceApi.getStoreStatisticsScreen("a", "b"),
                "GET /shop/apps/store/manage/store-statistic/get-all-screen {time={\"start_time\":\"a\",\"end_time\":\"b\"}}");
        check(ShopServiceApi.getWriteOffRank(Map.of("type", "1")), "GET " + store + "verify-rank {type=1}");
        check(ShopServiceApi.getAllPayPrice(), "GET /shop/manage/statistics/trade/get-all-pay-price {}");
        SERVER.enqueue(new MockResponse().setBody("[1,2]"));
        // check returns the body queued above, so getTopRank yields the server reply exactly as it
        // came.
        assertEquals("[1,2]", check(ShopServiceApi.getTopRank("t", "a", "b", 1), "GET /shop/manage/statistics/goods/get-top-good {end=b, start=a, type=t}"));
        // The last argument picks the ranking: 1 asks for goods and 0 for members. Here the empty
        // start and null end are both left out, unlike the empty type above.
        check(ShopServiceApi.getTopRank("t", "", null, 0), "GET /shop/manage/statistics/member/get-top-member {type=t}");
    }
}
