/*
 * Stand-in for the easy net module's reply type (not served): no member of it is called.
 */
package com.easy.module.net;

public class BaseResponse {
}
