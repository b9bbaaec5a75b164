package com.norrino.wheelpicker;

/**
 * Implemented by views that can show a visual overlay for debugging.
 */
public interface IDebug {
  /**
   * Debug mode (show some visual information to help debug)
   * @param isDebug true: will show visual information false: will hide visual information
   */
  void setDebug(boolean isDebug);
}
