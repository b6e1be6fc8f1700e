/*
 * Holds the app's custom permission name as a constant.
 */
package com.android.swagcycle;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.example.swagcycle.permission.C2D_MESSAGE";
  }
}
