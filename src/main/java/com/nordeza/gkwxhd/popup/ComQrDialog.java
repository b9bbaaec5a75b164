/*
 * Dialog that shows an optional title, a message and a QR code generated from a URL, closed only
 * by its own button because taps outside are ignored. setTitle and setMsg return the dialog so
 * calls can be chained. showQr shows the dialog and then builds and displays the code. It returns
 * the generated bitmap, or null either when the dialog is already showing or when the content does
 * not start with "http".
 */
package com.nordeza.gkwxhd.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.DialogUtil;
import com.cytaren.base.utils.QRCodeUtil;

public class ComQrDialog extends Dialog {

    public ComQrDialog(Context context) {
        super(context);
        mContext = context;
        initView();
    }


    private Context mContext;

    private void initView() {
        setContentView(R.layout.dialog_qr_com);
        // Touching outside does not close the dialog; the button set up below is the way out.
        setCanceledOnTouchOutside(false);
        if (null != getWindow() && null != getWindow().getDecorView()) {
            // Clears the window's default background so that only the layout's own shapes are
            // visible.
            getWindow().getDecorView().setBackgroundResource(R.color.transparent);
        }
        item_title = findViewById(R.id.item_title);
        item_text = findViewById(R.id.item_text);
        dialog_btn = findViewById(R.id.dialog_btn);
        item_img = findViewById(R.id.item_img);
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ComQrDialog.this.dismiss();
            }
        });

    }

    private TextView dialog_btn;

    private TextView item_title;
    private TextView item_text;
    private ImageView item_img;

    /**
     * The title view becomes visible only after this call. The null check matters only if the
     * layout lacks the id, because the views are found in the constructor.
     */
    public ComQrDialog setTitle(String title) {
        if (item_title != null) {
            item_title.setText(title);
            item_title.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ComQrDialog setMsg(String data) {
        if (item_text != null) {
            item_text.setText(data);
        }
        return this;
    }


    /**
     * Does nothing and returns null if the dialog is already showing, so the same null also stands
     * for an invalid URL.
     */
    public Bitmap showQr(String content) {
        if (!isShowing()) {
            DialogUtil.INSTANCE.showNoNav(this);
            return freshImg(content);
        }
        return null;
    }

    private Bitmap freshImg(String content) {

        if (!content.isEmpty() && (content.startsWith("http") || content.startsWith("https"))) {
            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(content, DeviceUtils.dpToPx(mContext, 200), DeviceUtils.dpToPx(mContext, 200));
            item_img.setVisibility(View.VISIBLE);
            // Glide shows the launcher icon while the bitmap loads or if loading fails.
            Glide.with(mContext).asBitmap().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).load(bitmap).into(item_img);
            return bitmap;
        } else {
            Log.e("freshImg", "content error " + content);
            item_img.setVisibility(View.GONE);
            return null;
        }

    }


}
