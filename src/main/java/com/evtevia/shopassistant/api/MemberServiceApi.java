/*
 * Wraps the member and distributor endpoints as RxJava Observables: list, detail and trade
 * lookups, agent status and deletion, manual commission, recharge, coupon listing and sending, and
 * level changes. Each method builds a fresh HashMap of string parameters and adds fixed paging or
 * status values where an endpoint uses them. It then passes everything to RxUtils.request. No
 * state is kept or shared between calls.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.member.CouponCanAddListBean;
import com.evtevia.shopassistant.bean.member.MemberCouponListBean;
import com.evtevia.shopassistant.bean.member.MemberDealBean;
import com.evtevia.shopassistant.bean.member.MemberInfoBean;
import com.evtevia.shopassistant.bean.member.MemberLevelSimpleListBean;
import com.evtevia.shopassistant.bean.member.MemberListBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员相关
 */
public class MemberServiceApi {
    /**
     * @TODO 获取当前店铺的会员列表
     * @URL /shop/manage/member/list
     */
    public static Observable<MemberListBean> getMemberList(String page, String keywords) {
        // page and keywords pass through unchanged; the page size is fixed at 15 members.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("keywords", keywords);
        params.put("pagesize", "15");
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/member/list", MemberListBean.class, params);
    }

    /**
     * @param id
     * @TODO 获取会员信息
     * @URL /shop/manage/member/get
     */
    public static Observable<MemberInfoBean> getMemberInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/member/get", MemberInfoBean.class, params);
    }

    /**
     * @param id
     * @TODO 获取会员交易信息
     * @URL /shop/manage/member/get-trade
     */
    public static Observable<MemberDealBean> getMemberTrade(String id) {
        Map<String, String> params = new HashMap<>();
        // The same kind of id goes under member_id here, while getMemberInfo sends it as id.
        params.put("member_id", id);
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/member/get-trade", MemberDealBean.class, params);
    }

    /**
     * @param memberId
     * @param enable
     * @TODO 审核
     * @URL /shop/apps/commission/manage/agent/change-status
     */
    public static Observable<BaseResponse> changeAgentStatus(String memberId, boolean enable) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        // The boolean maps to "1" when enabling and to "-1" otherwise, so a rejection sends
        // status=-1.
        params.put("status", enable ? "1" : "-1");
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/apps/commission/manage/agent/change-status", BaseResponse.class, params);
    }

    /**
     * @param memberId
     * @TODO 删除分销商
     * @URL /shop/apps/commission/manage/agent/delete
     */
    public static Observable<BaseResponse> deleteAgent(String memberId) {
        // Only the member id is sent; the endpoint path selects the delete action.
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/apps/commission/manage/agent/delete", BaseResponse.class, params);
    }

    /**
     * @param memberId
     * @TODO 手动发放佣金
     * @URL /shop/apps/commission/manage/agent/manual-commission
     */
    public static Observable<BaseResponse> manualCommission(String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/apps/commission/manage/agent/manual-commission", BaseResponse.class, params);
    }


    /**
     * @param memberId 会员ID
     * @param sum      充值额度
     * @param remark   充值说明
     * @TODO 会员充值
     * @URL /shop/manage/member/recharge/balance / /shop/manage/member/recharge/credit
     */
    public static Observable<BaseResponse> rechargeMember(String memberId, String sum, String remark, boolean isBalance) {
        // sum and remark are sent as given strings, with no parsing or range check here.
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("sum", sum);
        params.put("remark", remark);
        // isBalance picks the endpoint: true posts to recharge/balance and false to
        // recharge/credit. Both receive the same three parameters.
        return RxUtils.request(HttpMethod.POST, isBalance ? "https://shop.example/shop/manage/member/recharge/balance" : "https://shop.example/shop/manage/member/recharge/credit", BaseResponse.class, params);
    }

    /**
     * @param memberId
     * @TODO 获取用户的优惠券信息
     * @URL /shop/manage/member/coupon/record
     */
    public static Observable<MemberCouponListBean> getMemberCoupons(String memberId, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("page", page);
        params.put("pagesize", "15");
        // status is fixed at "0" and the page size at 15, so every call asks only for status 0
        // records.
        params.put("status", "0");
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/member/coupon/record", MemberCouponListBean.class, params);
    }

    /**
     * @param memberId
     * @param page
     * @TODO 获取可添加的优惠券列表，给用户添加优惠券时使用
     * @URL /shop/manage/member/coupon/list
     */
    public static Observable<CouponCanAddListBean> getCouponsCanAdd(String memberId, String page, String keywords) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("page", page);
        params.put("keywords", keywords);
        // The page size is 50 here, so each page returns up to 50 coupons, unlike the 15 used by
        // the other lists.
        params.put("pagesize", "50");
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/member/coupon/list", CouponCanAddListBean.class, params);
    }

    /**
     * @param params
     * @TODO 发放优惠券
     * @URL /shop/manage/member/coupon/send
     */
    public static Observable<BaseResponse> sendCoupon(Map<String, String> params) {
        // The caller's map is sent as is; this method adds no keys of its own.
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/manage/member/coupon/send", BaseResponse.class, params);
    }

    /**
     * @TODO 获取会员等级简单信息
     * @URL /shop/manage/member/level/simple-list
     */
    public static Observable<MemberLevelSimpleListBean> getMemberLevelList() {
        return RxUtils.request(HttpMethod.GET, "https://shop.example/shop/manage/member/level/simple-list", MemberLevelSimpleListBean.class);
    }

    /**
     * @param memberId
     * @param levelId
     * @TODO 修改会员等级
     * @URL /shop/manage/member/change-level
     */
    public static Observable<BaseResponse> changeMemberLevel(String memberId, String levelId) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        // Both ids are sent as plain strings under member_id and level_id.
        params.put("level_id", levelId);
        return RxUtils.request(HttpMethod.POST, "https://shop.example/shop/manage/member/change-level", BaseResponse.class, params);
    }


}
