// Stand-in for org.simple.eventbus.ThreadMode (AndroidEventBus), written from the app's callers.
package org.simple.eventbus;

/**
 * Thread a subscriber method runs on.
 */
public enum ThreadMode {
    /** The main (UI) thread. */
    MAIN,
    /** The thread that called post. */
    POST,
    /** A new background thread. */
    ASYNC
}
