/*
 * Declares an empty class with no state or behaviour of its own.
 */
package com.dormelia.module.carselect;

public class SelectCarMgr {
}
