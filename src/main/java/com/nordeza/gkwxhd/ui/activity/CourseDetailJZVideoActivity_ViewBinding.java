/*
 * Connects the views of the activity's layout to its fields and routes clicks on sixteen of them
 * to target.onViewClicked, then undoes both in unbind. Each lookup goes through ButterKnife's
 * Utils, which throws when a required id is missing or its view has the wrong type, so the layout
 * must contain every id used here. Clickable views are also kept in private fields so unbind can
 * detach their listeners after the activity's fields are nulled. A binding can be cleared once;
 * the target field doubles as the marker that bindings are still live.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.activity.jiaozi.AudioJzvdStd;
import com.nordeza.gkwxhd.ui.activity.jiaozi.JzvdStdShowBtn;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.cytaren.customview.LoadingLayout;

public class CourseDetailJZVideoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; null means the bindings are gone, and a
     * second unbind then throws.
     */
    private CourseDetailJZVideoActivity target;

    /**
     * Holds the view behind llGood; like the other fifteen view fields it is kept only so unbind
     * can remove that view's click listener.
     */
    private View view7f0a0864;

    private View view7f0a083f;

    private View view7f0a08bc;

    private View view7f0a08bb;

    private View view7f0a0834;

    private View view7f0a0750;

    private View view7f0a1116;

    private View view7f0a033d;

    private View view7f0a0d65;

    private View view7f0a009c;

    private View view7f0a065c;

    private View view7f0a065d;

    private View view7f0a05c2;

    private View view7f0a0722;

    private View view7f0a0d42;

    private View view7f0a009e;

    /**
     * Searches the window's decor view, so every id is looked up across the whole window; call it
     * only after the content view is set, otherwise the required lookups throw.
     */
    public CourseDetailJZVideoActivity_ViewBinding(CourseDetailJZVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id; target is final so the anonymous listeners below
     * can capture it.
     */
    public CourseDetailJZVideoActivity_ViewBinding(final CourseDetailJZVideoActivity target, View source) {
        this.target = target;

        // Reused scratch holder: for each clickable view it carries the found view while it is
        // cast into the activity field, saved for unbind and given its listener.
        View view;
        // The quoted description only feeds the exception message thrown when the id is absent or
        // the view is not a LoadingLayout.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.rljj = Utils.findRequiredViewAsType(source, R.id.rl_jj, "field 'rljj'", RelativeLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.llHearing = Utils.findRequiredViewAsType(source, R.id.ll_hearing, "field 'llHearing'", RelativeLayout.class);
        target.rlHearing = Utils.findRequiredViewAsType(source, R.id.rl_hearing, "field 'rlHearing'", RelativeLayout.class);
        // Field and id names need not match: rl_read is filled from rl_reading_lt while rl_reading
        // has its own id.
        target.rl_read = Utils.findRequiredViewAsType(source, R.id.rl_reading_lt, "field 'rl_read'", RelativeLayout.class);
        target.rl_reading = Utils.findRequiredViewAsType(source, R.id.rl_reading, "field 'rl_reading'", RelativeLayout.class);
        target.webview_read =  Utils.findRequiredViewAsType(source, R.id.webview_read, "field 'webview_read'", ProgressWebView.class);
        target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
        target.tvStudyNum = Utils.findRequiredViewAsType(source, R.id.tv_study_num, "field 'tvStudyNum'", TextView.class);
        // Found as a plain View first so one instance can be cast into the field, kept in its view
        // field and wired; the description names both field and handler for error messages.
        view = Utils.findRequiredView(source, R.id.ll_good, "field 'llGood' and method 'onViewClicked'");
        target.llGood = Utils.castView(view, R.id.ll_good, "field 'llGood'", LinearLayout.class);
        view7f0a0864 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // released on the main thread, so a quick double tap calls the handler once; every button
        // shares onViewClicked, which receives the clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_colaction, "field 'llColaction' and method 'onViewClicked'");
        target.llColaction = Utils.castView(view, R.id.ll_colaction, "field 'llColaction'", LinearLayout.class);
        view7f0a083f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
        target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        view7f0a08bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
        target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
        view7f0a08bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_buy, "field 'llBuy' and method 'onViewClicked'");
        target.llBuy = Utils.castView(view, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
        view7f0a0834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as the buttons above: the field, the saved view and the listener all refer
        // to one found instance.
        view = Utils.findRequiredView(source, R.id.join_vip, "field 'joinVip' and method 'onViewClicked'");
        target.joinVip = Utils.castView(view, R.id.join_vip, "field 'joinVip'", LinearLayout.class);
        view7f0a0750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Inside this listener the parameter named source is the clicked view, shadowing the
            // layout root of the same name.
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        // Views without a click handler use findRequiredViewAsType alone, so unbind only has to
        // null their fields.
        target.llNoBuy = Utils.findRequiredViewAsType(source, R.id.ll_no_buy, "field 'llNoBuy'", RelativeLayout.class);

        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);

        target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
        target.wbIntroduction = Utils.findRequiredViewAsType(source, R.id.wb_introduction, "field 'wbIntroduction'", WebView.class);
        target.tvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvIn'", TextView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
        target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
        target.wbSummarize = Utils.findRequiredViewAsType(source, R.id.wb_summarize, "field 'wbSummarize'", WebView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tvSection'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_hearing, "field 'tvStartHearing' and method 'onViewClicked'");
        target.tvStartHearing = Utils.castView(view, R.id.tv_start_hearing, "field 'tvStartHearing'", TextView.class);
        view7f0a1116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fm_back, "field 'fmBack' and method 'onViewClicked'");
        target.fmBack = Utils.castView(view, R.id.fm_back, "field 'fmBack'", ImageView.class);
        view7f0a033d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textMK, "field 'textMK' and method 'onViewClicked'");
        target.textMK = Utils.castView(view, R.id.textMK, "field 'textMK'", TextView.class);
        view7f0a0d65 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_back, "field 'audioBack' and method 'onViewClicked'");
        target.audioBack = Utils.castView(view, R.id.audio_back, "field 'audioBack'", ImageView.class);
        view7f0a009c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Audio and player views are bound here; a missing id among them aborts the whole
        // constructor, leaving later fields unset.
        target.rlAudio = Utils.findRequiredViewAsType(source, R.id.rl_audio, "field 'rlAudio'", RelativeLayout.class);
        target.layoutAudio = Utils.findRequiredViewAsType(source, R.id.layout_audio, "field 'layoutAudio'", RelativeLayout.class);
        // The two player views are cast to the app's own player classes; swapping either view type
        // in the layout throws here at bind time.
        target.mAudioVideo = Utils.findRequiredViewAsType(source, R.id.mAudioVideo, "field 'mAudioVideo'", AudioJzvdStd.class);
        target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzvdStd'", JzvdStdShowBtn.class);

        // The two views whose ids start with iv_lelink both get listeners and saved views, so
        // unbind must detach both.
        view = Utils.findRequiredView(source, R.id.iv_lelink_close, "field 'iv_lelink_close' and method 'onViewClicked'");
        target.iv_lelink_close = Utils.castView(view, R.id.iv_lelink_close, "field 'iv_lelink_close'", ImageView.class);
        view7f0a065c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_lelink_play, "field 'iv_lelink_play' and method 'onViewClicked'");
        target.iv_lelink_play = Utils.castView(view, R.id.iv_lelink_play, "field 'iv_lelink_play'", ImageView.class);
        view7f0a065d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.fl_lelink =  Utils.findRequiredViewAsType(source, R.id.fl_lelink, "field 'fl_lelink'", FrameLayout.class);
        // The PreviewView is bound as an ordinary field with no listener.
        target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.previewView, "field 'mPreviewView'", PreviewView.class);

        // Id and field names differ here: iv_bluetooth_pen_video fills iv_bluetooth_pen.
        view = Utils.findRequiredView(source, R.id.iv_bluetooth_pen_video, "field 'iv_bluetooth_pen' and method 'onViewClicked'");
        target.iv_bluetooth_pen = Utils.castView(view, R.id.iv_bluetooth_pen_video, "field 'iv_bluetooth_pen'", ImageView.class);
        view7f0a05c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_tingxie_rank, "field 'iv_tingxie_rank' and method 'onViewClicked'");
        target.iv_tingxie_rank = Utils.castView(view, R.id.iv_tingxie_rank, "field 'iv_tingxie_rank'", ImageView.class);
        view7f0a0722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.textCheckCourse, "field 'textCheckCourse' and method 'onViewClicked'");
        target.textCheckCourse = Utils.castView(view, R.id.textCheckCourse, "field 'textCheckCourse'", TextView.class);
        view7f0a0d42 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linearEmpty, "field 'linearEmpty'", LinearLayout.class);

        // This view gets a listener but no activity field, so only its saved view field and the
        // listener removal in unbind refer to it.
        view = Utils.findRequiredView(source, R.id.audio_speed, "method 'onViewClicked'");
        view7f0a009e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local so the field can be cleared before the activity's fields are
        // nulled, making any repeat call fail at the null check.
        CourseDetailJZVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound activity field in the order the constructor set them, so the activity
        // holds no views afterwards; a new binding needs its own line here.
        target.loadingLayout = null;
        target.layout = null;
        target.flContainer = null;
        target.rljj = null;
        target.image = null;
        target.llHearing = null;
        target.rlHearing = null;
        target.rl_read = null;
        target.rl_reading = null;
        target.webview_read = null;
        target.tvCourseTitle = null;
        target.tvStudyNum = null;
        target.llGood = null;
        target.llColaction = null;
        target.llShare = null;
        target.llService = null;
        target.tvFree = null;
        target.tvPrice = null;
        target.llBuy = null;
        target.joinVip = null;
        target.llNoBuy = null;
        target.llType = null;
        target.rlBuy = null;
        target.wbIntroduction = null;
        target.tvIn = null;
        target.tvCollect = null;
        target.rl1 = null;
        target.rl2 = null;
        target.wbSummarize = null;
        target.tvCourseName = null;
        target.tvSection = null;
        target.tvStartHearing = null;
        target.fmBack = null;
        target.textMK = null;
        target.audioBack = null;
        target.rlAudio = null;
        target.layoutAudio = null;
        target.mAudioVideo = null;
        target.jzvdStd = null;
        target.iv_lelink_close= null;
        target.iv_lelink_play = null;
        target.fl_lelink = null;
        target.mPreviewView = null;
        target.iv_bluetooth_pen = null;
        target.iv_tingxie_rank = null;
        target.textCheckCourse = null;
        target.linearEmpty = null;

        // Listeners are removed through the saved views, since the activity fields are already
        // null; this is the only path to the audio_speed view, which has no field.
        view7f0a0864.setOnClickListener(null);
        view7f0a0864 = null;
        view7f0a083f.setOnClickListener(null);
        view7f0a083f = null;
        view7f0a08bc.setOnClickListener(null);
        view7f0a08bc = null;
        view7f0a08bb.setOnClickListener(null);
        view7f0a08bb = null;
        view7f0a0834.setOnClickListener(null);
        view7f0a0834 = null;
        view7f0a0750.setOnClickListener(null);
        view7f0a0750 = null;
        view7f0a1116.setOnClickListener(null);
        view7f0a1116 = null;
        view7f0a033d.setOnClickListener(null);
        view7f0a033d = null;
        view7f0a0d65.setOnClickListener(null);
        view7f0a0d65 = null;
        view7f0a009c.setOnClickListener(null);
        view7f0a009c = null;
        view7f0a065c.setOnClickListener(null);
        view7f0a065c = null;
        view7f0a065d.setOnClickListener(null);
        view7f0a065d = null;
        view7f0a05c2.setOnClickListener(null);
        view7f0a05c2 = null;
        view7f0a0722.setOnClickListener(null);
        view7f0a0722 = null;
        view7f0a0d42.setOnClickListener(null);
        view7f0a0d42 = null;
        // Last saved view, the audio_speed one; each view field is cleared right after its
        // listener so no view stays referenced here.
        view7f0a009e.setOnClickListener(null);
        view7f0a009e = null;
    }
}
