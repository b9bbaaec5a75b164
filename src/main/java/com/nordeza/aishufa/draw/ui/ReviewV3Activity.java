/*
 * Shows one page of writing units in an SFSyncDrawView and handles the view's callbacks for
 * course, range, compare and download clicks. A page arrives either straight through the view from
 * a pageId/pageType pair, or from a ReqPageInfo reply that is passed to the view along with the
 * unit picked by id. Scoring, template and clear requests run in AsyncTasks inside the IRxNext
 * callback given to ShufaApp.shufaBijiUpload, and their results are written back into the view's
 * range objects on the main thread. Level, thickness and clear popups change App-wide settings and
 * then re-score, redraw or clear. Book images go into a per-book folder under the public Downloads
 * directory, and the shared size field counts finished downloads so the loading dialog can close.
 */
package com.nordeza.aishufa.draw.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.nordeza.aishufa.R;
import com.nordeza.aishufa.ShufaApp;
import com.nordeza.aishufa.dialog.LoadingDialog;
import com.nordeza.aishufa.draw.SFSyncDrawView;
import com.nordeza.aishufa.pojo.BookUrlBean;
import com.nordeza.aishufa.pojo.VideoPlayBean;
import com.nordeza.aishufa.request.ReqPageInfo;
import com.nordeza.aishufa.request.ReqStrokeClear;
import com.nordeza.aishufa.request.ReqStrokeScore1;
import com.nordeza.aishufa.request.ReqStrokeScore2;
import com.nordeza.aishufa.request.ReqTemplateSet;
import com.nordeza.aishufa.request.core.BaseData;
import com.nordeza.aishufa.request.core.BaseRequest;
import com.nordeza.aishufa.request.core.BaseResponse;
import com.nordeza.aishufa.requestNet.Api;
import com.nordeza.aishufa.requestNet.DesCallBack;
import com.nordeza.aishufa.requestNet.MainVM;
import com.nordeza.aishufa.utils.Events;
import com.nordeza.aishufa.utils.LogUtil;
import com.nordeza.aishufa.v2.activity.VideoPlayActivity;
import com.nordeza.aishufa.v2.popup.BijiCuxiPopup;
import com.nordeza.aishufa.v2.popup.ClearHandwritingPopup;
import com.nordeza.aishufa.v2.popup.CompareV2Dialog;
import com.nordeza.aishufa.v2.popup.WritingLevelPopup;
import com.nordeza.aishufa.word.App;
import com.nordeza.aishufa.word.BaseActivity;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.bbb.manager.ModuleType;
import com.nordeza.common.support.Event;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.common.utils.ToastUtil;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kennyc.view.MultiStateView;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Serves as the draw view's OnSFReviewListener and as the response handler for its own ReqPageInfo
 * requests, so page data and view events both come back here.
 */
public class ReviewV3Activity extends BaseActivity implements View.OnClickListener, BaseResponse<ReqPageInfo.Data>, SFSyncDrawView.OnSFReviewListener {
    private MultiStateView state;
    private SFSyncDrawView review;
    private LinearLayout clear, linear_empty, jiaozhun;
    private RelativeLayout tip_layout;
    private ImageView tip_clear;
    private TextView sumText, text_level, text_cuxi;

    /**
     * The single page request whose reply is accepted; onResponse and onResponseError drop any
     * reply whose request is not this instance, so setting it to null or replacing it makes
     * earlier replies harmless.
     */
    private ReqPageInfo page_request;
    private AlertDialog dialog_confirm, dialog_logout;
    private CompareV2Dialog dialog_compare;
    /**
     * The latest CompareTask; each click handler sets it to null before starting work, but that
     * does not cancel a task that is already running.
     */
    private CompareTask task_compare;

    private WritingLevelPopup writingLevelPopup;
    ClearHandwritingPopup clearHandwritingPopup;

    /**
     * Book whose images were last requested; it also names the download folder,
     * Downloads/<bookId>, used by both download paths.
     */
    private int bookId;
    private String bookName;
    private boolean isIntro;

    private BijiCuxiPopup bijiCuxiPopup;

