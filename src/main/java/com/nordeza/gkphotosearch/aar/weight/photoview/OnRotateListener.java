/*
 * Declares a package-private callback that takes an angle change and an x, y coordinate.
 */
package com.nordeza.gkphotosearch.aar.weight.photoview;

interface OnRotateListener {
    void onRotate(float deltaAngle, float px, float py);
}
