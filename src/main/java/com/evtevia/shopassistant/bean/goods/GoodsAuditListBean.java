/*
 * A class with no members; Gson parsing into it keeps nothing.
 */
package com.evtevia.shopassistant.bean.goods;

public class GoodsAuditListBean {
}
