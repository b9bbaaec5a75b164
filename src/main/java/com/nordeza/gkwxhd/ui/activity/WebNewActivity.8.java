package com.nordeza.gkwxhd.ui.activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ToastUtils;
import com.nordeza.common.network.rxjava.DesCallBack;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.bbbpen.util.AudioHDUtils;
import com.nordeza.gkwxhd.contract.WebUrlContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.requestNet.MainVM;
import com.nordeza.gkwxhd.shurufa.adapter.ParseColorAdapter;
import com.nordeza.gkwxhd.shurufa.adapter.ShurufaContentAdapter;
import com.nordeza.gkwxhd.shurufa.adapter.ShurufaInputAdapter;
import com.nordeza.gkwxhd.shurufa.bean.InputBlockBean;
import com.nordeza.gkwxhd.shurufa.bean.ShurufaBean;
import com.nordeza.gkwxhd.shurufa.bean.ShurufaResult;
import com.nordeza.gkwxhd.shurufa.popup.ShurufaContentItemPopup;
import com.nordeza.gkwxhd.shurufa.popup.ShurufaVowelItemPopup;
import com.nordeza.gkwxhd.shurufa.view.DrawSRFView;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.LogUtil;
import com.nordeza.gkwxhd.util.keyboard.OnKeyboardChangedListener;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.common.dialog.VideoPop;
import com.cytaren.base.common.photoview.PhotoViewActivity;
import com.cytaren.base.entity.Camera360Config;
import com.cytaren.base.entity.CameraConfig;
import com.cytaren.base.entity.PhotoConfig;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.WebUtil;
import com.xs.impl.ResultListener;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class WebNewActivity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View, ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {
    public static final String type = "type";
    private String show_screenIME_button = "";
    private String inputId;
    private int currentInputBox = -1;
    private InputBlockBean inputBlockBean;

    private VideoPop videoPop;

    private Camera360Config camera360Config;

    private void changeParseUI(int type) {
        // Type 1 highlights the pen (left) segment. Any other value highlights the hand (right)
        // segment.
        if (type == 1) {
            rb_parse_pen.setBackgroundResource(R.drawable.shape_shurufa_left_true);
            rb_parse_hand.setBackgroundResource(R.drawable.shape_shurufa_right_false);
            rb_parse_pen.setTextColor(Color.parseColor("#33A8FF"));
            rb_parse_hand.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            rb_parse_pen.setBackgroundResource(R.drawable.shape_shurufa_left_false);
            rb_parse_hand.setBackgroundResource(R.drawable.shape_shurufa_right_true);
            rb_parse_pen.setTextColor(Color.parseColor("#FFFFFF"));
            rb_parse_hand.setTextColor(Color.parseColor("#33A8FF"));
        }
    }


    private void changeTiankongUI(int type) {
        // Same rule as changeParseUI, applied to the fill-in buttons: 1 selects pen and anything
        // else selects hand.
        if (type == 1) {
            rb_pen.setBackgroundResource(R.drawable.shape_shurufa_left_true);
            rb_hand.setBackgroundResource(R.drawable.shape_shurufa_right_false);
            rb_pen.setTextColor(Color.parseColor("#33A8FF"));
            rb_hand.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            rb_pen.setBackgroundResource(R.drawable.shape_shurufa_left_false);
            rb_hand.setBackgroundResource(R.drawable.shape_shurufa_right_true);
            rb_pen.setTextColor(Color.parseColor("#FFFFFF"));
            rb_hand.setTextColor(Color.parseColor("#33A8FF"));
        }
    }

    private List<String> shurufaContentList = new ArrayList<>();

    private ShurufaContentAdapter shurufaContentAdapter;
    private int currentContentItemType = -1;

    /**
     * The content list always ends with one empty placeholder slot, where the next committed
     * character lands. This starts it with that slot. clearAll restores the same
     * single-placeholder state.
     */
    private void initShurufaContentAdapter() {
        shurufaContentList.add("");
        shurufaContentAdapter = new ShurufaContentAdapter(shurufaContentList);
        // No item animations run when entries are replaced, appended or removed.
        recycler_shurufa_content.setItemAnimator(null);
        recycler_shurufa_content.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recycler_shurufa_content.setAdapter(shurufaContentAdapter);
        changeBackspace();
        shurufaContentAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // The last item is the empty placeholder, so tapping it does nothing. Tapping any real
            // entry plays the click sound and opens the edit/delete popup for that position.
            if (i == shurufaContentList.size() - 1) {

            } else {
                AudioHDUtils.INSTANCE.openAssetMusics(this, "gkaibook_button_down.mp3");
                showContentItemPopup(view, i);
            }
        });
    }

    final void changeBackspace() {
        // Size 1 means only the placeholder is present, so backspace is hidden. With at least one
        // real entry it is shown, and the list scrolls so the placeholder stays visible.
        if (shurufaContentList.size() > 1) {
            iv_shurufa_backspace.setVisibility(View.VISIBLE);
            recycler_shurufa_content.scrollToPosition(shurufaContentList.size() - 1);
        } else {
            iv_shurufa_backspace.setVisibility(View.GONE);
        }
    }

    private void showContentItemPopup(View view, int pos) {
        new ShurufaContentItemPopup(this).setBtnClick(i -> {
            // Choice 1 marks this position for replacement. currentContentItemType stays 1 until
            // the next committed character overwrites it instead of being appended. Any other
            // choice deletes the entry.
            if (i == 1) {
                currentContentItemType = 1;
                shurufaContentAdapter.changePos(pos);
            } else {
                shurufaContentAdapter.remove(pos);
                shurufaContentAdapter.resume();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changeBackspace();
                        checkFillBlank();
                    }
                });

            }
        }).setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM).setBackgroundColor(Color.TRANSPARENT).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        }).showPopupWindow(view);
    }

    private void showVowel(String str, View view, int pos) {
        new ShurufaVowelItemPopup(this, str).setBtnClick(s -> {
            AudioHDUtils.INSTANCE.openAssetMusics(this, "gkaibook_button_down.mp3");
            // With a position marked for replacement, the chosen form overwrites that entry and
            // the mark is cleared. Otherwise it fills the trailing placeholder and a fresh "" is
            // appended, keeping the one-placeholder rule.
            if (currentContentItemType == 1) {
                shurufaContentList.set(shurufaContentAdapter.pos, s);
                currentContentItemType = -1;
                shurufaContentAdapter.resume();
            } else {
                shurufaContentList.set(shurufaContentList.size() > 0 ? shurufaContentList.size() - 1 : 0, s);
                shurufaContentList.add("");
                recycler_shurufa_content.scrollToPosition(shurufaContentList.size() - 1);
                shurufaContentAdapter.notifyDataSetChanged();
            }
            // After any commit, the canvas and candidate row are reset so the next character
            // starts from blank strokes.
            clearDrawAndInput();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    changeBackspace();
                    checkFillBlank();
                }
            });
        }).setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER_HORIZONTAL | Gravity.TOP).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        }).showPopupWindow(view);
    }


    private List<String> shurufaInputList = new ArrayList<>();
    private ShurufaInputAdapter shurufaInputAdapter;

    /**
     * The candidate row always holds seven slots. Blank slots are placeholders that ignore taps,
     * see the click listener below.
     */
    private void initInputList() {
        shurufaInputList.add("");
        shurufaInputList.add("");
        shurufaInputList.add("");
        shurufaInputList.add("");
        shurufaInputList.add("");
        shurufaInputList.add("");
        shurufaInputList.add("");
    }

    private void initShurufaInputAdapter() {
        initInputList();
        shurufaInputAdapter = new ShurufaInputAdapter(shurufaInputList);
        recycler_shurufa_input.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recycler_shurufa_input.setAdapter(shurufaInputAdapter);
        shurufaInputAdapter.setOnChangeSingleListener(new ShurufaInputAdapter.OnChangeSingleListener() {
            @Override
            public void change(String str) {
                // Only a value equal to the first candidate is committed. Any other value reported
                // by the adapter is ignored. The commit steps mirror the tap path below.
                if (shurufaInputList.get(0).equals(str)) {
                    if (currentContentItemType == 1) {
                        shurufaContentList.set(shurufaContentAdapter.pos, str);
                        currentContentItemType = -1;
                        shurufaContentAdapter.resume();
                    } else {
                        shurufaContentList.set(shurufaContentList.size() > 0 ? shurufaContentList.size() - 1 : 0, str);
                        shurufaContentList.add("");
                        recycler_shurufa_content.scrollToPosition(shurufaContentList.size() - 1);
                        shurufaContentAdapter.notifyDataSetChanged();
                    }
                    clearDrawAndInput();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            changeBackspace();
                            checkFillBlank();
                        }
                    });

                }
            }
        });
        shurufaInputAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // Empty candidate slots are padding and do nothing when tapped.
            if (shurufaInputList.get(i).equals("")) {

            } else {
                AudioHDUtils.INSTANCE.openAssetMusics(this, "gkaibook_button_down.mp3");
                // Single vowels are not committed directly. The adapter's expanded view is closed
                // and the vowel popup opens anchored on the key, and its choice is committed in
                // showVowel.
                if (shurufaInputList.get(i).equals("a") || shurufaInputList.get(i).equals("o") || shurufaInputList.get(i).equals("e") || shurufaInputList.get(i).equals("i") || shurufaInputList.get(i).equals("u") || shurufaInputList.get(i).equals("ü")) {
                    shurufaInputAdapter.closeExe();
                    showVowel(shurufaInputList.get(i), view, i);
                } else {
                    if (currentContentItemType == 1) {
                        shurufaContentList.set(shurufaContentAdapter.pos, shurufaInputList.get(i));
                        currentContentItemType = -1;
                        shurufaContentAdapter.resume();
                    } else {
                        shurufaContentList.set(shurufaContentList.size() > 0 ? shurufaContentList.size() - 1 : 0, shurufaInputList.get(i));
                        shurufaContentList.add("");
                        shurufaContentAdapter.notifyDataSetChanged();
                    }
                    clearDrawAndInput();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            changeBackspace();
                            checkFillBlank();
                        }
                    });
                }
            }
        });
    }

    private void clearAll() {
        shurufaContentList.clear();
        shurufaContentList.add("");
        shurufaInputAdapter.notifyDataSetChanged();
        clearDrawAndInput();
        changeBackspace();
    }


    private void clearDrawAndInput() {
        imageShuruClear.setVisibility(View.GONE);
        // Resets the candidate row to seven blanks and refreshes both lists, since the content
        // list may have changed just before.
        view_shurufa_draw.clearAll();
        shurufaInputList.clear();
        initInputList();
        shurufaInputAdapter.notifyDataSetChanged();
        shurufaContentAdapter.notifyDataSetChanged();
    }


    private List<String> parseColorList = new ArrayList<>();
    private ParseColorAdapter parseColorAdapter;

    private void initParseColorAdapter() {
        // Four fixed ink colours. The index tapped selects both the highlighted swatch and the
        // drawing colour.
        parseColorList.add("#000000");
        parseColorList.add("#E6482C");
        parseColorList.add("#70ADF6");
        parseColorList.add("#7DD779");
        recycler_parse_color.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        parseColorAdapter = new ParseColorAdapter(parseColorList);
        recycler_parse_color.setAdapter(parseColorAdapter);
        parseColorAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            parseColorAdapter.setSelectPos(i);
            view_shurufa_parse_draw.setColor(parseColorList.get(i));
        });
    }


    private int nowType = -1;


    private void requestShurufa() {
        ShurufaBean shurufaBean = new ShurufaBean();
        // Sends the strokes currently on the canvas for recognition.
        shurufaBean.setCollections(view_shurufa_draw.getPoints());
        MainVM.INSTANCE.requestShurufaData(shurufaBean, new DesCallBack<ShurufaResult>() {
            @Override
            public void success(ShurufaResult shurufaResult) {
                // A server error is only shown as a toast and the existing candidates stay.
                if (shurufaResult.getErr() != null) {
                    ToastUtils.showShort(shurufaResult.getErr().toString());
                } else {
                    // On success the recognised candidates replace the seven blank slots, so the
                    // row length follows the result. A missing data or cand field leaves the row
                    // unchanged.
                    if (shurufaResult.getData() != null && shurufaResult.getData().getCand() != null) {
                        shurufaInputList.clear();

                        shurufaInputList.addAll(shurufaResult.getData().getCand());
                        shurufaInputAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failed(Throwable e) {

            }
        });
    }



    private String id;
    private String fromValue = "";



    @BindView(R.id.iv_shurufa_backspace)
    ImageView iv_shurufa_backspace;
    @BindView(R.id.recycler_shurufa_content)
    RecyclerView recycler_shurufa_content;
    @BindView(R.id.recycler_shufa_parse)
    LinearLayout recycler_shufa_parse;
    @BindView(R.id.recycler_shurufa_input)
    RecyclerView recycler_shurufa_input;
    @BindView(R.id.view_shurufa_draw)
    DrawSRFView view_shurufa_draw;
    @BindView(R.id.view_shurufa_parse_draw)
    DrawSRFView view_shurufa_parse_draw;
    @BindView(R.id.recycler_parse_color)
    RecyclerView recycler_parse_color;
    @BindView(R.id.imageShuruClear)
    ImageView imageShuruClear;
    @BindView(R.id.recycler_shufa_content)
    RelativeLayout recycler_shufa_content;
    @BindView(R.id.rb_pen)
    Button rb_pen;
    @BindView(R.id.rb_hand)
    Button rb_hand;
    @BindView(R.id.rb_parse_pen)
    Button rb_parse_pen;
    @BindView(R.id.rb_parse_hand)
    Button rb_parse_hand;
    @BindView(R.id.recycler_shurufa_empty)
    RelativeLayout recycler_shurufa_empty;
    @BindView(R.id.frame_shurufa)
    FrameLayout frame_shurufa;
    @BindView(R.id.text_shurufa_last)
    TextView text_shurufa_last;
    @BindView(R.id.text_shurufa_next)
    TextView text_shurufa_next;
    @BindView(R.id.tv_shurufa)
    View tv_shurufa;

    //是否开启输入法状态
    @JavascriptInterface
    public boolean isScreenIMESupport() {
        // Reports support only when the flag string contains "1". With the default empty string
        // this returns false.
        return show_screenIME_button.contains("1");
    }

    //关闭输入法面板
    @JavascriptInterface
    public void closeScreenIME() {
        // JavascriptInterface methods are called on a WebView background thread, so view changes
        // are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                frame_shurufa.setVisibility(View.GONE);
                tv_shurufa.setVisibility(View.GONE);
                clearAll();

            }
        });
    }

    //快速切换输入框的焦点
    @JavascriptInterface
    public void shiftIMECurrentInput(String inputNowId) {
        LogUtil.e("shiftIMECurrentInput", "options:" + inputNowId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The new id is stored even when it matches no input. In that case currentInputBox
                // keeps its previous index and changeShurufa is not called.
                inputId = inputNowId;
                if (inputBlockBean.inputIds == null) {
                    return;
                }
                for (int i = 0; i < inputBlockBean.inputIds.size(); i++) {
                    if (inputId.equals(inputBlockBean.inputIds.get(i).id)) {
                        currentInputBox = i;
                        changeShurufa();
                        return;
                    }
                }

            }
        });
    }

    @JavascriptInterface
    public void stopScreenIME() {
        if (frame_shurufa.getVisibility() == View.GONE) {
            frame_shurufa.setVisibility(View.VISIBLE);
        }
        if (inputBlockBean.inputIds.get(0).type.equals("text")) {
            if (recycler_shufa_content.getVisibility() == View.GONE) {
                recycler_shufa_content.setVisibility(View.VISIBLE);
            }
            if (recycler_shufa_parse.getVisibility() == View.VISIBLE) {
                recycler_shufa_parse.setVisibility(View.GONE);
            }
        } else {
            if (recycler_shufa_content.getVisibility() == View.VISIBLE) {
                recycler_shufa_content.setVisibility(View.GONE);
            }
            if (recycler_shufa_parse.getVisibility() == View.GONE) {
                recycler_shufa_parse.setVisibility(View.VISIBLE);
            }
        }
        if (recycler_shurufa_empty.getVisibility() == View.GONE) {
            // The empty-state layout is shown here and hidden again by startScreenIME.
            recycler_shurufa_empty.setVisibility(View.VISIBLE);
        }
    }


    //打开输入法键盘面板
    @JavascriptInterface
    public void startScreenIME(String options) {
        LogUtil.e("startScreenIME", "options:" + options);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The panel is shown before the options are parsed. Null, unparsable or empty
                // inputIds return early and leave it visible without changing the input state.
                frame_shurufa.setVisibility(View.VISIBLE);
                tv_shurufa.setVisibility(View.VISIBLE);
                if (options != null) {
                    inputBlockBean = (InputBlockBean) GsonUtils.toObject(options, InputBlockBean.class);
                    if (inputBlockBean == null) {
                        return;
                    }
                    if (inputBlockBean.inputIds == null) {
                        return;
                    }
                    if (inputBlockBean.inputIds.size() < 1) {
                        return;
                    }
                    // Previous/next controls only make sense with more than one input box.
                    if (inputBlockBean.inputIds.size() == 1) {
                        text_shurufa_last.setVisibility(View.GONE);
                        text_shurufa_next.setVisibility(View.GONE);
                    } else {
                        text_shurufa_last.setVisibility(View.VISIBLE);
                        text_shurufa_next.setVisibility(View.VISIBLE);

                    }
                    // Only the first input's type decides the panel. "text" shows the
                    // character-composing area and resets its content, with nowType 0. Any other
                    // type shows the free drawing area and clears its canvas, with nowType 1.
                    if (inputBlockBean.inputIds.get(0).type.equals("text")) {
                        if (recycler_shufa_content.getVisibility() == View.GONE) {
                            recycler_shufa_content.setVisibility(View.VISIBLE);
                        }
                        if (recycler_shufa_parse.getVisibility() == View.VISIBLE) {
                            recycler_shufa_parse.setVisibility(View.GONE);
                        }
                        nowType = 0;
                        clearAll();
                    } else {

                        if (recycler_shufa_content.getVisibility() == View.VISIBLE) {
                            recycler_shufa_content.setVisibility(View.GONE);
                        }
                        if (recycler_shufa_parse.getVisibility() == View.GONE) {
                            recycler_shufa_parse.setVisibility(View.VISIBLE);
                        }
                        nowType = 1;
                        view_shurufa_parse_draw.clearAll();
                    }
                    if (recycler_shurufa_empty.getVisibility() == View.VISIBLE) {
                        recycler_shurufa_empty.setVisibility(View.GONE);
                    }
                    // Selects the box whose id equals currentId. If none matches, currentInputBox
                    // is left as it was and changeShurufa is not called.
                    inputId = inputBlockBean.currentId;
                    for (int i = 0; i < inputBlockBean.inputIds.size(); i++) {
                        if (inputId.equals(inputBlockBean.inputIds.get(i).id)) {
                            currentInputBox = i;
                            changeShurufa();
                            return;
                        }
                    }

                }
            }
        });

    }


    //图片预览
    @JavascriptInterface
    public void previewImagePro(String options) {
        LogUtil.i("previewImagePro:" + options);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    PhotoConfig photoConfig = (PhotoConfig) GsonUtils.toObject(options, PhotoConfig.class);
                    // A null config, null url list or empty url list shows a toast instead of
                    // opening the viewer. Parse exceptions are only printed.
                    if (photoConfig == null ||
                            photoConfig.getUrls() == null ||
                            photoConfig.getUrls().isEmpty()) {
                        ToastUtils.showShort("预览图片不能为空！");
                        return;
                    }
                    PhotoViewActivity.Companion.newInstance(WebNewActivity.this,photoConfig);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //拍照
    @JavascriptInterface
    public void captureDocument(String options) {
        LogUtil.i("captureDocument:" + options);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every call starts from the default camera config, so settings from an
                    // earlier call never carry over.
                    camera360Config = CameraConfig.INSTANCE.getDefault();
                    // Options are parsed only when they mention "maxPaper". Otherwise, or if
                    // parsing throws or yields null, the default config is used.
                    if (options != null && !options.isEmpty() && options.contains("maxPaper")) {
                        // This local shadows the field, which is why the assignment below goes
                        // through WebNewActivity.this.
                        Camera360Config camera360Config = (Camera360Config) GsonUtils.toObject(options, Camera360Config.class);
                        if (camera360Config != null) {
                            // 根据配置重新赋值
                            WebNewActivity.this.camera360Config = camera360Config;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With camera focus enabled and the popup available, the popup is shown first.
                // Otherwise the camera opens directly. The popup's targetKey is set to "camera360"
                // on both paths whenever the popup exists.
                if (HdConfig.isCameraFocus() && videoPop != null) {
                    videoPop.targetKey = "camera360";
                    videoPop.show();
                } else {
                    if (videoPop != null) videoPop.targetKey = "camera360";
                    toCameraNext();
                }
            }
        });
    }

    //删除错题回调
    @JavascriptInterface
    public void deleteWrongNotify(String options) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(options);
                    // Closes this page only when the payload carries wrongId and the page was
                    // opened from photo search. Other senders or payloads are ignored. Malformed
                    // JSON is only logged.
                    if (jsonObject.has("wrongId")) {
                        if (WebUtil.from_GKPhotoSearch.equals(fromValue)) {
                            jsonObject.getString("wrongId");
                            finish();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.debugInfo("deleteWrongNotify Exception : " + e.toString());
                }
            }
        });
    }
}
