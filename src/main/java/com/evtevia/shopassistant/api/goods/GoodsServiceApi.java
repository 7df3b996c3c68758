/*
 * Static request builders for goods management: listing, add and edit templates, saving,
 * store-level editing, sale status, recycle bin, merch audit, groups and custom params. Each
 * method puts its arguments into a parameter map, or passes the caller's map, and returns the
 * Observable from RxUtils.request for a fixed endpoint and response class. getGoodsList and
 * getGoodsAuditList pick their endpoint from the account type reported by SpManager. saveGoods
 * picks add or edit by the presence of goods_id. The class holds no fields, so calls share no
 * state.
 */
package com.evtevia.shopassistant.api.goods;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.goods.GoodsAuditListBean;
import com.evtevia.shopassistant.bean.goods.GoodsGroupListBean;
import com.evtevia.shopassistant.bean.goods.GoodsListBean;
import com.evtevia.shopassistant.bean.goods.GoodsParamsItemListBean;
import com.evtevia.shopassistant.bean.goods.GoodsStoreBean;
import com.evtevia.shopassistant.bean.goods.GoodsStoreOptionListBean;
import com.evtevia.shopassistant.bean.goods.GoodsTemplateBean;
import com.evtevia.shopassistant.utils.SpManager;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class GoodsServiceApi {

    /**
     * 获取某个商品列表信息
     *
     * @param extraParams
     * @return
     */
    public static Observable<GoodsListBean> getGoodsList(Map<String, String> extraParams) {
        // Store accounts read the store goods list and every other account reads the manage list.
        // Both send extraParams unchanged and parse into GoodsListBean.
        if (SpManager.isStoreAccount()) {
            return RxUtils.request(HttpMethod.GET,
                    "https://shop.example/shop/apps/store/store/goods/list",
                    GoodsListBean.class, extraParams);
        } else {
            return RxUtils.request(HttpMethod.GET,
                    "https://shop.example/shop/manage/goods/list",
                    GoodsListBean.class, extraParams);
        }
    }

    /**
     * 获取新增商品模板数据
     *
     * @return
     */
    public static Observable<GoodsTemplateBean> getGoodsTemplate() {
        // The add template takes no parameters, unlike the edit template, which needs the goods
        // id.
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/manage/goods/add",
                GoodsTemplateBean.class);
    }

    /**
     * 获取编辑模板时的商品数据
     *
     * @return
     */
    public static Observable<GoodsTemplateBean> getGoodsEditTemplate(String id) {
        // The id is keyed goods_id, the same key saveGoods tests for. A save map that carries it
        // is posted to the edit endpoint instead of add.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", id);
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/manage/goods/edit",
                GoodsTemplateBean.class, params);
    }

    /**
     * 保存商品数据 新增或者编辑
     *
     * @param params
     * @return
     */
    public static Observable<BaseResponse> saveGoods(Map<String, String> params) {
        // Only the presence of the key is checked, not its value. A map holding goods_id mapped to
        // null or to "" still posts to edit, and a map without the key posts to add. The caller's
        // whole map is sent in both branches.
        if (params.containsKey("goods_id")) {
            //编辑
            return RxUtils.request(HttpMethod.POST,
                    "https://shop.example/shop/manage/goods/edit",
                    BaseResponse.class, params);
        } else {
            //新增
            return RxUtils.request(HttpMethod.POST,
                    "https://shop.example/shop/manage/goods/add",
                    BaseResponse.class, params);
        }
    }

    /**
     * 获取门店编辑商品货物数据
     *
     * @param id
     * @return
     */
    public static Observable<GoodsStoreBean> getStoreGoods(String id) {
        // Store-level editing reads from the store goods path, not the manage edit endpoint used
        // by getGoodsEditTemplate. Both send the id as goods_id, and the reply parses into
        // GoodsStoreBean, the same type saveStoreGoods returns.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", id);
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/apps/store/store/goods/edit", GoodsStoreBean.class, params);
    }

    /**
     * 获取门店编辑商品规格数据
     *
     * @param id
     * @return
     */
    public static Observable<GoodsStoreOptionListBean> getStoreGoodsOptions(String id) {
        // Options for the same goods are fetched separately from getStoreGoods, again keyed by
        // goods_id.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", id);
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/apps/store/store/goods/get-goods-option",
                GoodsStoreOptionListBean.class, params);
    }

    /**
     * 保存门店编辑商品数据
     *
     * @param params
     * @return
     */
    public static Observable<GoodsStoreBean> saveStoreGoods(Map<String, String> params) {
        //编辑
        return RxUtils.request(HttpMethod.POST,
                "https://shop.example/shop/apps/store/store/goods/edit-goods",
                GoodsStoreBean.class, params);
    }

    /***
     * 删除某个商品
     * @param id
     * @return
     */
    public static Observable<BaseResponse> deleteGoods(String id) {
        // deleteGoods, recycleGoods and realDeleteGoods differ only by endpoint. Each posts the
        // given string under the plural key goods_ids exactly as passed, with no splitting or
        // joining here.
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", id);
        return RxUtils.request(HttpMethod.POST,
                "https://shop.example/shop/manage/goods/change-delete",
                BaseResponse.class, params);
    }

    /***
     * 商品上下架
     * @param id
     * @param onSale 是否是上架
     * @return
     */
    public static Observable<BaseResponse> setGoodsOnSale(String id, boolean onSale) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", id);
        // onSale true sends status "1" and false sends "0". The id goes under the same goods_ids
        // key as the delete and recycle calls.
        params.put("status", onSale ? "1" : "0");
        return RxUtils.request(HttpMethod.POST,
                "https://shop.example/shop/manage/goods/change-on-sale-and-stock",
                BaseResponse.class, params);
    }

    /***
     * 门店批量编辑商品
     * @param id
     * @param onSale 是否是上架
     * @return
     */
    public static Observable<BaseResponse> batchEditGoodsOption(String id, boolean onSale,String hasOption) {
        // Only the status field changes through this method. "field" is always "status" and
        // "value" is "1" or "0" from onSale. hasOption is passed through as given.
        Map<String, String> params = new HashMap<>();
        // The id goes under ids here, while the manage calls in this class use goods_ids. Changing
        // the key would not match what this store batch endpoint is given elsewhere in the class.
        params.put("ids", id);
        params.put("field", "status");
        params.put("value", onSale ? "1" : "0");
        // hasOption is stored even when null, since HashMap allows null values. The value is not
        // checked or converted.
        params.put("has_option", hasOption);

        return RxUtils.request(HttpMethod.POST,
                "https://shop.example/shop/apps/store/store/goods/batch-edit-option",
                BaseResponse.class, params);
    }

    /***
     * 返回回收站商品
     * @param id
     * @return
     */
    public static Observable<BaseResponse> recycleGoods(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", id);
        return RxUtils.request(HttpMethod.POST,
                "https://shop.example/shop/manage/goods/change-recycle",
                BaseResponse.class, params);
    }

    /***
     * 删除回收站商品
     * @param id
     * @return
     */
    public static Observable<BaseResponse> realDeleteGoods(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", id);
        return RxUtils.request(HttpMethod.POST,
                "https://shop.example/shop/manage/goods/change-real-delete",
                BaseResponse.class, params);
    }

    /***
     * 商品推广
     * @param id
     * @return
     */
    public static Observable<BaseResponse> generalizeGoods(String id) {
        // Promotion is a GET with the key id. The other single-goods calls in this class use
        // goods_id or goods_ids.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/manage/goods/generalize",
                BaseResponse.class, params);
    }

    /**
     * 获取总店或分店的商品列表
     *
     * @param params
     * @return
     */
    public static Observable<GoodsAuditListBean> getGoodsAuditList(Map<String, String> params) {
        // Merch accounts fetch their own goods list, and every other account gets the audit list.
        // Both branches send the caller's params unchanged and parse into GoodsAuditListBean.
        if (SpManager.isMerchAccount()) {
            return RxUtils.request(HttpMethod.GET,
                    "https://shop.example/shop/apps/merch/manage/goods/merch-goods-list",
                    GoodsAuditListBean.class,
                    params);
        } else {
            return RxUtils.request(HttpMethod.GET,
                    "https://shop.example/shop/apps/merch/manage/goods/audit-list",
                    GoodsAuditListBean.class,
                    params);

        }
    }

    /**
     * 审核总店分店商品的拒绝操作
     *
     * @param id
     * @param reason
     * @return
     */
    public static Observable<BaseResponse> refuseGoods(String id, String reason) {
        // The reason text is sent as refuse_reason. Refuse and agree both name the goods by
        // goods_id and post to the merch manage path.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", id);
        params.put("refuse_reason", reason);
        return RxUtils.request(HttpMethod.POST,
                "https://shop.example/shop/apps/merch/manage/goods/refuse",
                BaseResponse.class, params);
    }

    /**
     * 审核总店分店商品的同意操作
     *
     * @param id
     * @param groupId
     * @return
     */
    public static Observable<BaseResponse> agreeGoods(String id, String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", id);
        // The chosen group is sent as "group_id".
        params.put("group_id", groupId);
        return RxUtils.request(HttpMethod.POST,
                "https://shop.example/shop/apps/merch/manage/goods/agree",
                BaseResponse.class, params);
    }

    /**
     * 获取商品分组信息
     *
     * @return
     */
    public static Observable<GoodsGroupListBean> getGoodsGroupList() {
        Map<String, String> params = new HashMap<>();
        // pager is fixed at "0" and no page number is sent, which is why this method takes no
        // arguments.
        params.put("pager", "0");
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/manage/goods/group/list",
                GoodsGroupListBean.class,
                params);
    }

    /**
     * 获取商品自定义参数
     *
     * @return
     */
    public static Observable<GoodsParamsItemListBean> getGoodsParams(String id) {
        Map<String, String> params = new HashMap<>();
        // Custom params are looked up by the key id, not goods_id.
        params.put("id", id);
        return RxUtils.request(HttpMethod.GET,
                "https://shop.example/shop/manage/goods/params/edit",
                GoodsParamsItemListBean.class,
                params);
    }

}
