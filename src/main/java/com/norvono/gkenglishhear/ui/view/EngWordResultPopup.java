/*
 * Shows a result card for a submitted word exercise: avatar, nickname, exercise title, overall
 * score and submit time, all read once in the constructor. Avatar and nickname come from saved
 * preferences when the keys eng_user_logo and eng_user_name exist, and otherwise from the user in
 * the response. Tapping the jump area or the content frame closes the popup and then calls
 * onOpenCardClick or onFinish on the listener.
 */
package com.norvono.gkenglishhear.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.pojo.BaseKouyuJson;
import com.norvono.gkenglishhear.pojo.EngWrodSubmitBean;
import com.norvono.gkenglishhear.utls.DateUtil;
import com.norvono.gkenglishhear.utls.SPUtils;
import com.norvono.gkenglishhear.utls.ViewUtil;
import com.squareup.picasso.Picasso;

import gkpop.basepopup.BasePopupWindow;

public class EngWordResultPopup extends BasePopupWindow {
    LinearLayout linear_jump;
    FrameLayout linear_content;

    //head
    private ImageView image_head;
    private TextView text_username;
    private TextView text_word_score;
    private TextView text_book_name;
    private TextView text_create_time;

    private EngBtnClick btnClick;

    public EngWordResultPopup setEngBtnClick(EngBtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public EngWordResultPopup(Context context, BaseKouyuJson<EngWrodSubmitBean> baseWrodBean) {
        super(context);

        linear_jump = (LinearLayout) findViewById(R.id.linear_jump);
        linear_content = (FrameLayout) findViewById(R.id.linear_content);

        image_head = (ImageView) findViewById(R.id.image_head);
        text_username = (TextView) findViewById(R.id.text_username);
        text_word_score = (TextView) findViewById(R.id.text_word_score);
        text_book_name = (TextView) findViewById(R.id.text_book_name);
        text_create_time = (TextView) findViewById(R.id.text_create_time);

        // A saved avatar overrides the one in the response. Picasso shows the boy placeholder
        // until the image loads.
        if (SPUtils.getInstance(context).contains("eng_user_logo")) {
            String headimg = SPUtils.getInstance(context).getString("eng_user_logo");
            Picasso.get().load(headimg).placeholder(R.mipmap.boy).into(image_head);
        } else {
            // get_user() is read only when the matching preference is missing, so the response
            // needs a user only in that case.
            Picasso.get().load(baseWrodBean.get_user().getHeadimgurl()).placeholder(R.mipmap.boy).into(image_head);
        }
        if (SPUtils.getInstance(context).contains("eng_user_name")) {
            String nickname = SPUtils.getInstance(context).getString("eng_user_name");
            text_username.setText(nickname);
        } else {
            text_username.setText(baseWrodBean.get_user().getNickname());
        }
        // getData().getExerciseSaveRecord() is dereferenced without checks, so the response must
        // carry a save record.
        text_book_name.setText(baseWrodBean.getData().getExerciseSaveRecord().getMiniTitle());
        // String concatenation turns the score into text, so setText receives a CharSequence and
        // not a number that would be read as a resource id.
        text_word_score.setText("" + baseWrodBean.getData().getExerciseSaveRecord().getOverall());
        // DateUtil formats the raw submit time, and the result is shown after a fixed label.
        text_create_time.setText("提交时间：" + DateUtil.INSTANCE.changeCNTime(baseWrodBean.getData().getExerciseSaveRecord().getSubmitTime()));


        ViewUtil.onTouchClick(linear_jump);
        linear_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (null != btnClick) {
                    btnClick.onOpenCardClick();
                }
            }
        });

        // A tap on the content frame counts as finishing, which is separate from the jump area's
        // onOpenCardClick.
        linear_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (null != btnClick) {
                    btnClick.onFinish();
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.eng_popup_word_result);
    }

    public interface EngBtnClick {
        void onOpenCardClick();

        void onFinish();
    }
}
