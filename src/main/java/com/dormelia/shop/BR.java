/*
 * Integer variable ids; setVariable in the binding matches bean to set its entity.
 */
package com.dormelia.shop;

public class BR {
  public static final int _all = 0;

  public static final int bean = 1;
}
