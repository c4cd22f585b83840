/*
 * Argument-free callback signalling that loading of all apps has finished.
 */
package com.mitera.recordernew.listeners;

public interface OnLoadAllAppsListener {
    void onLoadedAllApps();
}
