/*
 * Previews a photo file with a tip that names the subject, then offers to start the search, retake
 * the photo or close. About 800 ms after construction it compares the preview's height with 150dp
 * plus 20 pixels, and shows a large-picture tip only when the image is taller. The start and
 * retake buttons call the matching listener method, if one is set, before dismissing; the delete
 * icon only dismisses.
 */
package com.nordeza.gkwxhd.popup;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.common.utils.LogUtil;
import com.nordeza.common.utils.RxTimerUtil;
import com.nordeza.gkwxhd.R;

import java.io.File;

public class SearchLikePopup extends BaseGKPopupWindow {

    private TextView textTips;
    private TextView textStart;
    private TextView textAgain;

    private OnClickListener onClickListener;
    private ImageView imagePhoto;
    private TextView textBigPicTips;
    private ImageView iv_popup_deleted;

    public SearchLikePopup(Context context, File file,String subjectName) {
        super(context);
        setContentView(createPopupById(R.layout.popup_wrong_search_like));

        textTips = findViewById(R.id.textTips);
        textStart = findViewById(R.id.start_search);
        textAgain = findViewById(R.id.again_photo);
        imagePhoto = findViewById(R.id.imageTips);
        textBigPicTips = findViewById(R.id.textBigPicTips);
        iv_popup_deleted = (ImageView) findViewById(R.id.iv_popup_deleted);

        textTips.setText(context.getString(R.string.text_search_like_tips,subjectName));
        imagePhoto.setImageURI(Uri.fromFile(file));

        // The check is delayed because a view's height stays 0 until it has been laid out. At a
        // density of 2, 150dp is 300 px, so the threshold is 320 px and a 321 px image shows the
        // tip.
        RxTimerUtil.delay(800, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                LogUtil.i(imagePhoto.getHeight()+"   size:"+SizeUtils.dp2px(150));
                if (imagePhoto.getHeight()>SizeUtils.dp2px(150)+20){
                    textBigPicTips.setVisibility(View.VISIBLE);

                }else {
                    // At or below the threshold the tip is made invisible but keeps its space in
                    // the layout.
                    textBigPicTips.setVisibility(View.INVISIBLE);
                }
            }
        });

        textStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onStart();
                }
                dismiss();
            }
        });

        textAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onAgain();
                }
                dismiss();
            }
        });

        iv_popup_deleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public interface OnClickListener {

        void onStart();

        void onAgain();

    }

    /**
     * Returns this popup, so the call can be chained after the constructor.
     */
    public SearchLikePopup setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

}
