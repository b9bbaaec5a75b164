/*
 * Holds one int constant, _all, equal to 0, which convertBrIdToString maps back to "_all".
 */
package com.nordeza.gkwxhd;

public class BR {
  public static final int _all = 0;
}
