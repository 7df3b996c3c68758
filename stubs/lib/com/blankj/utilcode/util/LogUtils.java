/*
 * Stand-in for blankj's utilcode LogUtils (no served version has this API): logs through
 * android.util.Log under the global tag, with a head line naming the caller and a border when
 * those switches are on.
 */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    /**
     * This takes a single object, whereas utilcode's LogUtils.e takes any number of contents.
     */
    public static void e(Object content) {
        StringBuilder message = new StringBuilder();
        if (CONFIG.logHeadSwitch) {
            message.append(caller()).append('\n');
        }
        message.append(content);
        String text = message.toString();
        if (CONFIG.borderSwitch) {
            text = "┌────────\n│ " + text.replace("\n", "\n│ ") + "\n└────────";
        }
        Log.e(CONFIG.globalTag, text);
    }

    private static String caller() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (!element.getClassName().equals(LogUtils.class.getName())) {
                return Thread.currentThread().getName() + ", " + element;
            }
        }
        return Thread.currentThread().getName();
    }

    public static final class Config {

        private String globalTag = "LogUtils";
        private boolean logHeadSwitch = true;
        private boolean borderSwitch = true;

        public Config setGlobalTag(String globalTag) {
            this.globalTag = globalTag;
            return this;
        }

        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            this.logHeadSwitch = logHeadSwitch;
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }
    }
}
