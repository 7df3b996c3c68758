/*
 * A class with no members; Gson parsing into it keeps nothing.
 */
package com.evtevia.shopassistant.bean.member;

public class MemberListBean {
}
