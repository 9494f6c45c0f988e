/*
 * Declares a public class with no fields or methods.
 */
package com.dormelia.module.shopping;

public class CmdUtil {

}
