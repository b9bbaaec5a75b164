/*
 * Animates a view with a 3D rotation. On each frame applyTransformation interpolates the angle,
 * lets a Camera translate along Z and rotate, and copies the result into the frame's matrix. It
 * then scales the perspective terms by screen density and moves the pivot to the given centre. The
 * Camera is created in initialize, which the framework calls before the first frame.
 */
package com.cytaren.base.utils;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its X axis ("rotateX") or Y axis ("rotateY") from one angle to another,
 * around the given centre, pushed back by depthZ (towards the end when reverse, else towards
 * the start).
 */
public class Rotate3DAnimation extends Animation {

    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private final float mDepthZ;
    private final boolean mReverse;
    private final String mRotate;
    private final float mScale;
    private Camera mCamera;

    public Rotate3DAnimation(Context context, float fromDegrees, float toDegrees, float centerX, float centerY,
                             float depthZ, boolean reverse, String rotate) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mReverse = reverse;
        mRotate = rotate;
        mScale = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear between the two angles by interpolated time; from 0 to 90 at time 0.5 this gives
        // 45.
        float degrees = mFromDegrees + ((mToDegrees - mFromDegrees) * interpolatedTime);
        Matrix matrix = t.getMatrix();
        // save and restore make each frame start from an untransformed camera, so translations and
        // rotations don't pile up across frames.
        mCamera.save();
        if (mReverse) {
            mCamera.translate(0.0f, 0.0f, mDepthZ * interpolatedTime);
        } else {
            mCamera.translate(0.0f, 0.0f, mDepthZ * (1.0f - interpolatedTime));
        }
        if ("rotateX".equals(mRotate)) {
            mCamera.rotateX(degrees);
        } else {
            mCamera.rotateY(degrees);
        }
        mCamera.getMatrix(matrix);
        mCamera.restore();

        // Keep the projection at the view's own size on dense screens.
        float[] values = new float[9];
        matrix.getValues(values);
        // Both perspective terms are divided by density; at density 3 they become a third of what
        // the camera produced.
        values[Matrix.MPERSP_0] = values[Matrix.MPERSP_0] / mScale;
        values[Matrix.MPERSP_1] = values[Matrix.MPERSP_1] / mScale;
        matrix.setValues(values);

        // Moving the centre to the origin before the camera matrix and back after it makes the
        // view turn about (centerX, centerY) rather than its top-left corner.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
