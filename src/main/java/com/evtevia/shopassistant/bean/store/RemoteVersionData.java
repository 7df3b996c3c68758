/*
 * Gson fills version and file from reply keys of the same names, e.g. {"version":12,"file":"..."},
 * since no setters exist.
 */
package com.evtevia.shopassistant.bean.store;

/**
 * The update check's reply: the newest version code and the address of its install file.
 */
public class RemoteVersionData {
    private int version;
    private String file;

    public int getVersion() {
        return version;
    }

    public String getFile() {
        return file;
    }
}
