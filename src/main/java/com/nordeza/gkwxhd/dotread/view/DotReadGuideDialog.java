/*
 * Shows a full-screen help dialog for fingertip reading and fills in its title and step text. The
 * text depends on the numeric tag and on whether the device channel is exactly "xuanshi". A
 * MediaPlayerHolder loaded with "picture_read.mp3" is created in onCreate, or again in onStart if
 * an earlier stop released it. onStop and the exit button both release that holder and null the
 * field, which is how onStart knows to make a new one. show() calls super.show() first, because
 * the window only exists after that, and then sizes it to the current activity's display.
 */
package com.nordeza.gkwxhd.dotread.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.dotread.audio.MediaPlayerHolder;
import com.cytaren.base.utils.DeviceUtils;

public class DotReadGuideDialog extends Dialog implements View.OnClickListener {


    private RelativeLayout guide_bg;
    private TextView tv_title;
    public com.nordeza.gkwxhd.dotread.audio.MediaPlayerHolder mediaPlayerHolder;
    private TextView tv_content;
    private ImageView iv_exit;
    private ImageView iv_logo;


    /**
     * 42 matches no case in onCreate's switch, so the general reading help stays unless a
     * constructor sets another tag.
     */
    private int tag = 42;



    /**
     * 用一个style主题创建对话框
     *
     * @param context
     * @param theme
     */
    public DotReadGuideDialog(Context context, int theme) {
        super(context, R.style.alert_dotread_dialog);
    }

    /**
     * 采用默认的style主题创建对话框
     *
     * @param context
     */
    public DotReadGuideDialog(Context context) {
        this(context, 0);
    }


