/*
 * A subclass whose onCreate clears static state and then runs InitApp's own start.
 */
package com.evtevia.shopassistant;

import com.bumptech.glide.request.target.ViewTarget;

import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric boots this in place of InitApp. It clears what a new process would not have:
 * Glide's tag id and the pusher, both kept by the one class loader across tests.
 */
public class TestInitApp extends InitApp {

    @Override
    public void onCreate() {
        // Glide refuses to set its tag id twice, so both fields are cleared before super.onCreate
        // sets R.id.glide_tag again.
        ReflectionHelpers.setStaticField(ViewTarget.class, "tagId", null);
        ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        pusher = null;
        super.onCreate();
    }
}
