/*
 * Wraps the customer-service chat endpoints, covering conversation setup, session and queue lists,
 * messages, member details, settings, order notices, online channels and the agent list. Each
 * static method builds a map from its arguments and passes it, with an HTTP method, an endpoint
 * and a response class, to RxUtils.request, then returns the Observable that call gives back. The
 * calls that take no arguments use the overload without a map. The class keeps no state between
 * calls, so any required order, such as initialising a conversation before loading sessions, is
 * left to the callers. The one boolean argument is turned into the string "1" or "0" before it is
 * sent.
 */
package com.evtevia.shopassistant.api.chat;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.chat.ChatAccessInfo;
import com.evtevia.shopassistant.bean.chat.CustomerListBean;
import com.evtevia.shopassistant.bean.chat.CustomerSetting;
import com.evtevia.shopassistant.bean.chat.MemberInfo;
import com.evtevia.shopassistant.bean.chat.MemberStatusBean;
import com.evtevia.shopassistant.bean.chat.MessageListBean;
import com.evtevia.shopassistant.bean.chat.OnlineChannelBean;
import com.evtevia.shopassistant.bean.chat.OrderNoticeList;
import com.evtevia.shopassistant.bean.chat.list.ConversationDetailResponse;
import com.evtevia.shopassistant.bean.chat.list.ConversationInitResult;
import com.evtevia.shopassistant.bean.chat.list.ConversationList;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天相关网络API
 */
public class ChatServiceApi {

    /**
     * 初始化客服会话
     */
    public static Observable<ConversationInitResult> initConversation() {
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/customer/customer/init", ConversationInitResult.class);
    }

    /**
     * The single keyword argument is sent under the plural name keywords, the same name used by
     * getHistorySessions and searchSessions.
     */
    public static Observable<ConversationList> getSessions(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("keywords", keyword);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/customer/customer/get-sessions", ConversationList.class, map);
    }

    /**
     * Takes the same parameter as getSessions but calls the history endpoint, and returns the same
     * ConversationList type.
     */
    public static Observable<ConversationList> getHistorySessions(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("keywords", keyword);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/customer/customer/get-history-sessions", ConversationList.class, map);
    }

    /**
     * is_history is always "0" here, so this method never sets the history flag. lastId and
     * sessionId pass through unchanged.
     */
    public static Observable<MessageListBean> getMessages(String lastId, String sessionId) {
        Map<String, String> map = new HashMap<>();
        map.put("last_id", lastId);
        map.put("session_id", sessionId);
        map.put("is_history", "0");
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/customer/customer/get-messages", MessageListBean.class, map);
    }

    /**
     * Sends both member_id and session_id, whereas getMemberInfo sends only member_id.
     */
    public static Observable<ChatAccessInfo> getMemberAccessInfo(String memberID, String sessionID) {
        Map<String, String> map = new HashMap<>();
        map.put("member_id", memberID);
        map.put("session_id", sessionID);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/customer/manage/session/member/get-access", ChatAccessInfo.class, map);
    }

    public static Observable<MemberInfo> getMemberInfo(String memberID) {
        Map<String, String> map = new HashMap<>();
        map.put("member_id", memberID);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/customer/manage/session/member/get-info", MemberInfo.class, map);
    }

    public static Observable<CustomerSetting> getCustomerSettings() {
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/customer/customer/get-settings", CustomerSetting.class);
    }

    /**
     * lastID is sent under the name last_order_id.
     */
    public static Observable<OrderNoticeList> getOrderNotices(String lastID) {
        Map<String, String> map = new HashMap<>();
        map.put("last_order_id", lastID);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/customer/manage/order/list", OrderNoticeList.class, map);
    }

    /**
     * No parameters are sent and the reply is parsed only as a BaseResponse, so the caller learns
     * just the outcome.
     */
    public static Observable<BaseResponse> clearOrderNotices() {
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/customer/manage/order/clear", BaseResponse.class);
    }

    /**
     * The caller's map is posted as it is, so the caller chooses the setting keys and their
     * values.
     */
    public static Observable<BaseResponse> setAssignSettings(Map<String, String> map) {
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/apps/customer/manage/settings/assign/set", BaseResponse.class, map);
    }

    /**
     * Like setAssignSettings, this posts the caller's map unchanged, here to the system-settings
     * endpoint.
     */
    public static Observable<BaseResponse> setSystemSettings(Map<String, String> map) {
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/apps/customer/manage/settings/system/set", BaseResponse.class, map);
    }

    /**
     * All three filters are put into the map as given. HashMap accepts null values, so a null
     * filter is handed on to RxUtils.request as it is.
     */
    public static Observable<ConversationList> getQueueSessions(String priority, String from, String channel) {
        Map<String, String> map = new HashMap<>();
        map.put("priority", priority);
        map.put("from", from);
        map.put("channel", channel);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/customer/customer/get-queue-sessions", ConversationList.class, map);
    }

    /**
     * The session id is sent under the plain key id.
     */
    public static Observable<ConversationDetailResponse> getSessionDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/customer/customer/get-one-session", ConversationDetailResponse.class, map);
    }

    /**
     * 在线渠道列表
     **/
    public static Observable<OnlineChannelBean> getOnlineChannels() {
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/customer/customer/get-online-channels", OnlineChannelBean.class);
    }

    /**
     * 获取客服列表
     **/
    public static Observable<CustomerListBean> getCustomerList(String chanelId, boolean isOnline) {
        // The channel id is sent as shop_id, and isOnline becomes only_online, with "1" for true
        // and "0" for false.
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", chanelId);
        map.put("only_online", isOnline ? "1" : "0");
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/apps/customer/manage/customer/list", CustomerListBean.class, map);
    }

    /**
     * 获取粉丝状态
     **/
    public static Observable<MemberStatusBean>getMemberStatus(String memberId){
        Map<String, String> map = new HashMap<>();
        map.put("member_id",memberId);
        return RxUtils.request(HttpMethod.GET,"https://shop.example/shop/apps/customer/customer/get-member-status",MemberStatusBean.class,map);
    }

    /**
     * 发送微信消息
     */
    public static Observable<MemberStatusBean>sendWechatMessage(String messageId,String text){
        // Posts message_id and text, and parses the reply as MemberStatusBean, the same type that
        // getMemberStatus returns.
        Map<String,String> map = new HashMap<>();
        map.put("message_id",messageId);
        map.put("text",text);
        return RxUtils.request(HttpMethod.POST,"https://shop.example/shop/apps/customer/customer/send-wechat-message",MemberStatusBean.class,map);
    }
    /**
     * 搜索会话
     */
    public static Observable<ConversationList>searchSessions(String keyword){
        // Unlike getSessions, this sends keywords with a POST instead of a GET, but it still
        // returns the same ConversationList type.
        Map<String,String> map = new HashMap<>();
        map.put("keywords",keyword);
        return RxUtils.request(HttpMethod.POST,"https://shop.example/shop/apps/customer/customer/search-sessions",ConversationList.class,map);
    }
}
