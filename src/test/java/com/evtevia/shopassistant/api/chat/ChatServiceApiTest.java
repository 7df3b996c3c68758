/*
 * Checks the request that each ChatServiceApi call sends. Calls go under one of two path roots,
 * held in CUSTOMER and MANAGE, and the tests pin which root each call uses. For example, member
 * info goes under MANAGE while member status goes under CUSTOMER.
 */
package com.evtevia.shopassistant.api.chat;

import com.evtevia.shopassistant.AppTestBase;

import java.util.Map;

import org.junit.Test;

/**
 * Chat sessions, members, notices and settings.
 */
public class ChatServiceApiTest extends AppTestBase {

    private static final String CUSTOMER = "/shop/apps/customer/customer/";
    private static final String MANAGE = "/shop/apps/customer/manage/";

    @Test
    public void sessions() throws Exception {
        check(ChatServiceApi.initConversation(), "GET " + CUSTOMER + "init {}");
        check(ChatServiceApi.getSessions("k"), "GET " + CUSTOMER + "get-sessions {keywords=k}");
        check(ChatServiceApi.getHistorySessions("k"), "GET " + CUSTOMER + "get-history-sessions {keywords=k}");
        // The three arguments go out as priority, from and channel, in that order.
        check(ChatServiceApi.getQueueSessions("1", "wx", "2"), "GET " + CUSTOMER + "get-queue-sessions {channel=2, from=wx, priority=1}");
        // This is the only session call sent by POST.
        check(ChatServiceApi.searchSessions("k"), "POST " + CUSTOMER + "search-sessions {keywords=k}");
        check(ChatServiceApi.getSessionDetail("4"), "GET " + CUSTOMER + "get-one-session {id=4}");
        // is_history=0 is always added. The first argument is last_id and the second is
        // session_id.
        check(ChatServiceApi.getMessages("9", "4"), "GET " + CUSTOMER + "get-messages {is_history=0, last_id=9, session_id=4}");
    }

    @Test
    public void membersNoticesAndSettings() throws Exception {
        check(ChatServiceApi.getMemberAccessInfo("5", "4"), "GET " + MANAGE + "session/member/get-access {member_id=5, session_id=4}");
        check(ChatServiceApi.getMemberInfo("5"), "GET " + MANAGE + "session/member/get-info {member_id=5}");
        check(ChatServiceApi.getMemberStatus("5"), "GET " + CUSTOMER + "get-member-status {member_id=5}");
        check(ChatServiceApi.sendWechatMessage("9", "hi"), "POST " + CUSTOMER + "send-wechat-message {message_id=9, text=hi}");
        check(ChatServiceApi.getOrderNotices("9"), "GET " + MANAGE + "order/list {last_order_id=9}");
        check(ChatServiceApi.clearOrderNotices(), "GET " + MANAGE + "order/clear {}");
        check(ChatServiceApi.getCustomerSettings(), "GET " + CUSTOMER + "get-settings {}");
        check(ChatServiceApi.setAssignSettings(Map.of("mode", "1")), "POST " + MANAGE + "settings/assign/set {mode=1}");
        check(ChatServiceApi.setSystemSettings(Map.of("mode", "1")), "POST " + MANAGE + "settings/system/set {mode=1}");
        check(ChatServiceApi.getOnlineChannels(), "GET " + CUSTOMER + "get-online-channels {}");
        // The boolean goes out as only_online 1 or 0, alongside the shop id.
        check(ChatServiceApi.getCustomerList("2", true), "GET " + MANAGE + "customer/list {only_online=1, shop_id=2}");
        check(ChatServiceApi.getCustomerList("2", false), "GET " + MANAGE + "customer/list {only_online=0, shop_id=2}");
    }
}
