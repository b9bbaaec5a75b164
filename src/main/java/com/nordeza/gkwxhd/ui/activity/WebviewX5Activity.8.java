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
import com.cytaren.base.common.photoview.PhotoViewActivity;
import com.cytaren.base.entity.PhotoConfig;
import com.xs.impl.ResultListener;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Hosts the on-screen handwriting input panel driven from the page's JavaScript bridge.
 * shurufaContentList holds the committed syllables and always ends with one "" entry for the slot
 * being written.
 */
public class WebviewX5Activity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View, ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {

    @BindView(R.id.rb_hand)
    Button rb_hand;
    @BindView(R.id.rb_pen)
    Button rb_pen;


    @BindView(R.id.rb_parse_pen)
    Button rb_parse_pen;
    @BindView(R.id.rb_parse_hand)
    Button rb_parse_hand;


    /**
     * Index into inputBlockBean.inputIds of the active input box; -1 until a currentId or shifted
     * id matches an entry.
     */
    private int currentInputBox = -1;

    @BindView(R.id.recycler_shurufa_content)
    RecyclerView recycler_shurufa_content;
    @BindView(R.id.recycler_shurufa_input)
    RecyclerView recycler_shurufa_input;
    @BindView(R.id.view_shurufa_draw)
    DrawSRFView view_shurufa_draw;

    @BindView(R.id.view_shurufa_parse_draw)
    DrawSRFView view_shurufa_parse_draw;

    private ShurufaContentAdapter shurufaContentAdapter;
    private ShurufaInputAdapter shurufaInputAdapter;

    @BindView(R.id.imageShuruClear)
    ImageView imageShuruClear;

    //删除
    @BindView(R.id.iv_shurufa_backspace)
    ImageView iv_shurufa_backspace;
    @BindView(R.id.frame_shurufa)
    FrameLayout frame_shurufa;
    @BindView(R.id.tv_shurufa)
    View tv_shurufa;

    /**
     * 1 means the next chosen candidate replaces the item at shurufaContentAdapter.pos instead of
     * being appended. -1 means append.
     */
    private int currentContentItemType = -1;//1修改

    @BindView(R.id.recycler_shufa_content)
    RelativeLayout recycler_shufa_content;
    @BindView(R.id.recycler_shufa_parse)
    LinearLayout recycler_shufa_parse;

    @BindView(R.id.text_shurufa_last)
    TextView text_shurufa_last;
    @BindView(R.id.text_shurufa_next)
    TextView text_shurufa_next;

    //空的试题
    @BindView(R.id.recycler_shurufa_empty)
    RelativeLayout recycler_shurufa_empty;

    private String id;
    private List<String> shurufaContentList = new ArrayList<>();
    private List<String> shurufaInputList = new ArrayList<>();

    @BindView(R.id.recycler_parse_color)
    RecyclerView recycler_parse_color;
    private ParseColorAdapter parseColorAdapter;
    private List<String> parseColorList = new ArrayList<>();


