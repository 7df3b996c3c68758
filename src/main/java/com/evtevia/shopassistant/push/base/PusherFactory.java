/*
 * Always returns a new VendorPusher, and callers see only the Pusher interface.
 */
package com.evtevia.shopassistant.push.base;

import com.evtevia.shopassistant.push.vendor.VendorPusher;

public class PusherFactory {

    public static Pusher create() {
        return new VendorPusher();
    }
}
