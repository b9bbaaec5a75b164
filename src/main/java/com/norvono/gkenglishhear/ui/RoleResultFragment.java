/*
 * Shows the scored result of one spoken sentence. A summary panel gives overall, accuracy, fluency
 * and completeness scores with coloured rings, above a horizontal list of the sentence's entries.
 * Tapping an entry swaps the panel for that entry's phonetic breakdown and a three-column grid of
 * unit scores, and tapping it again restores the panel. init() redraws everything from the bean
 * whenever the view is created, the arguments are updated or the visibility hint changes. Each
 * unit scoring under 85 triggers a lookup for a practice video, and the lookup's answer decides
 * whether that unit can be tapped.
 */
package com.norvono.gkenglishhear.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.adapter.EngSentenceNameAdapter;
import com.norvono.gkenglishhear.adapter.EngWordScoreAdapter;
import com.norvono.gkenglishhear.base.EnglishHearBase;
import com.norvono.gkenglishhear.pojo.BaseKouyuJson;
import com.norvono.gkenglishhear.pojo.ColorConfig;
import com.norvono.gkenglishhear.pojo.EngResultSentenceBean;
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean;
import com.norvono.gkenglishhear.pojo.PhonogramBean;
import com.norvono.gkenglishhear.pojo.SentenceCode;
import com.norvono.gkenglishhear.pojo.WordCode;
import com.norvono.gkenglishhear.pojo.WordConfig;
import com.norvono.gkenglishhear.requestNet.DesCallBack;
import com.norvono.gkenglishhear.requestNet.MainVM;
import com.norvono.gkenglishhear.ui.activity.EnglishHearPhonogramActivity;
import com.norvono.gkenglishhear.ui.activity.EnglishHearRoleResultActivity;
import com.norvono.gkenglishhear.ui.view.CircleseekbarView;
import com.norvono.gkenglishhear.utls.JSONUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleResultFragment extends Fragment {
    private RecyclerView recycler_sentence;
    private TextView text_now_word;
    private TextView text_phonogram;
    private TextView text_word_score;
    private TextView text_missed;
    private RecyclerView recycler_word_score;
    private TextView text_translation;
    private LinearLayout linear_word_score;
    private LinearLayout cons_score;
    private TextView text_score;
    private TextView text_enunciation_score;
    private TextView text_fluentn_score;
    private TextView text_complete_score;
    private CircleseekbarView progress_enunciation;
    private CircleseekbarView progress_fluent;
    private CircleseekbarView progress_complete;
    /**
     * The scored sentence being shown; updateArguments replaces it, and every init() call reads
     * it.
     */
    EngResultSentenceBean bean;
    /**
     * The position this fragment was created for; updateArguments accepts new data only when its
     * position equals this one.
     */
    int pos = -1;
    /**
     * The index of the entry whose detail is open, or -1 while the summary panel shows; tapping
     * the same index again closes the detail.
     */
    private int selectPos = -1;

    /**
     * Stores the bean and its position in the arguments bundle, which onCreateView reads back; a
     * fragment created any other way has null arguments there.
     */
    public static RoleResultFragment newInstance(EngResultSentenceBean bean, int i) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putInt("pos", i);
        RoleResultFragment fragment = new RoleResultFragment();
        fragment.setArguments(args);
        return  fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments are reread each time the view is created, so a recreated view starts from
        // the original bundle rather than any bean passed to updateArguments.
        bean = (EngResultSentenceBean) getArguments().getSerializable("bean");
        pos = getArguments().getInt("pos");
        View inflate = inflater.inflate(R.layout.fragment_english_sentence_result, container, false);
        initView(inflate);
        return  inflate;
    }

    /**
     * Binds every view first and only then calls init(), which needs all of them to be non-null.
     */
    private void initView(View view) {
        recycler_sentence = view.findViewById(R.id.recycler_sentence);
        recycler_word_score = view.findViewById(R.id.recycler_word_score);
        text_now_word = view.findViewById(R.id.text_now_word);
        text_translation = view.findViewById(R.id.text_translation);
        linear_word_score = view.findViewById(R.id.linear_word_score);
        cons_score = view.findViewById(R.id.cons_score);
        text_phonogram = view.findViewById(R.id.text_phonogram);
        text_word_score = view.findViewById(R.id.text_word_score);
        text_score = view.findViewById(R.id.text_score);
        text_enunciation_score = view.findViewById(R.id.text_enunciation_score);
        text_fluentn_score = view.findViewById(R.id.text_fluentn_score);
        text_complete_score = view.findViewById(R.id.text_complete_score);
        text_missed = view.findViewById(R.id.text_missed);
        progress_enunciation = view.findViewById(R.id.progress_enunciation);
        progress_fluent = view.findViewById(R.id.progress_fluent);
        progress_complete = view.findViewById(R.id.progress_complete);
        init();
    }

    /**
     * Data for any other position is ignored, so an update offered to every page redraws only the
     * matching one; because init() touches the views, this must run after onCreateView.
     */
    public void updateArguments(EngResultSentenceBean bean,int pos) {
        if (this.pos != pos) {
            return;
        }
        this.bean = bean;
        this.pos = pos;
        init();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // progress_complete is the last view bound in initView, so a non-null value means the
        // views exist; the redraw here also closes any open entry detail, because init() resets
        // it.
        if (progress_complete!=null) {
            init();
        }
    }

    private void init() {
        // The fragment drops back to the summary state before parsing, so unreadable quality data
        // leaves the summary showing with its previous values.
        linear_word_score.setVisibility(View.GONE);
        cons_score.setVisibility(View.VISIBLE);
        selectPos = -1;
        text_translation.setVisibility(View.VISIBLE);
        JSONObject messageObj =null;
        List<SentenceCode> sentenceBaseList=null;
        try {
            // The quality object is round-tripped through Gson into an org.json JSONObject so the
            // JSONUtils helpers can walk it by key; a JSONException leaves messageObj null and
            // skips the rest.
            String s = new Gson().toJson(bean.getQuality());
            messageObj = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Everything below needs a "result" object; without it the scores, rings and entry list
        // are left as they were.
        if ( messageObj!=null && messageObj.has("result") ) {
            JSONObject result = JSONUtils.getJsonObject(messageObj, "result");
            int overall = JSONUtils.getInt(result, "overall");
            int integrity = JSONUtils.getInt(result, "integrity");
            int accuracy = JSONUtils.getInt(result, "accuracy");
            JSONObject fluency = JSONUtils.getJsonObject(result, "fluency");
            int fluencyScore = JSONUtils.getInt(fluency, "overall");
            text_score.setText(overall+"");
            text_score.setVisibility(View.VISIBLE);
            cons_score.setVisibility(View.VISIBLE);
            text_enunciation_score.setText(accuracy+"");
            text_fluentn_score.setText(fluencyScore+"");
            text_complete_score.setText(integrity+"");
            text_translation.setText(bean.getSense());
            // All three rings use the same bands: below 1 takes the colour also used for 85 and
            // up, 1 to 59 takes #ED6565, and 60 to 84 takes #599AFF. For example, an accuracy of
            // 72 passes the first two tests and takes #599AFF, while 0 and 90 both take #54CEA8.
            if (accuracy<1) {
                progress_enunciation.setRingColor(Color.parseColor("#54CEA8"));
            } else if (accuracy<60) {
                progress_enunciation.setRingColor(Color.parseColor("#ED6565"));
            } else if (accuracy<85) {
                progress_enunciation.setRingColor(Color.parseColor("#599AFF"));
            } else {
                progress_enunciation.setRingColor(Color.parseColor("#54CEA8"));
            }
            progress_enunciation.setProgress(accuracy);
            if (fluencyScore<1) {
                progress_fluent.setRingColor(Color.parseColor("#54CEA8"));
            } else if (fluencyScore<60) {
                progress_fluent.setRingColor(Color.parseColor("#ED6565"));
            } else if (fluencyScore<85) {
                progress_fluent.setRingColor(Color.parseColor("#599AFF"));
            } else {
                progress_fluent.setRingColor(Color.parseColor("#54CEA8"));
            }
            progress_fluent.setProgress(fluencyScore);
            if (integrity<1) {
                progress_complete.setRingColor(Color.parseColor("#54CEA8"));
            } else if (integrity<60) {
                progress_complete.setRingColor(Color.parseColor("#ED6565"));
            } else if (integrity<85) {
                progress_complete.setRingColor(Color.parseColor("#599AFF"));
            } else {
                progress_complete.setRingColor(Color.parseColor("#54CEA8"));
            }
            progress_complete.setProgress(integrity);
            try {
                // If the entry list cannot be built, the exception is only logged and the adapter
                // receives null.
                sentenceBaseList = WordConfig.getSentenceBaseList(messageObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EngSentenceNameAdapter nameAdapter = new EngSentenceNameAdapter(sentenceBaseList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler_sentence.setLayoutManager(layoutManager);
            recycler_sentence.setAdapter(nameAdapter);
            nameAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // A second tap on the open entry restores the summary, clears the adapter
                    // highlight and reshows the host activity's static linear2Layout.
                    if (selectPos == position) {
                        linear_word_score.setVisibility(View.GONE);
                        cons_score.setVisibility(View.VISIBLE);
                        selectPos = -1;
                        text_translation.setVisibility(View.VISIBLE);
                        nameAdapter.close();
                        EnglishHearRoleResultActivity.linear2Layout.setVisibility(View.VISIBLE);
                    }else{
                        // A tap on a different entry hides linear2Layout and fills the detail from
                        // that entry's word codes and score.
                        selectPos = position;
                        EnglishHearRoleResultActivity.linear2Layout.setVisibility(View.GONE);
                        showWordScore( nameAdapter.getData().get(position).wordCodes, nameAdapter.getData().get(position).score);
                        linear_word_score.setVisibility(View.VISIBLE);
                        linear_word_score.setVisibility(View.VISIBLE);
                        cons_score.setVisibility(View.GONE);
                        text_translation.setVisibility(View.GONE);
                        nameAdapter.selectPos(selectPos);
                    }

                }
            });
        }
    }

    /**
     * Renders one entry's detail: a slash-wrapped phonetic line with each unit coloured by its
     * score, the entry's score label, and a grid of unit scores.
     */
    private void showWordScore(List<WordCode> wordCodes, int score) {
        List<WordCode> wordCodeDetailList=new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        builder.append("/");
        for (int i = 0; i < wordCodes.size(); i++) {
            String text = wordCodes.get(i).getCharText();
            int wordScore = (int) wordCodes.get(i).getScore();
            if (" · " != text && wordScore != -1 && "'" != text) {
                wordCodeDetailList.add(wordCodes.get(i));
            }
            // Units scored -1 or 0 are grey; otherwise below 60 uses the red format, below 85 the
            // blue format, and the rest the green format. For example, scores of 40, 90 and -1
            // give red, green and grey pieces between the two slashes.
            if (wordScore != -1 && wordScore != 0) {
                if (wordScore < 60) {

                    builder.append(String.format(ColorConfig.mRedFormat, text));
                } else if (wordScore < 85) {
                    builder.append(String.format(ColorConfig.mBlueFormat, text));
                } else {
                    builder.append(String.format(ColorConfig.mGreenFormat, text));
                }
            } else {

                builder.append(String.format(ColorConfig.mGrayFormat, text));
            }
            builder.append("");
        }
        builder.append("/");
        // The joined string is parsed with Html.fromHtml, so the colour formats become styled
        // text.
        text_phonogram.setText(Html.fromHtml(builder.toString()));
        // A score of 0 marks the entry as missed: the missed label appears and the score is drawn
        // grey.
        if (score == 0) {
            text_missed.setVisibility(View.VISIBLE);
        } else {
            text_missed.setVisibility(View.GONE);
        }
        if (score == 0) {
            text_word_score.setText(Html.fromHtml("流利度：" + String.format(ColorConfig.mGrayFormat,score) + "分"));
        }else if (score < 60) {
            text_word_score.setText(Html.fromHtml("流利度：" + String.format(ColorConfig.mRedFormat,score) + "分"));
        } else if (score < 85) {
            text_word_score.setText(Html.fromHtml("流利度：" +  String.format(ColorConfig.mBlueFormat,score) + "分"));
        } else {
            text_word_score.setText(Html.fromHtml("流利度："  + String.format(ColorConfig.mGreenFormat,score) + "分"));
        }
        recycler_word_score.setLayoutManager(new GridLayoutManager(getActivity(),3));
        // The grid adapter gets the full wordCodes list, so grid positions equal indexes into
        // wordCodes; both the click handler and the video lookups below rely on this.
        EngWordScoreAdapter engWordScoreAdapter = new EngWordScoreAdapter(wordCodes);
        recycler_word_score.setAdapter(engWordScoreAdapter);
        engWordScoreAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int i) {
                // Only units under 85 that a lookup has marked as having a video open the
                // phonogram screen. The name passed is the unit text wrapped in square brackets,
                // so "ae" becomes "[ae]".
                if (wordCodes.get(i).getScore() >=85) {
                    return;
                }
                if (!wordCodes.get(i).isHaveVideo()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), EnglishHearPhonogramActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name",  "[" + wordCodes.get(i).getText() +"]");
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
        // One lookup is sent for each unit under 85, carrying its index so the callback updates
        // the matching grid row; units at 85 or above are never looked up here.
        for (int i = 0; i < wordCodes.size(); i++) {
            if (wordCodes.get(i).getScore() < 85){
                requestPhonogramVideo(wordCodes.get(i).getText(), engWordScoreAdapter,i);
            }
        }
    }
    // Asks the server whether a phonogram video exists for the word and marks the item accordingly
    private void requestPhonogramVideo(String symTitle, EngWordScoreAdapter engWordScoreAdapter, int index) {
        // The request uses the shared cookie token and sends an exerciseGetSymbolInfo query whose
        // symTitle is the unit text in square brackets, with an empty variables object.
        String token = EnglishHearBase.COOKIETOKEN;
        KouyuMainRequestBean kouyuMainRequestBean = new KouyuMainRequestBean();
        kouyuMainRequestBean.setOperationName("exerciseGetSymbolInfo");
        kouyuMainRequestBean.setQuery("query exerciseGetSymbolInfo{\n" + "exerciseGetSymbolInfo(symTitle:\"[" + symTitle + "]\")\n" + "}");
        kouyuMainRequestBean.setVariables(new KouyuMainRequestBean.VariablesBean());
       MainVM.INSTANCE.getKouyuData(token, kouyuMainRequestBean, new DesCallBack<ResponseBody>() {
            @Override
            public void success(ResponseBody data) {
                try {
                    // The body is read once into a string, then parsed with a TypeToken so Gson
                    // keeps the PhonogramBean type inside BaseKouyuJson.
                    String string = data.string();
                    Gson gson = new Gson();
                    BaseKouyuJson<PhonogramBean> phonogramBeanBaseKouyuJson = gson.fromJson(string, new TypeToken<BaseKouyuJson<PhonogramBean>>() {
                    }.getType());
                    PhonogramBean data1 = phonogramBeanBaseKouyuJson.getData();
                    // Any non-null symbol info counts as a video; a null data object throws here
                    // and is handled by the catch below.
                    if (data1.getExerciseGetSymbolInfo()!=null){
                        engWordScoreAdapter.getData().get(index).setHaveVideo(true);
                    }else{
                        engWordScoreAdapter.getData().get(index).setHaveVideo(false);
                    }
                    engWordScoreAdapter.notifyItemChanged(index);
                } catch (IOException | RuntimeException e) {
                    engWordScoreAdapter.getData().get(index).setHaveVideo(false);
                    engWordScoreAdapter.notifyItemChanged(index);
                    e.printStackTrace();
                }

            }

            @Override
            public void failed(Throwable e) {
                // A failed request also marks the unit as having no video.
                engWordScoreAdapter.getData().get(index).setHaveVideo(false);
                engWordScoreAdapter.notifyItemChanged(index);
            }
        });
    }
}
