/*
 * Has no fields or methods beyond what Object already provides.
 */
package com.evtevia.shopassistant.bean.chat.list;

public class ConversationList {
}
