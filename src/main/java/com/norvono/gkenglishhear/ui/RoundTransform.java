/*
 * A Picasso transformation that returns a copy of the image with rounded corners. It paints an
 * anti-aliased rounded rectangle onto a new ARGB_8888 bitmap of the same size, then draws the
 * source over it with SRC_ATOP, so only source pixels inside the rectangle's shape remain.
 */
package com.norvono.gkenglishhear.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.norvono.gkenglishhear.utls.SizeUtils;
import com.squareup.picasso.Transformation;

public class RoundTransform implements Transformation {
    private Context mContext;
    private int size;
    public RoundTransform(Context context,int size){
        this.mContext = context;
        this.size = size;
    }
    @Override
    public Bitmap transform(Bitmap source) {
        int width=source.getWidth();
        int height=source.getHeight();
        // The radius is given in dp and converted to pixels with the stored context, so the same
        // size yields more pixels on denser screens.
        int cornerRadius= SizeUtils.INSTANCE.dp2px(mContext,size);
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        RectF rectF = new RectF(new Rect(0, 0, width, height));
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        Paint paint2 = new Paint();
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, paint2);
        // Picasso requires the source to be recycled when a transformation returns a different
        // bitmap.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Putting size in the key keeps results of different radii apart in Picasso's cache.
        return "roundcorner" + size;
    }
}