    /**
     * po == 1 highlights the left (pen) button in blue; any other value highlights the right
     * (hand) button.
     */
    private void changeParseUI(int po) {
        if (po == 1) {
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

    private void changeTiankongUI(int po) {
        if (po == 1) {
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


    //初始化输入法上面一行的输入内容集合
    private void initShurufaContentAdapter() {

        // Seeds the trailing "" placeholder, so the list is never empty while the panel is in use.
        shurufaContentList.add("");
        shurufaContentAdapter = new ShurufaContentAdapter(shurufaContentList);
        // Without an item animator, the frequent notifyDataSetChanged calls redraw the row with no
        // change animations.
        recycler_shurufa_content.setItemAnimator(null);
        recycler_shurufa_content.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_shurufa_content.setAdapter(shurufaContentAdapter);
        changeBackspace();

        shurufaContentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The last item is the empty placeholder, so it has no edit or delete popup.
            if (position == shurufaContentList.size() - 1) {
                return;
            }
            AudioHDUtils.INSTANCE.openAssetMusics(this, "gkaibook_button_down.mp3");
            showContentItemPopup(view, position);
        });
    }

    /**
     * More than one item means at least one committed syllable besides the placeholder. Only then
     * is backspace shown and the row scrolled to the placeholder.
     */
    final void changeBackspace() {
        if (shurufaContentList.size() > 1) {
            iv_shurufa_backspace.setVisibility(View.VISIBLE);
            recycler_shurufa_content.scrollToPosition(shurufaContentList.size() - 1);
        } else {
            iv_shurufa_backspace.setVisibility(View.GONE);
        }
    }

    private void showContentItemPopup(View view, int position) {

        new ShurufaContentItemPopup(this).setBtnClick(i -> {
            // Choice 1 enters edit mode for this item, and the next candidate replaces it. Any
            // other choice deletes the item.
            if (i == 1) {
                currentContentItemType = 1;
                shurufaContentAdapter.changePos(position);
            } else {
                shurufaContentAdapter.remove(position);
                shurufaContentAdapter.resume();
                runOnUiThread(() -> {
                    changeBackspace();
                });
            }
        }).setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .setBackgroundColor(Color.TRANSPARENT)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .showPopupWindow(view);
    }

    /**
     * 显示 选择 aoeiuü
     */
    private void showVowel(String str, View view, int po) {
        new ShurufaVowelItemPopup(this, str).setBtnClick(s -> {
            AudioHDUtils.INSTANCE.openAssetMusics(this, "gkaibook_button_down.mp3");
            // In edit mode the chosen text replaces the marked item in place and no new
            // placeholder is added. Edit mode ends after one replacement.
            if (currentContentItemType == 1) {
                shurufaContentList.set(shurufaContentAdapter.pos, s);
                currentContentItemType = -1;
                shurufaContentAdapter.resume();
            } else {
                // Writes into the trailing placeholder and appends a fresh one. For example,
                // ["ba", ""] plus "ma" becomes ["ba", "ma", ""].
                shurufaContentList.set(shurufaContentList.size() > 0 ? shurufaContentList.size() - 1 : 0, s);
                shurufaContentList.add("");
                recycler_shurufa_content.scrollToPosition(shurufaContentList.size() - 1);
                shurufaContentAdapter.notifyDataSetChanged();
            }
            // After any commit the strokes are wiped and the candidate row resets to blanks, ready
            // for the next syllable.
            clearDrawAndInput();
            runOnUiThread(() -> {
                changeBackspace();
                checkFillBlank();
            });

        }).setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .showPopupWindow(view);
    }

    /**
     * The candidate row always shows seven slots. Blank slots ignore taps.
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

    //初始化输入法最下面一行集合
    private void initShurufaInputAdapter() {
        initInputList();
        shurufaInputAdapter = new ShurufaInputAdapter(shurufaInputList);
        recycler_shurufa_input.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_shurufa_input.setAdapter(shurufaInputAdapter);
        shurufaInputAdapter.setOnChangeSingleListener(new ShurufaInputAdapter.OnChangeSingleListener() {
            @Override
            public void change(String s) {
                // Only a value equal to the first candidate commits. Other values reported by the
                // adapter are ignored.
                if (shurufaInputList.get(0).equals(s)) {
                    //是点了单个音节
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
                    clearDrawAndInput();
                    runOnUiThread(() -> {
                        changeBackspace();
                        checkFillBlank();
                    });

                }
            }
        });

        shurufaInputAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (shurufaInputList.get(position).equals("")) {
                return;
            }

            AudioHDUtils.INSTANCE.openAssetMusics(this, "gkaibook_button_down.mp3");

            // A bare vowel is not committed directly. It opens the vowel popup, and the popup's
            // pick is what gets committed.
            if (shurufaInputList.get(position).equals("a") || shurufaInputList.get(position).equals("o") ||
                    shurufaInputList.get(position).equals("e") || shurufaInputList.get(position).equals("i") ||
                    shurufaInputList.get(position).equals("u") || shurufaInputList.get(position).equals("ü")
            ) {
                //判断选择 aoeiuü
                shurufaInputAdapter.closeExe();
                showVowel(shurufaInputList.get(position), view, position);
                return;
            }

            //音节 直接加入输入内容

            if (currentContentItemType == 1) {
                shurufaContentList.set(shurufaContentAdapter.pos, shurufaInputList.get(position));
                currentContentItemType = -1;
                shurufaContentAdapter.resume();
            } else {
                // Same commit rule as the other paths: fill the trailing placeholder, then append
                // a new "".
                shurufaContentList.set(shurufaContentList.size() > 0 ? shurufaContentList.size() - 1 : 0, shurufaInputList.get(position));
                shurufaContentList.add("");
                shurufaContentAdapter.notifyDataSetChanged();
            }
            clearDrawAndInput();
            runOnUiThread(() -> {
                changeBackspace();
                checkFillBlank();
            });
        });
    }

    /**
     * Resets the committed syllables to just the placeholder, then clears strokes and candidates.
     */
    private void clearAll() {
        shurufaContentList.clear();
        shurufaContentList.add("");
        shurufaInputAdapter.notifyDataSetChanged();
        clearDrawAndInput();
        changeBackspace();
    }

    private void clearDrawAndInput() {
        imageShuruClear.setVisibility(View.GONE);
        view_shurufa_draw.clearAll();
        shurufaInputList.clear();
        initInputList();
        shurufaInputAdapter.notifyDataSetChanged();

        shurufaContentAdapter.notifyDataSetChanged();
    }


    /**
     * Tapping a color marks it selected and sets the pen color of the drawing view. Index 0
     * (black) is listed first.
     */
    private void initParseColorAdapter() {
        parseColorList.add("#000000");
        parseColorList.add("#E6482C");
        parseColorList.add("#70ADF6");
        parseColorList.add("#7DD779");
        recycler_parse_color.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        parseColorAdapter = new ParseColorAdapter(parseColorList);
        recycler_parse_color.setAdapter(parseColorAdapter);

        parseColorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            parseColorAdapter.setSelectPos(position);
            view_shurufa_parse_draw.setColor(parseColorList.get(position));
        });
    }

