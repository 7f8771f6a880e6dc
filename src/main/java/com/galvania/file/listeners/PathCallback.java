/*
 * Callback with two methods: one receives a selected path, the other signals that a scan finished.
 */
package com.galvania.file.listeners;

public interface PathCallback {
    void onPathSelected(String path);
    void onScanFinished();
}
