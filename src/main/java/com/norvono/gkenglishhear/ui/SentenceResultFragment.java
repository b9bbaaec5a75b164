/*
 * Shows one sentence's pronunciation result as one page of a set, each page tied to the position
 * it was created with. When the view is created, and again on a visibility change or a matching
 * update, init reads the scores from the bean's quality data and fills the overall score, three
 * ring gauges and a horizontal list of sentence entries. Tapping an entry swaps the score panel
 * for a per-word detail built by showWordScore. That detail asks the server, per low-scoring
 * phoneme, whether a practice video exists, and only such phonemes open the phonogram screen.
 */
package com.norvono.gkenglishhear.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.norvono.gkenglishhear.ui.activity.EnglishHearSentenceResultActivity;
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

/**
 * Expects to be built through newInstance, since onCreateView reads the bean and position from the
 * arguments without a null check on them.
 */
public class SentenceResultFragment extends Fragment {

    private RecyclerView recycler_sentence;
    private RecyclerView recycler_word_score;
    private TextView text_now_word;
    private TextView text_word_score;
    private TextView text_score;
    private TextView text_enunciation_score;
    private TextView text_fluentn_score;
    private TextView text_complete_score;
    private TextView text_missed;
    private TextView text_phonogram;
    private TextView text_translation;
    private LinearLayout linear_word_score;
    private LinearLayout cons_score;

    private CircleseekbarView progress_enunciation;
    private CircleseekbarView progress_fluent;
    private CircleseekbarView progress_complete;

    /**
     * Result for this page, replaced by updateArguments when newer data arrives for the same
     * position.
     */
    EngResultSentenceBean bean;
    /**
     * Page position from the arguments; updateArguments ignores data for any other position.
     */
    int pos = -1;
    /**
     * Index of the expanded sentence entry, or -1 when the score panel is shown instead of word
     * detail.
     */
    private int  selectPos=-1;

    /**
     * The keys "bean" and "pos" must match those read in onCreateView; the bean goes in with
     * putSerializable, so it has to be Serializable.
     */
    public static SentenceResultFragment newInstance(EngResultSentenceBean bean,int pos) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putInt("pos",pos);
        SentenceResultFragment fragment = new SentenceResultFragment();
        fragment.setArguments(args);

