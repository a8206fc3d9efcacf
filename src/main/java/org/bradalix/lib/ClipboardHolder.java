package org.bradalix.lib;

/**
 * Carries the clipboard text from the UI thread back to the thread that asked for it; state turns
 * 1 once text has been set.
 */
public class ClipboardHolder {
    public volatile int state;
    public volatile String text;
}
