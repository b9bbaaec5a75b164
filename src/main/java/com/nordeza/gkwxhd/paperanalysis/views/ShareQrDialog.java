/*
 * Shows up to three QR codes, each built from a link and placed in its own row, with a close
 * button that calls an optional listener. showShare regenerates all three images and then shows
 * the dialog; if the dialog is already visible, it does nothing. A row whose text does not start
 * with "http" is hidden instead of filled.
 */
package com.nordeza.gkwxhd.paperanalysis.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nordeza.gkwxhd.paperanalysis.R;
import com.nordeza.gkwxhd.paperanalysis.utils.CommonUtil;
import com.cytaren.base.utils.QRCodeUtil;

public class ShareQrDialog extends Dialog {

    Context mContext;
    private ImageView img1, img2, img3;
    private LinearLayout layout1, layout2, layout3;


    public ShareQrDialog(Context mContext, DialogListener listener) {
        super(mContext);
        this.mContext = mContext;
        initView(listener);
    }

    private void initView(final DialogListener listener) {
        setContentView(R.layout.dialog_qr_share);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().setBackgroundResource(R.color.transparent);
        }
        findViewById(R.id.dialog_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
            }
        });


        img1 = (ImageView) findViewById(R.id.item_img1);
        img2 = (ImageView) findViewById(R.id.item_img2);
        img3 = (ImageView) findViewById(R.id.item_img3);
        layout1 = (LinearLayout) findViewById(R.id.item_layout1);
        layout2 = (LinearLayout) findViewById(R.id.item_layout2);
        layout3 = (LinearLayout) findViewById(R.id.item_layout3);
    }

    /**
     * All three paths must be non-null, since freshImg calls isEmpty on each; an empty string
     * hides that row.
     */
    public void showShare(String path1, String path2, String path3){
        if (!isShowing()){
            freshImg(path1, img1, layout1);
            freshImg(path2, img2, layout2);
            freshImg(path3, img3, layout3);
            show();
        }
    }

    private void freshImg(String path, ImageView img, LinearLayout layout){
        // Only the prefix is checked: any string beginning with "http" passes, which already
        // includes https links.
        if (!path.isEmpty() && (path.startsWith("http") || path.startsWith("https"))) {
            // The QR bitmap is 200dp square, converted to pixels at the device density.
            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(path, (int) CommonUtil.INSTANCE.dp2px(mContext, 200),
                    (int) CommonUtil.INSTANCE.dp2px(mContext, 200));
            // The error drawable is the launcher icon, shown if Glide cannot load the given
            // bitmap.
            RequestBuilder<Bitmap> error = Glide.with(mContext).asBitmap().error(R.mipmap.ic_launcher);
            error.load(bitmap).into(img);
            layout.setVisibility(View.VISIBLE);
        }else {
            Log.e("freshImg", "content error " + path);
            // A later call with a usable path makes the layout visible again.
            layout.setVisibility(View.GONE);
        }
    }


    public interface DialogListener {

        void onClick();
    }


}
