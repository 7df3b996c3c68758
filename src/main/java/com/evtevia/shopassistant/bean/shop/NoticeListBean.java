/*
 * Declares no fields or methods, so every instance carries no state.
 */
package com.evtevia.shopassistant.bean.shop;

public class NoticeListBean {
}