    public DotReadGuideDialog( Context context,String tag) {
        this(context, 0);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric string; "702",
        // for example, selects the dictionary help.
        this.tag=Integer.parseInt(tag);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // 指定窗口显示的位置
        window.setGravity(Gravity.CENTER);
        // 获取设置窗口属性有利于改变弹出窗口的特点
        WindowManager.LayoutParams lp = window.getAttributes();
        // 全屏
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT lets the window fill the screen before show() sets exact pixel sizes.
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // 使窗口居中
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        setContentView(R.layout.dotread_guide_dialog);
        guide_bg=findViewById(R.id.guide_bg);
        tv_title=findViewById(R.id.tv_title);
        tv_content=findViewById(R.id.tv_content);
        iv_exit=findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(this);
        iv_logo=findViewById(R.id.iv_logo);
        // A channel starting with "nordezaAiPad" gets its own logo. An exact "xuanshi" match swaps
        // the background and clears the logo instead. No channel can match both.
        if (DeviceUtils.getChannel(getContext()).startsWith("nordezaAiPad")) {
            iv_logo.setImageResource(R.mipmap.dotreadxzy_help_logo);
        }
        if (DeviceUtils.getChannel(getContext()).equals("xuanshi")){
            guide_bg.setBackgroundResource(R.mipmap.dotread_guide_xuanshi);
            iv_logo.setImageResource(0);
        }
        // The field is public, so a holder assigned before the first show is kept rather than
        // replaced.
        if (mediaPlayerHolder==null){
            mediaPlayerHolder=new MediaPlayerHolder();
        }

        // The general reading text is set first; the switch below replaces it only for 701
        // (question search), 702 (dictionary) and 703 (sentence translation).
        tv_title.setText("指尖识读帮助说明");
        if (DeviceUtils.getChannel(getContext()).equals("xuanshi")){
            tv_content.setText("第一步：调整摄像头位置。\n第二步：书本放置摄像头底部，并对齐。\n第三步：手指指向识读区域，再耐心等待朗读哦。\n注：1.指尖识读仅支持语文和英语学科的部分教材。\n        2.等待朗读时不要频繁移动手指。");
        }else {
            tv_content.setText("第一步：安装好反光镜。\n第二步：书本放置反光镜底部，并对齐。\n第三步：手指指向识读区域，再耐心等待朗读哦。\n注：1.指尖识读仅支持语文和英语学科的部分教材。\n        2.等待朗读时不要频繁移动手指哦。");
        }
        switch (tag){
            case 701:
                tv_title.setText("指尖搜题帮助说明");
                if (DeviceUtils.getChannel(getContext()).equals("xuanshi")){
                    tv_content.setText("第一步：调整摄像头位置。\n第二步：书本放置摄像头底部，并对齐。\n第三步：手指指向需要识读的题目，再耐心等待搜题结果哦。\n注：1.手指不要遮挡识读的题目区域。\n        2.等待朗读时不要频繁移动手指哦。");
                }else {
                    tv_content.setText("第一步：安装好反光镜。\n第二步：书本放置反光镜底部，并对齐。\n第三步：手指指向需要识读的题目，再耐心等待搜题结果哦。\n注：1.手指不要遮挡识读的题目区域。\n        2.等待朗读时不要频繁移动手指哦。");
                }
                break;
            case 702:
                tv_title.setText("指尖词典帮助说明");
                if (DeviceUtils.getChannel(getContext()).equals("xuanshi")){
                    tv_content.setText("第一步：调整摄像头位置。\n第二步：书本放置摄像头底部，并对齐。\n第三步：在课桌右上角选择一种识读类型，“英文单词” 或 “中文汉字”。\n第四步：手指指向需要识读的单词或者汉字，再耐心等待朗读哦。\n注：1.手指不要遮挡识读的单词或汉字。\n        2.等待朗读时不要频繁移动手指哦。");
                }else {
                    tv_content.setText("第一步：安装好反光镜。\n第二步：书本放置反光镜底部，并对齐。\n第三步：在课桌右上角选择一种识读类型，”英文单词“或”中文汉字“。\n第四步：手指指向需要识读的单词或者汉字，再耐心等待朗读哦。\n注：1.手指不要遮挡识读的单词或汉字。\n        2.等待朗读时不要频繁移动手指哦。");
                }
                break;
            case 703:
                tv_title.setText("指尖句子翻译帮助说明");
                if (DeviceUtils.getChannel(getContext()).equals("xuanshi")){
                    tv_content.setText("第一步：调整摄像头位置。\n第二步：书本放置摄像头底部，并对齐。\n第三步：手指指向需要识读的句子，再耐心等待朗读哦。\n注：1.手指不要遮挡识读句子。\n        2.等待朗读时不要频繁移动手指哦。");
                }else {
                    tv_content.setText("第一步：安装好反光镜。\n第二步：书本放置反光镜底部，并对齐。\n第三步：手指指向需要识读的句子，再耐心等待朗读哦。\n注：1.手指不要遮挡识读句子。\n        2.等待朗读时不要频繁移动手指哦。");
                }
                break;
        }
        // The block above ensured a holder, so this check passes and the audio is loaded on every
        // create.
        if (mediaPlayerHolder!=null) {
            mediaPlayerHolder.loadMedia(getContext(), "picture_read.mp3");
        }



    }



    @Override
    protected void onStart() {
        super.onStart();
        // onCreate runs only on the first show, so a dialog shown again after onStop released the
        // player gets its holder back here.
        if (mediaPlayerHolder==null){
            mediaPlayerHolder=new MediaPlayerHolder();
            mediaPlayerHolder.loadMedia(getContext(), "picture_read.mp3");
        }
    }

    @Override
    protected void onStop() {
        // Pause and stop run only while audio is playing, but release always runs; nulling the
        // field lets onStart rebuild the player on the next show.
        if (mediaPlayerHolder!=null) {
            if (mediaPlayerHolder.isPlaying()) {
                mediaPlayerHolder.pause();
                mediaPlayerHolder.stop();
            }
            mediaPlayerHolder.release();
            mediaPlayerHolder = null;
        }
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                // Releasing here before dismiss means the onStop that follows finds a null holder
                // and does nothing more.
                if (mediaPlayerHolder!=null) {
                    if (mediaPlayerHolder.isPlaying()) {
                        mediaPlayerHolder.pause();
                        mediaPlayerHolder.stop();
                    }
                    mediaPlayerHolder.release();
                    mediaPlayerHolder = null;
                }
                dismiss();
            default:
                break;
        }
    }




    @Override
    public void show() {
        super.show();
        // The size comes from WeApplication's current activity, so an activity must be available
        // when show() runs.
        Display display = WeApplication.getActivity().getWindowManager().getDefaultDisplay();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = display.getWidth(); // 设置了全屏宽度
        p.height = display.getHeight(); // 设置了全屏高度
        getWindow().setAttributes(p);
    }
}
