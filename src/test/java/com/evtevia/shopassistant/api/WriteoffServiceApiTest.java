/*
 * Checks the request that each write-off call sends, for orders, bookings, time goods and coupon
 * verifying. Reading a code and finishing it often share one path and differ only in method: GET
 * to look and POST to finish.
 */
package com.evtevia.shopassistant.api;

import com.evtevia.shopassistant.AppTestBase;

import java.util.Map;

import org.junit.Test;

/**
 * Order, booking and time-goods write-offs, and coupon verifying.
 */
public class WriteoffServiceApiTest extends AppTestBase {

    @Test
    public void orderWriteoff() throws Exception {
        check(WriteoffServiceApi.getWriteoffRecordList("1", "s"), "GET /shop/manage/order/verify/verify-log {page=1, pagesize=15, search=s}");
        check(WriteoffServiceApi.getWriteoffRecordCount(), "GET /shop/manage/order/verify/verify-count {}");
        // This shares its path with the next line. A GET with only the code reads the order behind
        // it, and a POST with the order id finishes it.
        check(WriteoffServiceApi.getOrderConfirm("c"), "GET /shop/manage/order/verify/finish {finish_code=c}");
        check(WriteoffServiceApi.finishVerifyOrder("c", "3"), "POST /shop/manage/order/verify/finish {finish_code=c, order_id=3}");
    }

    @Test
    public void bookingWriteoff() throws Exception {
        check(WriteoffServiceApi.finishBookingMobile("c", "3"), "POST /shop/apps/booking/manage/index/finish-mobile {finish_code=c, order_id=3}");
        check(WriteoffServiceApi.finishBooking("c", "3", "pw"), "POST /shop/apps/booking/manage/index/finish {finish_code=c, order_id=3, password=pw}");
        // Here the code is sent under order_id, not under finish_code as in the single-booking
        // calls above.
        check(WriteoffServiceApi.batchVerifyBooking("c", "pw"), "POST /shop/apps/booking/manage/index/listbatch {order_id=c, password=pw}");
        // The booking list names its search param keyword, where the order and time-goods lists
        // use search.
        check(WriteoffServiceApi.getBookingRecordList("1", "k"), "GET /shop/apps/booking/manage/index/listbookingmobile {keyword=k, page=1, pagesize=15}");
        check(WriteoffServiceApi.getBookingRecordCount(), "GET /shop/apps/booking/manage/index/liststatistic {}");
    }

    @Test
    public void timeGoodsWriteoff() throws Exception {
        check(WriteoffServiceApi.getTimeGoodsWriteoffInfo("c", "o"), "GET /shop/apps/timegoods/manage/check/writeoff-info {code=c, other=o}");
        check(WriteoffServiceApi.submitTimeGoodsWriteoff(Map.of("code", "c")), "POST /shop/apps/timegoods/manage/check/wxapp-writeoff {code=c}");
        check(WriteoffServiceApi.getTimeGoodsRecordList("1", "k"), "GET /shop/apps/timegoods/manage/check/list {page=1, pagesize=15, search=k}");
        check(WriteoffServiceApi.getTimeGoodsRecordCount(), "GET /shop/apps/timegoods/manage/check/statistics {}");
    }

    @Test
    public void couponVerify() throws Exception {
        check(WriteoffServiceApi.getCouponVerifyInfo("c"), "GET /shop/manage/member/coupon/get-verify-info {code=c}");
        check(WriteoffServiceApi.confirmCouponVerify(Map.of("code", "c")), "POST /shop/manage/member/coupon/confirm-verify {code=c}");
        // The verify log pages by 20, not the 15 of the other record lists.
        check(WriteoffServiceApi.getCouponVerifyLogs("1"), "GET /shop/manage/member/coupon/get-verify-logs {page=1, pagesize=20}");
    }
}