        return fragment;
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_english_sentence_result, container, false);
        // Arguments come from newInstance; a fragment created without them fails here.
        bean = (EngResultSentenceBean) getArguments().getSerializable("bean");
        pos = getArguments().getInt("pos");

        initView(view);
        return view;
    }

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

        // Runs only after every view above is bound, because init touches them directly.
        init();
    }

    // Only refreshes when the new data belongs to this page's position
    public void updateArguments(EngResultSentenceBean resultBean,int pos){
        if (this.pos!=pos){
            return;
        }
        // pos already equals the stored value here, so only the bean really changes before
        // redrawing.
        this.bean = resultBean;
        this.pos = pos;
        init();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // progress_complete is the last view bound in initView, so a non-null value means the
        // views exist and init can run; a visibility change before onCreateView is skipped.
        if(progress_complete!=null){
           init();
        }
    }


    /**
     * Resets to the collapsed state first, so a redraw never leaves a stale word detail or
     * selection from the earlier bean.
     */
    private void init(){
        linear_word_score.setVisibility(View.GONE);
        cons_score.setVisibility(View.VISIBLE);
        selectPos = -1;
        text_translation.setVisibility(View.VISIBLE);

        JSONObject wsJson = null;
        try {
            // The quality object is written out by Gson and read back as a JSONObject so the score
            // fields can be reached by key; if parsing fails wsJson stays null and nothing below
            // is updated.
            String odrder = new Gson().toJson(bean.getQuality());
            wsJson = new JSONObject(odrder);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(wsJson!=null&&wsJson.has("result")){

            JSONObject result_jsonObject = JSONUtils.getJsonObject(wsJson,"result");
            int overall = JSONUtils.getInt(result_jsonObject,"overall");

            int integrity_score = JSONUtils.getInt(result_jsonObject,"integrity");

            int accuracy_score = JSONUtils.getInt(result_jsonObject,"accuracy");

            JSONObject fluency_json = JSONUtils.getJsonObject(result_jsonObject,"fluency");
            // Fluency is nested one level deeper than the other scores, under
            // result.fluency.overall.
            int fluency_score = JSONUtils.getInt(fluency_json,"overall");

            text_score.setText(""+overall);
            text_score.setVisibility(View.VISIBLE);
            cons_score.setVisibility(View.VISIBLE);
            text_enunciation_score.setText(""+accuracy_score);
            text_fluentn_score.setText(""+fluency_score);
            text_complete_score.setText(""+integrity_score);
            text_translation.setText(bean.getSense());

            // Each ring uses three bands: 1 to 59, 60 to 84, and 85 or more; a score below 1 gets
            // the same color as 85 or more. For example, an accuracy of 72 takes the 60 to 84
            // color and fills the ring to 72.
            if (accuracy_score<1){
                progress_enunciation.setRingColor(Color.parseColor("#54CEA8"));
            } else if (accuracy_score<60){
                progress_enunciation.setRingColor(Color.parseColor("#ED6565"));
            } else if (accuracy_score<85){
                progress_enunciation.setRingColor(Color.parseColor("#599AFF"));
            }else {
                progress_enunciation.setRingColor(Color.parseColor("#54CEA8"));
            }
            progress_enunciation.setProgress(accuracy_score);

            if (fluency_score<1){
                progress_fluent.setRingColor(Color.parseColor("#54CEA8"));
            } else if (fluency_score<60){
                progress_fluent.setRingColor(Color.parseColor("#ED6565"));
            } else if (fluency_score<85){
                progress_fluent.setRingColor(Color.parseColor("#599AFF"));
            } else {
                progress_fluent.setRingColor(Color.parseColor("#54CEA8"));
            }
            progress_fluent.setProgress(fluency_score);

            if (integrity_score<1){
                progress_complete.setRingColor(Color.parseColor("#54CEA8"));
            } else if (integrity_score<60){
                progress_complete.setRingColor(Color.parseColor("#ED6565"));
            } else if (integrity_score<85){
                progress_complete.setRingColor(Color.parseColor("#599AFF"));
            } else {
                progress_complete.setRingColor(Color.parseColor("#54CEA8"));
            }
            progress_complete.setProgress(integrity_score);


            // Left null if the sentence entries cannot be parsed, and the adapter below is then
            // built with null.
            List<SentenceCode> sentencelist = null;
            try {
                sentencelist = WordConfig.getSentenceBaseList(wsJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A new adapter and click listener are made on every init, so the selection held by
            // the previous adapter is dropped along with it.
            EngSentenceNameAdapter mSentenceAdapter = new EngSentenceNameAdapter(sentencelist);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler_sentence.setLayoutManager(manager);

            recycler_sentence.setAdapter(mSentenceAdapter);

            mSentenceAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Uses the shared lastClickTime with a 600 ms window, so a tap soon after any
                    // accepted tap in this fragment is ignored.
                    if (isFastClick(600))return;
                    // Tapping the selected word again closes its detail view
                    if (selectPos==position){
                        linear_word_score.setVisibility(View.GONE);
                        cons_score.setVisibility(View.VISIBLE);
                        selectPos = -1;
                        text_translation.setVisibility(View.VISIBLE);
                        mSentenceAdapter.close();
                        EnglishHearSentenceResultActivity.linearLayout.setVisibility(View.VISIBLE);
                    }else {
                        selectPos = position;
                        // The activity's static layout is hidden while a word detail is open and
                        // shown again when it closes.
                        EnglishHearSentenceResultActivity.linearLayout.setVisibility(View.GONE);
                        // Each sentence entry carries its own list of phoneme codes and a score,
                        // which drive the detail panel.
                        showWordScore(mSentenceAdapter.getData().get(position).wordCodes,mSentenceAdapter.getData().get(position).score);
                        linear_word_score.setVisibility(View.VISIBLE);
                        linear_word_score.setVisibility(View.VISIBLE);
                        cons_score.setVisibility(View.GONE);
                        text_translation.setVisibility(View.GONE);
                        mSentenceAdapter.selectPos(selectPos);
                    }
                }
            });

        }
    }

    /**
     * Builds the detail panel for one entry: a colored phonetic string between slashes, a labelled
     * score, and a three-column grid of phonemes, then starts one video lookup per phoneme below
     * 85.
     */
    private void showWordScore(List<WordCode> wordCodeList,int score){
        // Only phonemes added to this list can open the phonogram screen from the grid.
        final List<WordCode> wordCodeDetailList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("/");
        for (int i=0;i<wordCodeList.size();i++){
            String str = wordCodeList.get(i).getCharText();
            int s = (int)wordCodeList.get(i).getScore();
            // The detail list leaves out separators, apostrophes and unscored (-1) entries. The
            // click handler below checks that the tapped entry is in it.
            if (" · "!=str&&s!=-1&&"'"!=str){
                wordCodeDetailList.add(wordCodeList.get(i));
            }
            // Each phoneme is wrapped in a ColorConfig format chosen by score: -1 or 0 uses the
            // gray format, 1 to 59 red, 60 to 84 blue, and 85 or more green. A phoneme scored 90
            // is wrapped with mGreenFormat.
            if (s==-1||s==0){
                stringBuilder.append(String.format(ColorConfig.mGrayFormat,str));
            } else if (s<60){
                stringBuilder.append(String.format(ColorConfig.mRedFormat,str));
            } else if (s<85){
                stringBuilder.append(String.format(ColorConfig.mBlueFormat,str));
            }else {
                stringBuilder.append(String.format(ColorConfig.mGreenFormat,str));
            }
            stringBuilder.append("");
        }
        stringBuilder.append("/");
        // The built string holds the format markup, so it is turned into styled text with
        // Html.fromHtml rather than set as plain text.
        Spanned spanned= Html.fromHtml(stringBuilder.toString());
        text_phonogram.setText(spanned);
        // A score of exactly 0 is treated as a missed entry and shows the missed notice.
        if (score==0){
            text_missed.setVisibility(View.VISIBLE);
        }else {
            text_missed.setVisibility(View.GONE);
        }
        // Same bands as the phoneme colors, with 0 in gray; a score of 45 is shown with mRedFormat
        // after the fixed label text.
        if (score == 0){
            Spanned spanned2= Html.fromHtml("流利度：" + String.format(ColorConfig.mGrayFormat,score) + "分");
            text_word_score.setText(spanned2);
        }else if (score<60){
            Spanned spanned2= Html.fromHtml("流利度：" + String.format(ColorConfig.mRedFormat,score) + "分");
            text_word_score.setText(spanned2);
        }else if (score<85){
            Spanned spanned2= Html.fromHtml("流利度：" + String.format(ColorConfig.mBlueFormat,score) + "分");
            text_word_score.setText(spanned2);
        }else {
            Spanned spanned2= Html.fromHtml("流利度：" + String.format(ColorConfig.mGreenFormat,score) + "分");
            text_word_score.setText(spanned2);
        }

        recycler_word_score.setLayoutManager(new GridLayoutManager(getActivity(),3));
        // The grid shows every phoneme code, including entries left out of the detail list.
        EngWordScoreAdapter mWordAdapter = new EngWordScoreAdapter(wordCodeList);
        recycler_word_score.setAdapter(mWordAdapter);
        mWordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Three checks must all pass before navigating: the entry is in the detail list,
                // it scored below 85, and its video lookup has marked it as having a video.
                WordCode wordCode = wordCodeList.get(position);
                if (!wordCodeDetailList.contains(wordCode))
                    return;
                if (wordCode.getScore()>=85)
                    return;
                if (!wordCode.isHaveVideo())
                    return;
                Intent intent = new Intent(getActivity(), EnglishHearPhonogramActivity.class);
                Bundle bundle = new Bundle();
                // The phoneme text is wrapped in square brackets, the same form used for symTitle
                // in the lookup query, so "æ" is passed as "[æ]".
                bundle.putString("name","[" +wordCode.getText()+ "]");
                intent.putExtras(bundle);
                getActivity().startActivity(intent);

            }
        });
        // Look up practice videos only for phonemes scored below 85
        for (int i=0;i<wordCodeList.size();i++){
            // Only these lookups can set haveVideo to true, and the click handler needs it to be
            // true.
            if (wordCodeList.get(i).getScore()<85)
                requestPhonogramVideo(wordCodeList.get(i).getText(),mWordAdapter,i);
        }
    }
    /**
     * Sends a query naming the phoneme in brackets and records on the grid entry at pos whether
     * the response holds symbol info, then refreshes just that cell.
     */
    private void requestPhonogramVideo(String text,EngWordScoreAdapter adapter,int pos){
        // Sent with the shared cookie token held in EnglishHearBase.
        String cookieToken = EnglishHearBase.COOKIETOKEN;
        KouyuMainRequestBean kouyuRequestBean = new KouyuMainRequestBean();
        kouyuRequestBean.setOperationName("exerciseGetSymbolInfo");
        kouyuRequestBean.setQuery("query exerciseGetSymbolInfo{\n" +
                "exerciseGetSymbolInfo(symTitle:\"[" + text + "]\")\n" +
                "}") ;
        kouyuRequestBean.setVariables(new KouyuMainRequestBean.VariablesBean());
        MainVM.INSTANCE.getKouyuData(cookieToken, kouyuRequestBean, new DesCallBack<ResponseBody>() {
            @Override
            public void success(ResponseBody port) {
                // The response may arrive after the grid data has changed, so it is dropped when
                // pos is out of range or the entry there no longer contains the looked-up text.
                if (adapter.getData().size() - 1 < pos)
                    return;
                if (adapter.getData().get(pos).getCharText().contains(text)){
                    try{
                        // Reads the whole response body as text before parsing it.
                        String bResponseBodyStr = port.string();
                        Gson gson = new Gson();
                        // The generic type must be kept through TypeToken so Gson parses the data
                        // field as a PhonogramBean rather than a plain map.
                        BaseKouyuJson baseJson = gson.fromJson(bResponseBodyStr, new TypeToken<BaseKouyuJson<PhonogramBean>>(){}.getType());
                        PhonogramBean bean = baseJson == null ? null : (PhonogramBean)baseJson.getData();
                        // A video counts as available only when the response has data and its
                        // symbol info is non-null; any other result marks it as unavailable.
                        if (bean != null && bean.getExerciseGetSymbolInfo()!=null)
                            adapter.getData().get(pos).setHaveVideo(true);
                        else
                            adapter.getData().get(pos).setHaveVideo(false);
                        adapter.notifyItemChanged(pos);

                    }catch (IOException e){
                        // If the body cannot be read, the entry is marked as having no video, so
                        // it cannot be clicked.
                        adapter.getData().get(pos).setHaveVideo(false);
                        adapter.notifyItemChanged(pos);
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void failed(Throwable action) {
                // Same stale-response guard as in success; a failed request then marks the entry
                // as having no video.
                if (adapter.getData().size() - 1 < pos)
                    return;
                if (adapter.getData().get(pos).getCharText().contains(text)){
                    adapter.getData().get(pos).setHaveVideo(false);
                    adapter.notifyItemChanged(pos);
                }
            }
        });

    }
    /**
     * Shared by both isFastClick overloads, so a click accepted by either one starts the window
     * for the other.
     */
    private long lastClickTime = 0;

    // True if called again within 800 ms of the last accepted click
    Boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * lastClickTime moves only when a click is accepted, so the window counts from the last
     * accepted click rather than the last tap. With range 600 and a click accepted at 1000 ms, a
     * tap at 1500 ms is rejected and one at 1700 ms is accepted.
     */
    Boolean isFastClick(long range) {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < range) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
