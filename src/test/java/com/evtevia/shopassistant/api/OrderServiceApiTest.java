/*
 * Checks the requests sent by the message-centre and order calls. It also checks that getOrderList
 * fills the defaults of the search condition object it is given, which a caller can read back
 * afterwards.
 */
package com.evtevia.shopassistant.api;

import static org.junit.Assert.assertEquals;

import com.evtevia.shopassistant.AppTestBase;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

/**
 * The message centre, orders and order operations.
 */
public class OrderServiceApiTest extends AppTestBase {

    @Test
    public void messageCentre() throws Exception {
        // The message list pages by 30, not the 15 of the order list below.
        check(MsgCenterServiceApi.getMessageList("1"), "GET /shop/apps/manageapp/manage/message/list {page=1, pagesize=30}");
        check(MsgCenterServiceApi.getMessageDetail(7), "GET /shop/apps/manageapp/manage/message/detail {id=7}");
        check(MsgCenterServiceApi.clearMessages(), "GET /shop/apps/manageapp/manage/message/clear {}");
    }

    @Test
    public void orders() throws Exception {
        OrderServiceApi.OrderSearchCondition condition = new OrderServiceApi.OrderSearchCondition();
        condition.keywords = "k";
        // The status becomes the last part of the path (list/paid), not a param.
        check(OrderServiceApi.getOrderList("paid", condition),
                "GET /shop/manage/order/list/paid {facepay_code_id=, goods_title=, keywords=k, keywords_type=order_no, member_id=, page=1, pagesize=15}");
        // getOrderList writes its defaults back into the condition: page 1, page size 15, keywords
        // type order_no, and empty member and face-pay code ids. These match the empty params in
        // the request above.
        assertEquals(Arrays.asList("1", "15", "order_no", "", ""),
                Arrays.asList(condition.page, condition.pageSize, condition.keywordsType, condition.memberId, condition.facepayCodeId));
        check(OrderServiceApi.getOrderDetail("3"), "GET /shop/manage/order/detail/one {id=3}");
    }

    @Test
    public void orderOperations() throws Exception {
        check(OrderServiceApi.getChangePriceInfo("3"), "GET /shop/manage/order/op/change-price {id=3}");
        check(OrderServiceApi.changeOrderPrice(Map.of("id", "3")), "POST /shop/manage/order/op/change-price {id=3}");
        check(OrderServiceApi.getSendInfo("3"), "GET /shop/manage/order/op/send {id=3}");
        check(OrderServiceApi.sendOrder(Map.of("id", "3")), "POST /shop/manage/order/op/send {id=3}");
        // The boolean picks the endpoint: true posts to op/pay and false to op/finish, with the
        // same id and password.
        check(OrderServiceApi.settleOrder("3", "pw", true), "POST /shop/manage/order/op/pay {id=3, password=pw}");
        check(OrderServiceApi.settleOrder("3", "pw", false), "POST /shop/manage/order/op/finish {id=3, password=pw}");
        check(OrderServiceApi.fetchOrder("3", "pw", "138"), "POST /shop/manage/order/op/fetch {id=3, mobile=138, password=pw}");
        check(OrderServiceApi.getOrderRemarks("3"), "GET /shop/manage/order/op/remark {id=3}");
        check(OrderServiceApi.addOrderRemark("3", "r"), "POST /shop/manage/order/op/remark {id=3, remark=r}");
    }
}
