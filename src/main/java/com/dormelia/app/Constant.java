/*
 * App-wide mutable flags, shared by every screen as static fields.
 */
package com.dormelia.app;

public class Constant {
    /** Set when the splash screen opens an ad's target. */
    public static boolean isJumpAd;
}