    /**
     * Sends the strokes drawn so far and replaces the whole candidate row with the returned
     * candidates. A server error is shown as a toast. A response without candidates leaves the row
     * unchanged, and a network failure is ignored.
     */
    private void requestShurufa() {
        ShurufaBean shurufaBean = new ShurufaBean();
        shurufaBean.setCollections(view_shurufa_draw.getPoints());

        MainVM.INSTANCE.requestShurufaData(shurufaBean, new DesCallBack<ShurufaResult>() {
            @Override
            public void success(ShurufaResult shurufaResult) {
                if (shurufaResult.getErr() != null) {
                    ToastUtils.showShort(shurufaResult.getErr().toString());
                } else if (shurufaResult.getData() != null && shurufaResult.getData().getCand() != null) {
                    shurufaInputList.clear();
                    shurufaInputList.addAll(shurufaResult.getData().getCand());
                    shurufaInputAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(Throwable e) {

            }
        });
    }


    /**
     * JavaScript bridge methods run on a WebView background thread. That is why the UI work below
     * is posted with runOnUiThread.
     */
    @JavascriptInterface
    public boolean isScreenIMESupport() {
        // show_screenIME_button starts as "", so support is reported only once it contains "1".
        return show_screenIME_button.contains("1");
    }

    /**
     * 关闭输入法
     */
    @JavascriptInterface
    public void closeScreenIME() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                frame_shurufa.setVisibility(View.GONE);
                tv_shurufa.setVisibility(View.GONE);
                clearAll();
            }
        });

    }


    @JavascriptInterface
    public void shiftIMECurrentInput(String options) {
        LogUtil.e("shiftIMECurrentInput", "options:" + options);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // inputId is updated even when no entry matches. In that case currentInputBox
                // keeps its old value and changeShurufa is not called.
                inputId = options;

                if (inputBlockBean != null && inputBlockBean.inputIds != null) {
                    for (int i = 0; i < inputBlockBean.inputIds.size(); i++) {
                        if (inputId.equals(inputBlockBean.inputIds.get(i).id)) {
                            currentInputBox = i;
                            changeShurufa();
                            break;
                        }
                    }
                }


            }
        });
    }

    public static final String type = "type";


    @JavascriptInterface
    public void stopScreenIME() {
        if (frame_shurufa.getVisibility() == View.GONE) {
            frame_shurufa.setVisibility(View.VISIBLE);
        }

        // Only the first entry's type decides the layout. "text" shows the syllable panel, and
        // anything else shows the free drawing panel.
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
            recycler_shurufa_empty.setVisibility(View.VISIBLE);
        }
    }

    //输入法id
    private String inputId;
    private InputBlockBean inputBlockBean;

    @JavascriptInterface
    public void startScreenIME(String options) {
        LogUtil.e("startScreenIME", "options:" + options);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                frame_shurufa.setVisibility(View.VISIBLE);
                tv_shurufa.setVisibility(View.VISIBLE);


                if (options != null) {
                    // options is JSON for InputBlockBean. A null result or an empty inputIds list
                    // leaves the panel visible but unconfigured.
                    inputBlockBean = GsonUtils.toObject(options, InputBlockBean.class);
                    if (inputBlockBean != null && inputBlockBean.inputIds != null && inputBlockBean.inputIds.size() >= 1) {

                        // With a single input box there is nothing to step to, so the last/next
                        // controls are hidden.
                        if (inputBlockBean.inputIds.size() == 1) {
                            text_shurufa_last.setVisibility(View.GONE);
                            text_shurufa_next.setVisibility(View.GONE);
                        } else {
                            text_shurufa_last.setVisibility(View.VISIBLE);
                            text_shurufa_next.setVisibility(View.VISIBLE);
                        }


                        if (inputBlockBean.inputIds.get(0).type.equals("text")) {
                            if (recycler_shufa_content.getVisibility() == View.GONE) {
                                recycler_shufa_content.setVisibility(View.VISIBLE);
                            }

                            if (recycler_shufa_parse.getVisibility() == View.VISIBLE) {
                                recycler_shufa_parse.setVisibility(View.GONE);
                            }
                            // nowType 0 is the text syllable mode and starts from an empty
                            // syllable list. nowType 1 is drawing mode and only clears the canvas.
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

                        // The box matching currentId becomes current. If none matches,
                        // currentInputBox keeps its previous value.
                        inputId = inputBlockBean.currentId;
                        for (int i = 0; i < inputBlockBean.inputIds.size(); i++) {
                            if (inputId.equals(inputBlockBean.inputIds.get(i).id)) {
                                currentInputBox = i;
                                changeShurufa();
                                break;
                            }
                        }
                    }
                }
            }
        });

    }

    private int nowType = -1;

    private String show_screenIME_button = "";


    @JavascriptInterface
    public void previewImagePro(String options) {
        LogUtil.i("previewImagePro:" + options);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from parsing options or opening the viewer is caught and only
                    // printed. A config with no urls shows a toast instead.
                    PhotoConfig photoConfig = GsonUtils.toObject(options, PhotoConfig.class);
                    if (photoConfig == null || photoConfig.getUrls() == null || photoConfig.getUrls().isEmpty()) {
                        ToastUtils.showShort("预览图片不能为空！");
                    } else {
                        PhotoViewActivity.Companion.newInstance(WebviewX5Activity.this, photoConfig);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
