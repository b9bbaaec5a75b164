/*
 * Stand-in for AndroidAutoSize's CancelAdapt marker (me.jessyan.autosize, not served by Maven Central):
 * an activity implementing it is left out of screen adaptation.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
