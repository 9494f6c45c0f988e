package com.dormelia.shop;

public final class Manifest {
  /**
   * Holds custom permission names as constant strings for use in code.
   */
  public static final class permission {
    /**
     * A custom permission to receive messages from the push server.
     */
    public static final String JPUSH_MESSAGE="com.dormelia.shop.permission.JPUSH_MESSAGE";
  }
}
