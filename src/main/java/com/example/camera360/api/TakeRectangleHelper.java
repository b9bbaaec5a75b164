/*
 * Splits a captured page image into left and right halves, shows crop dialogs one after another,
 * animates a view toward a target, and turns an image file into a thresholded black-and-white
 * version. Heavy bitmap work runs on an RxJava IO thread and reports back on the main thread
 * through OnFinishListener; errors are only logged. The crop flow keeps the dialog it is showing
 * in the static cropDialog field. saveBitmap is the shared write step: it recycles the bitmap on
 * success and deletes the file on failure, and callers read those effects to judge whether a save
 * worked.
 */
package com.example.camera360.api;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import com.cv4j.core.binary.Threshold;
import com.cv4j.core.datamodel.ByteProcessor;
import com.cv4j.core.datamodel.CV4JImage;
import com.cytaren.base.common.dialog.CropDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakeRectangleHelper {

    /**
     * Callback run on the main thread when one of the flows here reaches its end.
     */
    public interface OnFinishListener {
        void onDone();
    }

    /**
     * Holds the dialog cropImg is showing; each dismiss handler clears it before creating the next
     * dialog, if there is one.
     */
    private static CropDialog cropDialog;

    //双面
    public static void cropImg(Context context,String originPath,String leftPath,String rightPath,boolean isCut,OnFinishListener onFinishListener){
        // With isCut, the image is split into leftPath and rightPath. The crop dialog for the left
        // half is shown first, and when it closes, the dialog for the right half; the listener
        // fires after the second one closes. Without isCut, one dialog is shown for originPath. If
        // decoding yields null or the split throws, a3Bitmap only logs the error, so no dialog
        // appears and the listener is not called.
        if(isCut == true) {
            //先裁剪
            a3Bitmap(BitmapFactory.decodeFile(originPath),leftPath,rightPath,new OnFinishListener(){
                @Override
                public void onDone() {
                    // saveBitmap deletes its file when a write fails, so a missing half means the
                    // split did not complete; the recursive call with isCut false falls back to
                    // cropping the whole image.
                    if (!new File(leftPath).exists() || !new File(rightPath).exists()) {
                        cropImg(context, originPath, leftPath, rightPath, false, onFinishListener);
                        return;
                    }
                    cropDialog = new CropDialog(context,leftPath);
                    // The right-half dialog is created inside the left one's dismiss handler, so
                    // the two are never open together.
                    cropDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            cropDialog = null;
                            cropDialog = new CropDialog(context,rightPath);
                            cropDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    cropDialog = null;
                                    if(onFinishListener != null){
                                        onFinishListener.onDone();
                                    }
                                }
                            });
                            //右
                            if(cropDialog.isShowing()==false)
                                cropDialog.show();
                        }
                    });
                    if(cropDialog.isShowing()==false)
                        cropDialog.show();

                }
            });
        }else {
            //不裁剪
            cropDialog = new CropDialog(context, originPath);
            cropDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    cropDialog = null;
                    if (onFinishListener != null) {
                        onFinishListener.onDone();
                    }
                }
            });
            if(cropDialog.isShowing()==false)
                cropDialog.show();
        }
    }
    /**
     * Plays three animator sets in sequence, each started from the previous set's end listener.
     * First, source fades and grows in over 100 ms. Next, after the pause added by after(2000), it
     * slides by the offset to target while shrinking and fading, with an 800 ms duration. Finally,
     * a 1 ms set moves its translation back to zero and calls the listener. Scale and alpha stay
     * at 0, so source ends hidden at its starting spot.
     */
    public static void animImg(View source,View target,OnFinishListener onFinishListener) {

        // getX and getY include any current translation. Example: source at (100, 200) and target
        // at (500, 50) give x = 400 and y = -150, the distance the view travels in the second set.
        float x = target.getX() - source.getX();
        float y = target.getY() - source.getY();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(source, "translationX", x, 0);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(source, "translationY", y, 0);

        ObjectAnimator objectAnimatorSX = ObjectAnimator.ofFloat(source, "scaleX", 0, 1);
        ObjectAnimator objectAnimatorSY = ObjectAnimator.ofFloat(source, "scaleY", 0, 1);
        ObjectAnimator objectAnimatorAphl = ObjectAnimator.ofFloat(source, "alpha", 0, 1);

        AnimatorSet endAnimSet = new AnimatorSet();
        endAnimSet.play(objectAnimatorX).with(objectAnimatorY);
        endAnimSet.setDuration(1);
        endAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(onFinishListener != null){
                    onFinishListener.onDone();
                }
            }
        });


        ObjectAnimator objectAnimatorXF = ObjectAnimator.ofFloat(source, "translationX", 0, x);
        ObjectAnimator objectAnimatorYF = ObjectAnimator.ofFloat(source, "translationY", 0, y);

        ObjectAnimator objectAnimatorSX1 = ObjectAnimator.ofFloat(source, "scaleX", 1, 0);
        ObjectAnimator objectAnimatorSY1 = ObjectAnimator.ofFloat(source, "scaleY", 1, 0);
        ObjectAnimator objectAnimatorAphl1 = ObjectAnimator.ofFloat(source, "alpha", 1, 0);
        AnimatorSet LikeAnimSet = new AnimatorSet();
        LikeAnimSet.play(objectAnimatorXF).with(objectAnimatorYF).with(objectAnimatorSX1).with(objectAnimatorSY1).with(objectAnimatorAphl1).after(2000);//2秒后执行上面的动画

        LikeAnimSet.setDuration(800);
        LikeAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Started only after the shrink-and-fade set ends, so the view snaps back only
                // once it is already invisible.
                endAnimSet.start();
            }
        });

        AnimatorSet showAnimSet = new AnimatorSet();
        showAnimSet.play(objectAnimatorAphl).with(objectAnimatorSX).with(objectAnimatorSY);
        showAnimSet.setDuration(100);
        showAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LikeAnimSet.start();
            }
        });
        showAnimSet.start();
    }
    //分割
    public static void a3Bitmap(Bitmap bit,String imgLName,String imgRName,OnFinishListener onFinishListener){

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                //左右分割
                Bitmap halfWidthFirstBmp = Bitmap.createBitmap(bit, 0, 0, bit.getWidth()/2, bit.getHeight());
                // saveBitmap catches its own errors, so onNext still runs after a failed write;
                // cropImg checks that the files exist instead of relying on this callback.
                saveBitmap(halfWidthFirstBmp,imgLName);
                //截取右半部分
                Bitmap halfWidthFirstBmp2 = Bitmap.createBitmap(bit, bit.getWidth()/2, 0, bit.getWidth()/2, bit.getHeight());
                saveBitmap(halfWidthFirstBmp2,imgRName);

                e.onNext("1");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.d("----", "onSubscribe");
            }

            @Override
            public void onNext(String s) {
                Log.d("----", "onNext "+s);
                if(onFinishListener!=null){
                    onFinishListener.onDone();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("----", e.toString());
            }

            @Override
            public void onComplete() {
                Log.d("----", "onComplete");
            }
        });
    }
    /**
     * Writes bit as a JPEG at quality 80 to the path name. Only a successful write reaches
     * recycle, after which the caller must not draw the bitmap. On any exception the bitmap stays
     * usable and the partly written file is deleted.
     */
    public static void saveBitmap(Bitmap bit,String name){
        try {
            File file = new File(name);

            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bit.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws, before
                // the catch deletes it.
                bos.close();
            }
            bit.recycle();
            Log.e("saveBitmap",""+name);
        } catch (Exception e) {
            Log.e("saveBitmap","Fail: "+e.toString());
            new File(name).delete();
        }
    }

    /**
     * Reads the image at path, applies cv4j's adaptive threshold to its gray conversion, and
     * writes the bitmap taken from cv4JImage's processor back over the same path, replacing the
     * original file. onDone runs on the main thread only after that write succeeds.
     */
    public static void binaryBitmap(final String path, OnFinishListener onFinishListener){
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                CV4JImage cv4JImage = new CV4JImage(bitmap);
                Threshold threshold = new Threshold();
                CV4JImage gray = cv4JImage.convert2Gray();
                threshold.adaptiveThresh((ByteProcessor) gray.getProcessor(),5, 12, 10, 0);

                Bitmap result = cv4JImage.getProcessor().getImage().toBitmap(Bitmap.Config.ARGB_8888);
                saveBitmap(result,path);
                // saveBitmap recycles only after a successful write, so a bitmap that is still
                // live means the save failed. Throwing sends the chain to onError, which only
                // logs, and onDone is skipped.
                if(!result.isRecycled()){
                    throw new IOException("Could not save " + path);
                }
                e.onNext("1");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.d("----", "onSubscribe");
            }

            @Override
            public void onNext(String s) {
                Log.d("----", "onNext "+s);
                if(onFinishListener !=null){
                    onFinishListener.onDone();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("----", e.toString());
            }

            @Override
            public void onComplete() {
                Log.d("----", "onComplete");
            }
        });
    }
}
