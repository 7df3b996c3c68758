/*
 * Checks the request that each member call of MemberServiceApi sends. Every test hands a call to
 * check together with the method, path and params it should produce, and the expected params are
 * written in name order.
 */
package com.evtevia.shopassistant.api;

import com.evtevia.shopassistant.AppTestBase;

import java.util.Map;

import org.junit.Test;

/**
 * Members, recharge, coupons and distribution agents.
 */
public class MemberServiceApiTest extends AppTestBase {

    @Test
    public void members() throws Exception {
        // Only the page and keywords are passed in, so pagesize=15 is set by MemberServiceApi
        // itself.
        check(MemberServiceApi.getMemberList("2", "k"), "GET /shop/manage/member/list {keywords=k, page=2, pagesize=15}");
        check(MemberServiceApi.getMemberInfo("5"), "GET /shop/manage/member/get {id=5}");
        check(MemberServiceApi.getMemberTrade("5"), "GET /shop/manage/member/get-trade {member_id=5}");
        check(MemberServiceApi.getMemberLevelList(), "GET /shop/manage/member/level/simple-list {}");
        check(MemberServiceApi.changeMemberLevel("5", "3"), "POST /shop/manage/member/change-level {level_id=3, member_id=5}");
    }

    @Test
    public void recharge() throws Exception {
        // The boolean picks the account. True recharges the balance and false recharges credit,
        // with the same member, sum and remark params.
        check(MemberServiceApi.rechargeMember("5", "10", "r", true), "POST /shop/manage/member/recharge/balance {member_id=5, remark=r, sum=10}");
        check(MemberServiceApi.rechargeMember("5", "10", "r", false), "POST /shop/manage/member/recharge/credit {member_id=5, remark=r, sum=10}");
    }

    @Test
    public void coupons() throws Exception {
        // The coupon record adds status=0 and pagesize=15 on its own. The list of coupons that can
        // be added pages by 50 instead.
        check(MemberServiceApi.getMemberCoupons("5", "1"), "GET /shop/manage/member/coupon/record {member_id=5, page=1, pagesize=15, status=0}");
        check(MemberServiceApi.getCouponsCanAdd("5", "1", "k"), "GET /shop/manage/member/coupon/list {keywords=k, member_id=5, page=1, pagesize=50}");
        check(MemberServiceApi.sendCoupon(Map.of("coupon_id", "9")), "POST /shop/manage/member/coupon/send {coupon_id=9}");
    }

    @Test
    public void agents() throws Exception {
        // Status true goes out as 1 and false as -1, not 0.
        check(MemberServiceApi.changeAgentStatus("5", true), "POST /shop/apps/commission/manage/agent/change-status {member_id=5, status=1}");
        check(MemberServiceApi.changeAgentStatus("5", false), "POST /shop/apps/commission/manage/agent/change-status {member_id=5, status=-1}");
        check(MemberServiceApi.deleteAgent("5"), "POST /shop/apps/commission/manage/agent/delete {member_id=5}");
        check(MemberServiceApi.manualCommission("5"), "POST /shop/apps/commission/manage/agent/manual-commission {member_id=5}");
    }
}
