package com.braladex;

/**
 * Permission name strings for this package, kept as constants so callers don't retype them.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission to use Google Cloud Messaging.
     */
    public static final String C2D_MESSAGE = "com.braladex.permission.C2D_MESSAGE";
  }
}
