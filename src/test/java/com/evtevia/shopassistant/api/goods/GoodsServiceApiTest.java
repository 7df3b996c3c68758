/*
 * Checks the request of each GoodsServiceApi call. Some calls choose their path from the
 * account_type value stored with SpManager. The tests therefore set that value between calls, and
 * it stays set for the rest of the same test.
 */
package com.evtevia.shopassistant.api.goods;

import com.evtevia.shopassistant.AppTestBase;
import com.evtevia.shopassistant.utils.SpManager;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/**
 * Goods, store goods and the goods audit.
 */
public class GoodsServiceApiTest extends AppTestBase {

    @Test
    public void goods() throws Exception {
        // With no account type set, the list comes from the shop goods path. After store is set,
        // the same call goes to the store app path.
        check(GoodsServiceApi.getGoodsList(Map.of("page", "1")), "GET /shop/manage/goods/list {page=1}");
        SpManager.putString("account_type", "store");
        check(GoodsServiceApi.getGoodsList(Map.of("page", "1")), "GET /shop/apps/store/store/goods/list {page=1}");
        check(GoodsServiceApi.getGoodsTemplate(), "GET /shop/manage/goods/add {}");
        check(GoodsServiceApi.getGoodsEditTemplate("3"), "GET /shop/manage/goods/edit {goods_id=3}");
        // saveGoods picks add or edit by whether goods_id is a key. A map without it posts to
        // goods/add, and a map with it, even as null, posts to goods/edit with the null sent
        // empty.
        check(GoodsServiceApi.saveGoods(Map.of("title", "t")), "POST /shop/manage/goods/add {title=t}");
        check(GoodsServiceApi.saveGoods(Collections.singletonMap("goods_id", null)), "POST /shop/manage/goods/edit {goods_id=}");
        check(GoodsServiceApi.deleteGoods("3"), "POST /shop/manage/goods/change-delete {goods_ids=3}");
        check(GoodsServiceApi.recycleGoods("3"), "POST /shop/manage/goods/change-recycle {goods_ids=3}");
        check(GoodsServiceApi.realDeleteGoods("3"), "POST /shop/manage/goods/change-real-delete {goods_ids=3}");
        // On-sale true and false go out as status 1 and 0.
        check(GoodsServiceApi.setGoodsOnSale("3", true), "POST /shop/manage/goods/change-on-sale-and-stock {goods_ids=3, status=1}");
        check(GoodsServiceApi.setGoodsOnSale("3", false), "POST /shop/manage/goods/change-on-sale-and-stock {goods_ids=3, status=0}");
        check(GoodsServiceApi.generalizeGoods("3"), "GET /shop/manage/goods/generalize {id=3}");
    }

    @Test
    public void storeGoods() throws Exception {
        check(GoodsServiceApi.getStoreGoods("3"), "GET /shop/apps/store/store/goods/edit {goods_id=3}");
        check(GoodsServiceApi.getStoreGoodsOptions("3"), "GET /shop/apps/store/store/goods/get-goods-option {goods_id=3}");
        check(GoodsServiceApi.saveStoreGoods(Map.of("goods_id", "3")), "POST /shop/apps/store/store/goods/edit-goods {goods_id=3}");
        // field=status is always sent. has_option follows the boolean as 1 or 0, and value is sent
        // as given.
        check(GoodsServiceApi.batchEditGoodsOption("3", true, "1"), "POST /shop/apps/store/store/goods/batch-edit-option {field=status, has_option=1, ids=3, value=1}");
        check(GoodsServiceApi.batchEditGoodsOption("3", false, "0"), "POST /shop/apps/store/store/goods/batch-edit-option {field=status, has_option=0, ids=3, value=0}");
    }

    @Test
    public void goodsAudit() throws Exception {
        // Without the merch account type this reads audit-list. Once merch is set, the same call
        // goes to merch-goods-list.
        check(GoodsServiceApi.getGoodsAuditList(Map.of("page", "1")), "GET /shop/apps/merch/manage/goods/audit-list {page=1}");
        SpManager.putString("account_type", "merch");
        check(GoodsServiceApi.getGoodsAuditList(Map.of("page", "1")), "GET /shop/apps/merch/manage/goods/merch-goods-list {page=1}");
        check(GoodsServiceApi.refuseGoods("3", "r"), "POST /shop/apps/merch/manage/goods/refuse {goods_id=3, refuse_reason=r}");
        check(GoodsServiceApi.agreeGoods("3", "8"), "POST /shop/apps/merch/manage/goods/agree {goods_id=3, group_id=8}");
        // The group list always sends pager=0.
        check(GoodsServiceApi.getGoodsGroupList(), "GET /shop/manage/goods/group/list {pager=0}");
        check(GoodsServiceApi.getGoodsParams("3"), "GET /shop/manage/goods/params/edit {id=3}");
    }
}
