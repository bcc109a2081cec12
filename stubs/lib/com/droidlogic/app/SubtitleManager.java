/*
 * Stand-in for the Amlogic (Droidlogic) device class com.droidlogic.app.SubtitleManager, which only
 * that vendor's system image carries and no registry serves. Only the members the app calls; no
 * such device is present here, so they do nothing.
 */
package com.droidlogic.app;

import android.media.MediaPlayer;

public class SubtitleManager {
    public SubtitleManager(MediaPlayer mediaPlayer) {
    }

    public void setSource(String path) {
    }

    public void start() {
    }

    public void close() {
    }

    public void openIdx(int index) {
    }

    public void release() {
    }
}
