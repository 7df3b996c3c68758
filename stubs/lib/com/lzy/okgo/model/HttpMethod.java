/*
 * Stand-in for OkGo's request methods (not served): the two that the server calls use.
 */
package com.lzy.okgo.model;

/**
 * OkGo's HttpMethod also has PUT, DELETE, HEAD and others.
 */
public enum HttpMethod {
    GET,
    POST
}