    /**
     * Count of finished downloads in the current batch, compared against the batch length in
     * downLoadImgUrl's listener.
     */
    int size = 0;
    public static final String PARAMS_CODE_ID = "code_id";
    public static final String PARAMS_PAGE_ID = "page_id";
    public static final String PARAMS_UNIT_ID = "unit_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v3_review);
        // Stays true while this screen is in use; onResume sets it again and onDestroy clears it.
        Api.isSync = true;
        clear = findViewById(R.id.clear);
        sumText = findViewById(R.id.tv_sum_txt);
        linear_empty = findViewById(R.id.linear_empty);
        jiaozhun = findViewById(R.id.jiaozhun);
        tip_layout = findViewById(R.id.tip_layout);
        tip_clear = findViewById(R.id.tip_clear);
        tip_clear.setOnClickListener(this);
        // The jiaozhun control is visible only when the pen helper's device name starts with
        // "Smart"; its branch in onClick has no action.
        if (BBBPenHelper.INSTANCE.getDeviceName().startsWith("Smart")) {
            jiaozhun.setVisibility(View.VISIBLE);
        }else{
            jiaozhun.setVisibility(View.GONE);
        }
        text_level = findViewById(R.id.text_level);
        text_cuxi = findViewById(R.id.text_cuxi);
        // Stored thickness values 1, 2 and 3 map to the three labels; any other value leaves the
        // layout's own text in place. The level block below works the same way.
        int writingThickness = App.getThickness();
        if (writingThickness == 1) {
            text_cuxi.setText("笔迹:细");
        } else if (writingThickness == 2) {
            text_cuxi.setText("笔迹:适中");
        } else if (writingThickness == 3) {
            text_cuxi.setText("笔迹:粗");
        }
        int writingLevel = App.getLevel();
        if (writingLevel == 1) {
            text_level.setText("入门级");
        } else if (writingLevel == 2) {
            text_level.setText("中等级");
        } else if (writingLevel == 3) {
            text_level.setText("大师级");
        }
        state = findViewById(R.id.state);
        review = findViewById(R.id.review);
        review.setOnSFReviewListener(this);
        Intent intent = getIntent();
        // The launch intent goes through the same path as later intents; review, clear and state
        // must already be bound here because onNewIntent uses all three.
        onNewIntent(intent);
        // Once the user closes the tip with tip_clear, the stored flag keeps the banner hidden on
        // every later launch.
        if (SpUtils.INSTANCE.getBoolean("SP_SHUFA_GEZI_TIP", false)) {
            tip_layout.setVisibility(View.GONE);
        } else {
            tip_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that later getIntent calls, such as the unit lookup in
        // onResponse, read this intent's extras.
        setIntent(intent);
        EventBus.getDefault().post(new Events.ClosePlay());
        removeAllPopup();
        if (null != dialog_confirm && dialog_confirm.isShowing()) {
            dialogCancel(dialog_confirm);
        }

        if (dialog_compare != null && dialog_compare.isShowing()) dialogCancel(dialog_compare);
        // A pageId extra takes priority: the view loads the page itself, with -1 as the default id
        // and page type, and no ReqPageInfo is sent. The two extras are then removed, so getIntent
        // no longer carries them.
        if (intent.hasExtra("pageId")) {
            review.requestSONP("" + intent.getLongExtra("pageId", -1), intent.getIntExtra("pageType", -1));
            clear.setVisibility(View.VISIBLE);
            // 0: content
            state.setViewState(0);
            getIntent().removeExtra("pageId");
            getIntent().removeExtra("pageType");
            return;
        }

        // Hides clear until a page is shown; the request uses the id stored under SP_SHUFA_ID
        // (default -1) and the page id extra (default -1).
        if (intent.hasExtra(PARAMS_PAGE_ID)) {
            clear.setVisibility(View.GONE);
            // 3: loading
            state.setViewState(3);
            page_request = new ReqPageInfo(new ReqPageInfo.Params(
                    SpUtils.INSTANCE.getInt("SP_SHUFA_ID", -1), intent.getIntExtra(PARAMS_PAGE_ID, -1)),
                    this, null);
            page_request.request();
        } else {
            // With no page id, page_request is set to null so that any reply to an earlier request
            // is ignored, and the content view is shown as it stands.
            page_request = null;
            clear.setVisibility(View.VISIBLE);
            state.setViewState(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Events.TipsEmpty event) {
        // TipsEmpty shows the empty layout and TipsEmpty1 hides it; each handler only changes the
        // visibility when it differs.
        if (linear_empty.getVisibility() == View.GONE) {
            linear_empty.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Events.TipsEmpty1 event) {
        if (linear_empty.getVisibility() == View.VISIBLE) {
            linear_empty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears page-related global state in ShufaApp, App and Api before the activity is
        // destroyed, so the next screen starts without this page's id or range.
        ShufaApp.INSTANCE.resetPage();
        App.page_id = -1;
        App.rangeInfo = null;
        Api.isSync = false;
        ShufaApp.INSTANCE.reset();
        ShufaApp.INSTANCE.setNowPageId(-1L);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jiaozhun) {
            //校准
        } else if (id == R.id.level) {
            showLevelPopup();
        } else if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.clear) {
            // Clear does nothing until the view holds a unit, because ClearTask reads the unit's
            // form_def_id.
            if (review.getUnitInfo() == null) return;
            showClearPopup();
        } else if (id == R.id.plus) {
            showBijiCuxiPopup();
            LogUtil.i("笔迹plus +");
        } else if (id == R.id.tip_clear) {
            tip_layout.setVisibility(View.GONE);
            SpUtils.INSTANCE.put("SP_SHUFA_GEZI_TIP", true);

        }
    }

    @Override
    public void onResponse(BaseRequest request, ReqPageInfo.Data data) {
        // Replies to replaced or cleared requests are dropped. While the book type is 3 the reply
        // is ignored as well, and the state view keeps whatever it showed.
        if (request != page_request) return;
        if (ShufaApp.INSTANCE.getBookType() == 3) return;
        if (data == null || !"success".equals(data.return_code)) {
            // 1: error
            state.setViewState(1);
            return;
        }

        review.settingPageInfo(data);

        // Missing extras default to 0. The loop picks the first unit whose form_def_id equals
        // unitID; if none matches, for example unitID 0 on a page with units 11 and 12,
        // settingUnit is never called and only the page info is set.
        int codeID = getIntent().getIntExtra(PARAMS_CODE_ID, 0);
        int unitID = getIntent().getIntExtra(PARAMS_UNIT_ID, 0);

        for (ReqPageInfo.UnitInfo unit : data.form_def_list) {
            if (unit.form_def_id == unitID) {
                LogUtil.e("显示的unit");
                review.settingUnit(unit);
                break;
            }
        }

        // Setting page_request to null marks the reply as used, so a second delivery of the same
        // request is ignored.
        page_request = null;
        clear.setVisibility(View.VISIBLE);
        state.setViewState(0);
        getIntent().removeExtra(PARAMS_PAGE_ID);
        dismissLoading();
    }

    @Override
    public void onResponseError(BaseRequest request) {
        if (request != page_request) return;
        // Only a failure of the current request switches the state view to error.
        state.setViewState(1);
    }

    @Override
    public void onCourseClick(String address) {
        EventBus.getDefault().post(new Events.ClosePlay());
        // A null or empty address shows a toast. An address without ".mp4" is resolved through
        // getUrl and played in VideoPlayActivity. An address containing ".mp4" only closes the
        // open popups and dialogs here.
        if (TextUtils.isEmpty(address)) {
            App.showToast(R.string.review_course_empty);
        } else {
            if (!address.contains(".mp4")) {
                LogUtils.dTag("onCourseClick", address);
                getUrl(address);
            } else {
                task_compare = null;
                removeAllPopup();
                if (null != dialog_confirm && dialog_confirm.isShowing()) {
                    dialogCancel(dialog_confirm);
                }
                if (dialog_compare != null && dialog_compare.isShowing()) {
                    dialogCancel(dialog_compare);
                }
            }
        }
    }

    @Override
    public void onCompareClick(int sectionID, int ownerID, int bookID, int pageID, ReqPageInfo.RangeInfo range) {
        // The current screen is reset before any new work: playback is closed and every popup and
        // dialog is dismissed.
        task_compare = null;
        EventBus.getDefault().post(new Events.ClosePlay());
        removeAllPopup();
        if (null != dialog_confirm && dialog_confirm.isShowing()) {
            dialogCancel(dialog_confirm);
        }
        if (dialog_compare != null && dialog_compare.isShowing()) {
            dialogCancel(dialog_compare);
        }
        // A range with no hwrScoreID has no scored writing to compare, so no task starts.
        if (range == null || range.hwrScoreID == null || range.hwrScoreID.isEmpty()) {
            ToastUtil.INSTANCE.show("这个字还没有书写哦");
            return;
        }
        // fromType 1 marks the full compare path, in which CompareTask opens CompareV2Dialog after
        // scoring; the showLoading here is matched by dismissLoading in that task's onPostExecute.
        task_compare = new CompareTask(sectionID, ownerID, bookID, pageID, 1, range);
        showLoading();
        task_compare.execute();
    }

    @Override
    public void onRangeClick(int sectionID, int ownerID, int bookID, int pageID, ReqPageInfo.RangeInfo range) {
        task_compare = null;
        EventBus.getDefault().post(new Events.ClosePlay());
        removeAllPopup();
        if (null != dialog_confirm && dialog_confirm.isShowing()) {
            dialogCancel(dialog_confirm);
        }
        if (dialog_compare != null && dialog_compare.isShowing()) {
            dialogCancel(dialog_compare);
        }

        // The confirmation cannot be cancelled from outside its buttons. The positive button
        // closes it and starts a TemplateTask for the clicked range; the negative button only
        // closes it.
        dialog_confirm = new AlertDialog.Builder(ReviewV3Activity.this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog).setTitle(R.string.review_template_title).setMessage(R.string.review_template_message).setPositiveButton(R.string.review_template_button1, (dialog, which) -> {
            dialogCancel(dialog);
            new TemplateTask(sectionID, ownerID, bookID, pageID, range).execute();
        }).setNegativeButton(R.string.review_template_button2, (dialog, i) -> dialogCancel(dialog)).setCancelable(false).create();
        dialogShow(dialog_confirm);
    }

    @Override
    public void onRangeLastClick(int sectionID, int ownerID, int bookID, int pageID, ReqPageInfo.RangeInfo range) {
        // Unlike the other click handlers, this one dismisses nothing and shows no loading;
        // fromType 2 makes CompareTask redraw the score and stop before any dialog check.
        if (range == null || range.hwrScoreID == null || range.hwrScoreID.isEmpty()) {
            ToastUtil.INSTANCE.show("这个字还没有书写哦");
            return;
        }
        task_compare = new CompareTask(sectionID, ownerID, bookID, pageID, 2, range);
        task_compare.execute();
    }

    @Override
    public void onCloseAll() {
        removeAllPopup();
    }

    @Override
    public void onDownloadBookUrl(int id) {
        // Repeated callbacks for the same book do not request the image list again.
        if (bookId != id) {
            bookId = id;
            requestBookImage();
        }
    }

    @Override
    public void onDownloadSingleUrl(String url, int id) {
        // The file name is the text after the last "/", so "a/b/p1.png" becomes "p1.png". Length 0
        // keeps this download out of the size count, so it never closes the loading dialog.
        bookId = id;
        String s = url.substring(url.lastIndexOf("/") + 1);
        downLoadImgUrl(url, s, 0);
    }

    private void showLevelPopup() {
        // Popup types 1 to 3 each store the level, update the label and re-score the current unit
        // with LevelTask; any other type is ignored.
        writingLevelPopup = new WritingLevelPopup(this).setBtnClick(new WritingLevelPopup.BtnClick() {
            @Override
            public void click(int type) {
                if (type == 1) {
                    App.setLevel(1);
                    text_level.setText("入门级");
                    new LevelTask().execute();
                } else if (type == 2) {
                    App.setLevel(2);
                    text_level.setText("中等级");
                    new LevelTask().execute();
                } else if (type == 3) {
                    App.setLevel(3);
                    text_level.setText("大师级");
                    new LevelTask().execute();
                }
            }
        });
        writingLevelPopup.showPopupWindow();
    }

    private void showClearPopup() {
        clearHandwritingPopup = new ClearHandwritingPopup(this).setBtnClick(new ClearHandwritingPopup.BtnClick() {
            @Override
            public void click() {
                // The view's ids and current unit are read when the user confirms, not when the
                // popup opens.
                new ClearTask(review.getS(), review.getO(), review.getN(), review.getP(), review.getUnitInfo()).execute();
            }
        });
        clearHandwritingPopup.showPopupWindow();
    }

    private void showBijiCuxiPopup() {
        bijiCuxiPopup = new BijiCuxiPopup(this).setBtnClick(new BijiCuxiPopup.BtnClick() {
            @Override
            public void click(int type, String name) {
                // The chosen name becomes the label and the type is stored as the thickness before
                // the view redraws its strokes.
                text_cuxi.setText("笔迹:" + name);
                App.setThickness(type);
                review.redrawStrokes();
            }
        });
        // The popup opens below the plus button, centred on it horizontally.
        bijiCuxiPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bijiCuxiPopup.showPopupWindow(findViewById(R.id.plus));
    }

    /**
     * Re-scores the current unit at the new level: it takes the unit's first range of range_type
     * 2, sends ReqStrokeScore2 with that range's form_range_id, and copies the returned scores
     * into the unit's ranges.
     */
    private class LevelTask extends AsyncTask<Object, Object, Boolean> {
        private LoadingDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new LoadingDialog(ReviewV3Activity.this);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            // Without a unit or with no ranges, the task reports false, and onPostExecute only
            // closes the loading dialog.
            if (review.getUnitInfo() == null || review.getUnitInfo().form_range_list == null || review.getUnitInfo().form_range_list.size() == 0)
                return false;

            ReqPageInfo.RangeInfo rectangle = null;
            for (ReqPageInfo.RangeInfo mh : review.getUnitInfo().form_range_list) {
                if (mh.range_type == 2) {
                    rectangle = mh;
                    break;
                }
            }
            if (rectangle == null) return false;
            ReqStrokeScore2 req = new ReqStrokeScore2(new ReqStrokeScore2.Params(
                    App.getLevel(), SpUtils.INSTANCE.getInt("SP_SHUFA_ID", -1), rectangle.form_range_id));
            ReqStrokeScore2.Data data = req.requestAsync();
            if (data == null || !"success".equals(data.return_code)) return false;

            for (ReqPageInfo.RangeInfo item2 : review.getUnitInfo().form_range_list) {
                for (ReqStrokeScore2.RangeInfo item1 : data.form_range_info_list) {
                    // Only ranges that already have a positive min_fraction_number are updated,
                    // and each takes the first reply entry with the same form_range_id. For
                    // example, with local ranges 5 (min_fraction_number 2) and 6 (0) and a reply
                    // holding both, only range 5 changes.
                    if (item2.min_fraction_number > 0) {
                        if (item2.form_range_id == item1.form_range_id) {
                            item2.level = item1.level;
                            item2.star = item1.star;
                            item2.count_fraction = item1.count_fraction;
                            item2.min_fraction = item1.min_fraction;
                            item2.min_fraction_number = item1.min_fraction_number;
                            break;
                        }
                    }
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Once the activity is finishing, the method returns before the dialog is cancelled or
            // anything is redrawn.
            if (isFinishing()) return;
            dialog.cancel();

            if (!success) {
                return;
            }

            if (review.getUnitInfo() != null) {
                // Calls drawScore with null rather than a single range, after the unit's ranges
                // were updated in doInBackground.
                review.drawScore(null);
            }


        }
    }

    /**
     * Scores one range through ReqStrokeScore1 using its hwrScoreID and the current level, then
     * updates the range and, for fromType 1, opens the compare dialog.
     */
    private class CompareTask extends AsyncTask<Object, Object, ReqStrokeScore1.Data> {
        private ReqStrokeScore1.Data data;
        private ReqPageInfo.RangeInfo range;
        private int fromType = 1;
        private int sectionID, ownerID, bookID, pageID;

        private CompareTask(int sectionID, int ownerID, int bookID, int pageID, int from, ReqPageInfo.RangeInfo range) {
            this.sectionID = sectionID;
            this.ownerID = ownerID;
            this.bookID = bookID;
            this.pageID = pageID;
            this.range = range;
            this.fromType = from;
        }

        @Override
        protected ReqStrokeScore1.Data doInBackground(Object... params) {
            // The request runs inside the IRxNext callback, and doInBackground returns the data
            // field as it stands when shufaBijiUpload returns; if nothing has been stored by then,
            // the result is null.
            ShufaApp.INSTANCE.shufaBijiUpload( new ShufaApp.IRxNext() {
                @Override
                public void doNext() {
                    ReqStrokeScore1 req = new ReqStrokeScore1(new ReqStrokeScore1.Params(
                            App.getLevel(), SpUtils.INSTANCE.getInt("SP_SHUFA_ID", -1), range.hwrScoreID));
                    data = req.requestAsync();
                }
            });
            return data;
        }

        @Override
        protected void onPostExecute(ReqStrokeScore1.Data result) {
            LogUtil.i("-----data--->"+GsonUtils.toJson(result));
            // dismissLoading runs before the finishing check, so the loading shown by
            // onCompareClick is closed even while the activity is closing.
            dismissLoading();
            if (isFinishing()) return;
            if (result == null) return;
            if (!"success".equals(result.return_code)) return;

            // The values are written into the RangeInfo object that the view passed in, so
            // drawScore(range) draws the new scores; coordinate is turned into a string by
            // concatenation.
            range.level = result.level;
            range.count_fraction = result.count_fraction;
            range.star = result.star;
            range.min_fraction = result.min_fraction;
            range.min_fraction_number = result.min_fraction_number;
            range.coordinate = result.coordinate + "";

            review.drawScore(range);
            // Redraw-only calls from onRangeLastClick stop here.
            if (fromType != 1) return;

            // The checks run in order: a missing teacher model is reported first, and only then a
            // star count below 1, so a range lacking both shows only the first toast.
            if (result.model_coordinate_list == null || result.model_coordinate_list.size() == 0) {
                ToastUtil.INSTANCE.show("这个字还没有老师示范哦，无法查看评分");
                return;
            }

            if (result.star < 1) {
                ToastUtil.INSTANCE.show("这个字还没写哦，无法查看评分");
                return;
            }

            // Any compare dialog still showing is replaced rather than stacked.
            if (dialog_compare != null && dialog_compare.isShowing()) {
                dialogCancel(dialog_compare);
            }
            dialog_compare = new CompareV2Dialog(ReviewV3Activity.this, range, result);
            // Hide nav bar
            dialog_compare.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // Each time the system UI visibility changes, the immersive sticky full-screen flags
            // are applied again so the bars stay hidden while the dialog is up.
            dialog_compare.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
                dialog_compare.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            });
            dialogShow(dialog_compare);
        }
    }

    /**
     * Sends ReqTemplateSet for the range's form_range_id. msg stays "" on success, becomes the
     * request_error text when there is no reply, and becomes the server's return_msg when the code
     * is not "success".
     */
    private class TemplateTask extends AsyncTask<Object, Object, String> {
        private LoadingDialog dialog;
        private String msg = "";
        private ReqPageInfo.RangeInfo range;
        private int sectionID, ownerID, bookID, pageID;

        private TemplateTask(int sectionID, int ownerID, int bookID, int pageID, ReqPageInfo.RangeInfo range) {
            this.sectionID = sectionID;
            this.ownerID = ownerID;
            this.bookID = bookID;
            this.pageID = pageID;
            this.range = range;
        }

        @Override
        protected void onPreExecute() {
            dialog = new LoadingDialog(ReviewV3Activity.this);
            dialog.show();
        }

        @Override
        protected String doInBackground(Object... params) {
            ShufaApp.INSTANCE.shufaBijiUpload( new ShufaApp.IRxNext() {
                @Override
                public void doNext() {
                    ReqTemplateSet req = new ReqTemplateSet(new ReqTemplateSet.Params(
                            SpUtils.INSTANCE.getInt("SP_SHUFA_ID", -1), range.form_range_id));
                    BaseData data = req.requestAsync();
                    if (data == null) {
                        msg = getString(R.string.request_error);
                        return;
                    }
                    if (!"success".equals(data.return_code)) {
                        msg = data.return_msg;
                        return;
                    }
                }
            });
            return msg;
        }

        @Override
        protected void onPostExecute(String result) {
            if (isFinishing()) return;
            dialog.cancel();

            // The toast is shown in every outcome, with empty text on success.
            App.showToast(result);
        }
    }

    /**
     * Clears the saved strokes of one unit on the server through ReqStrokeClear using its
     * form_def_id, then clears the unit in the view.
     */
    private class ClearTask extends AsyncTask<Object, Object, String> {
        private LoadingDialog dialog;
        private String msg = "";
        private ReqPageInfo.UnitInfo unit;
        private int sectionID, ownerID, bookID, pageID;

        private ClearTask(int sectionID, int ownerID, int bookID, int pageID, ReqPageInfo.UnitInfo unit) {
            this.sectionID = sectionID;
            this.ownerID = ownerID;
            this.bookID = bookID;
            this.pageID = pageID;
            this.unit = unit;
        }

        @Override
        protected void onPreExecute() {
            dialog = new LoadingDialog(ReviewV3Activity.this);
            dialog.show();
        }

        @Override
        protected String doInBackground(Object... params) {
            ShufaApp.INSTANCE.shufaBijiUpload( new ShufaApp.IRxNext() {
                @Override
                public void doNext() {
                    // The unit captured in the constructor is used here even if the view has since
                    // moved to another unit.
                    ReqStrokeClear req = new ReqStrokeClear(new ReqStrokeClear.Params(
                            SpUtils.INSTANCE.getInt("SP_SHUFA_ID", -1), unit.form_def_id));
                    BaseData data = req.requestAsync();
                    if (data == null) {
                        msg = getString(R.string.request_error);
                        return;
                    }
                    if (!"success".equals(data.return_code)) {
                        msg = data.return_msg;
                        return;
                    }
                }
            });
            return msg;
        }

        @Override
        protected void onPostExecute(String result) {
            if (isFinishing()) return;
            dialog.cancel();

            // The view's unit is cleared whatever the request returned; the message then reports
            // the outcome.
            review.clearDrawUnit(unit);

            if (result != null) App.showToast(result);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Events.RangeBean rangeBean) {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Events.StudyOverweight event) {
        // Only one overweight dialog is shown at a time. dialogClear runs before the new dialog,
        // which shows the event's message and closes only through its button.
        if (null != dialog_logout && dialog_logout.isShowing()) return;
        dialogClear();
        dialog_logout = new AlertDialog.Builder(ReviewV3Activity.this,
                androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog).setTitle(R.string.study_title).setMessage(event.msg).setPositiveButton(R.string.study_confirm, (dialog, i) -> dialogCancel(dialog)).setCancelable(false).create();
        dialogShow(dialog_logout);
    }

    private void requestBookImage() {
        MainVM.INSTANCE.getBookImageUrl(SpUtils.INSTANCE.getInt("SP_SHUFA_ID", -1), bookId,
                new DesCallBack<BookUrlBean>() {
            @Override
            public void success(BookUrlBean any) {
                // Only a "success" reply leads on: storage permission is requested, and downloads
                // start only when all requested permissions are granted.
                if (any.getReturn_code().equals("success")) {
                    XXPermissions.with(ReviewV3Activity.this).permission(Permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) downloadUrlImgFile(any.getPreloadImageUrls());
                        }
                    });
                }
            }

            @Override
            public void failed(Throwable e) {

            }
        });
    }

    private void downloadUrlImgFile(List<String> strings) {
        // There are three cases for the book folder. If it exists but is empty, every URL is
        // downloaded as a counted batch. If it already holds files, only URLs whose file name is
        // not present are fetched, uncounted. If it is missing, the folder is created, loading is
        // shown and the downloads are queued on a single-thread executor.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + bookId);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (null == files || files.length <= 0) {
                // The counter is reset before a counted batch, so that size == length marks the
                // end of this batch only.
                size = 0;
                for (int i = 0; i < strings.size(); i++) {
                    String url = strings.get(i);
                    String name = url.substring(url.lastIndexOf("/") + 1);
                    downLoadImgUrl(url, name, strings.size());
                }
            } else {
                for (int i = 0; i < strings.size(); i++) {
                    String url = strings.get(i);
                    String name = url.substring(url.lastIndexOf("/") + 1);
                    boolean isCreate = false;
                    for (File value : files) {
                        if (value.getName().equals(name)) {
                            isCreate = true;
                            break;
                        }
                    }
                    // Top-up downloads use length 0, so they never close a loading dialog.
                    if (!isCreate) downLoadImgUrl(url, name, 0);
                }
            }
        } else {
            file.mkdirs();
            showLoading("正在下载当前书本的页码封面，请稍等");
            size = 0;
            // The executor runs each queued download start in order on one thread; shutdown lets
            // the queued tasks finish and then ends the thread.
            ExecutorService service = Executors.newSingleThreadExecutor();
            for (int i = 0; i < strings.size(); i++) {
                int finalI = i;
                service.execute(new Runnable() {
                    @Override
                    public void run() {
                        String url = strings.get(finalI);
                        String name = url.substring(url.lastIndexOf("/") + 1);
                        downLoadImgUrl(url, name, strings.size());
                    }
                });
            }
            service.shutdown();
        }
    }

    private void downLoadImgUrl(String url, String name, final int length) {
        EasyHttp.download(this).method(HttpMethod.GET).file(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + bookId + "/" + name)).url(
                url).listener(new OnDownloadListener() {
            @Override
            public void onStart(File file) {

            }

            @Override
            public void onProgress(File file, int progress) {

            }

            @Override
            public void onComplete(File file) {
                // A nonzero length marks a counted batch: each finished download adds one, and
                // when size reaches the length the loading dialog is closed on the UI thread. With
                // 3 URLs, size goes 1, 2, 3, and the dismiss happens at 3.
                if (length != 0) {
                    size = size + 1;
                    if (size == length) runOnUiThread(() -> dismissLoading());
                }
            }

            @Override
            public void onError(File file, Exception e) {
                // The partial file is removed so that the name check in downloadUrlImgFile fetches
                // it again next time. In a batch the failure still advances size, as a completion does.
                file.delete();
                if (length != 0) {
                    size = size + 1;
                    if (size == length) runOnUiThread(() -> dismissLoading());
                }
            }

            @Override
            public void onEnd(File file) {

            }
        }).start();
    }

    private String playAddress = "";

    private void getUrl(String address) {
        MainVM.INSTANCE.requestVideoPlay(address, new DesCallBack<VideoPlayBean>() {
            @Override
            public void success(VideoPlayBean any) {
                // A video resource with no source list shows a toast and does not open the player.
                if (any.getResource().getQiniuVideo() == null) {
                    ToastUtil.INSTANCE.show("暂未上传七牛高清视频资源哦~");
                    return;
                }
                // The entry at index 1 is used; a list of one item plays its only entry.
                jump(address, any.getResource().getQiniuVideo().get(Math.min(1, any.getResource().getQiniuVideo().size() - 1)).getSrc());
            }

            @Override
            public void failed(Throwable e) {
            }
        });
    }

    private void jump(String name, String address) {
        // The player receives the course address as "name" and the resolved source as "address".
        Intent intent = new Intent(this, VideoPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("address", address);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The compare dialog's playback follows the activity: paused in onPause and resumed in
        // onResume.
        if (dialog_compare != null && dialog_compare.isShowing()) dialog_compare.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sync is turned back on after returning from another screen, such as the video player.
        Api.isSync = true;

        if (dialog_compare != null && dialog_compare.isShowing()) dialog_compare.play();

        // Book type 3 is switched back to 1 on resume; onResponse ignores page replies while it is
        // 3. The pen helper then receives the current book type and this screen's module type.
        if (ShufaApp.INSTANCE.getBookType() == 3){
            ShufaApp.INSTANCE.setBookType(1);
        }
        BBBPenHelper.INSTANCE.setBookType(ShufaApp.INSTANCE.getBookType());
        BBBPenHelper.INSTANCE.setModuleType(ModuleType.SHUFA);
    }

    /**
     * Dismisses the three popups and the compare and confirm dialogs; the overweight dialog in
     * dialog_logout is left open.
     */
    private void removeAllPopup() {
        if (clearHandwritingPopup != null && clearHandwritingPopup.isShowing()) {
            clearHandwritingPopup.dismiss();
        }
        if (writingLevelPopup != null && writingLevelPopup.isShowing()) {
            writingLevelPopup.dismiss();
        }
        if (bijiCuxiPopup != null && bijiCuxiPopup.isShowing()) {
            bijiCuxiPopup.dismiss();
        }
        if (null != dialog_compare && dialog_compare.isShowing()) {
            dialogCancel(dialog_compare);
        }
        if (null != dialog_confirm && dialog_confirm.isShowing()) {
            dialogCancel(dialog_confirm);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenDisconnected(Event.CheckPopup event) {
        removeAllPopup();
    }
}
