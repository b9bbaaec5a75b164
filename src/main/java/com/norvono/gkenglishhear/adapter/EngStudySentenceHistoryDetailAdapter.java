/*
 * Displays each sentence answer as a row with an overall score badge, three sub-score rings
 * (accuracy, fluency, integrity) and an expandable strip of the sentence's words, all read from
 * the first evaluation log entry. Tapping a word swaps the rings for a two-column grid of that
 * word's phone scores. Each phone scoring below 85 triggers its own network request, whose answer
 * sets whether that phone can open EnglishHearPhonogramActivity. Playback progress for the
 * original-sound and replay rings, and the expand/collapse toggle, arrive as partial-update
 * payloads. Taps on those two play controls are passed to the listener given to setListener, by
 * adapter position.
 */
package com.norvono.gkenglishhear.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.base.EnglishHearBase;
import com.norvono.gkenglishhear.pojo.BaseKouyuJson;
import com.norvono.gkenglishhear.pojo.EngProgressBean;
import com.norvono.gkenglishhear.pojo.EngSentenceDetailBean;
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean;
import com.norvono.gkenglishhear.pojo.PhonogramBean;
import com.norvono.gkenglishhear.pojo.SentenceCode;
import com.norvono.gkenglishhear.pojo.WordCode;
import com.norvono.gkenglishhear.pojo.WordConfig;
import com.norvono.gkenglishhear.requestNet.DesCallBack;
import com.norvono.gkenglishhear.requestNet.MainVM;
import com.norvono.gkenglishhear.ui.activity.EnglishHearPhonogramActivity;
import com.norvono.gkenglishhear.ui.view.CircleseekbarView;
import com.norvono.gkenglishhear.utls.JSONUtils;
import com.norvono.gkenglishhear.utls.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EngStudySentenceHistoryDetailAdapter extends RecyclerView.Adapter<EngStudySentenceHistoryDetailAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, and getItemCount reads its size, so any change to this list
     * must be followed by a matching notify call.
     */
    private List<EngSentenceDetailBean.MyAnswerDetailBean> mFruitList;
    private Context mContext;
    /**
     * May stay null; the original-sound and replay taps are then ignored.
     */
    private OnProgressClickListener listener;
    /**
     * Caches the views of item_english_detail_sententce so binds and payload updates do not search
     * the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView wordName,wordScore;
        RelativeLayout consBlock;
        RecyclerView recyclerScore,recyclerName;
        CircleseekbarView progress_original_sound,progress_replay;
        FrameLayout frame_original_sound,frame_replay;
        TextView text_enunciation_score,text_fluentn_score,text_complete_score;
        CircleseekbarView progress_enunciation,progress_fluent,progress_complete;
        LinearLayout cons_score;
        FrameLayout frame_bottom;

        ViewHolder(View view) {
            super(view);
            wordName=(TextView)view.findViewById(R.id.text_word_name);
            wordScore=(TextView)view.findViewById(R.id.text_word_score);
            consBlock=(RelativeLayout)view.findViewById(R.id.item_cons_block);
            recyclerScore=(RecyclerView)view.findViewById(R.id.recycler_score);
            recyclerName=(RecyclerView)view.findViewById(R.id.recycler_sentence);
            progress_original_sound=(CircleseekbarView)view.findViewById(R.id.progress_original_sound);
            progress_replay=(CircleseekbarView)view.findViewById(R.id.progress_replay);
            frame_original_sound=(FrameLayout)view.findViewById(R.id.frame_original_sound);
            frame_replay=(FrameLayout)view.findViewById(R.id.frame_replay);
            text_enunciation_score=(TextView)view.findViewById(R.id.text_enunciation_score);
            text_fluentn_score=(TextView)view.findViewById(R.id.text_fluentn_score);
            text_complete_score=(TextView)view.findViewById(R.id.text_complete_score);
            progress_enunciation=(CircleseekbarView)view.findViewById(R.id.progress_enunciation);
            progress_fluent=(CircleseekbarView)view.findViewById(R.id.progress_fluent);
            progress_complete=(CircleseekbarView)view.findViewById(R.id.progress_complete);
            cons_score=(LinearLayout)view.findViewById(R.id.cons_score);
            frame_bottom=(FrameLayout)view.findViewById(R.id.frame_bottom);
        }
    }

    public void setListener(OnProgressClickListener listener) {
        this.listener = listener;
    }

    public EngStudySentenceHistoryDetailAdapter(Context context, List<EngSentenceDetailBean.MyAnswerDetailBean> fruitList) {
        mContext = context;
        mFruitList = fruitList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_english_detail_sententce, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, holder.getLayoutPosition());
        }else if(payloads.get(0) instanceof EngProgressBean){
            EngProgressBean pb = (EngProgressBean) payloads.get(0);
            if(pb.getSelectType()==1){
                if(pb.getType()==1){
                    LogUtil.i("ResultAdapter","原音开始播放");
                    holder.progress_original_sound.setTatal(pb.getMax());
                    holder.progress_original_sound.setMax(pb.getMax());
                }
                if(pb.getType()==2){
                    LogUtil.i("ResultAdapter","原音播放中");
                    holder.progress_original_sound.setProgress(pb.getProgress());
                }
                if(pb.getType()==3){
                    LogUtil.i("ResultAdapter","原音播放结束");
                    holder.progress_original_sound.setMax(pb.getMax());
                    holder.progress_original_sound.setProgress(0);
                }
            }else if(pb.getSelectType()==3){
                if(pb.getType()==1){
                    holder.progress_replay.setTatal(pb.getMax());
                    holder.progress_replay.setMax(pb.getMax());
                }
                if(pb.getType()==2){
                    holder.progress_replay.setProgress(pb.getProgress());
                }
                if(pb.getType()==3){
                    holder.progress_replay.setMax(pb.getMax());
                    holder.progress_replay.setProgress(0);
                }
            }
        }else if(payloads.get(0) instanceof String){
            // These two strings are sent only by the consBlock click handler below. Visible mode
            // shows the word strip and bottom frame in place of the plain sentence text; gone mode
            // reverses that.
            if("recycler_visible".equals(payloads.get(0))){
                holder.recyclerName.setVisibility(View.VISIBLE);
                holder.wordName.setVisibility(View.GONE);
                holder.frame_bottom.setVisibility(View.VISIBLE);
            }
            else if("recycler_gone".equals(payloads.get(0))){
                holder.recyclerName.setVisibility(View.GONE);
                holder.wordName.setVisibility(View.VISIBLE);
                holder.frame_bottom.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Full bind, indexed by the holder's layout position rather than the position argument.
        // Every sub-score comes from the first evaluating-result log entry, so each item needs at
        // least one entry.
        EngSentenceDetailBean.MyAnswerDetailBean engResultBean = mFruitList.get(holder.getLayoutPosition());
        holder.wordScore.setText(engResultBean.getOverall()+"");
        int integrity_s = engResultBean.getEvaluatingResultLog().get(0).getResult().getResult().getIntegrity();
        int accuracy_s = engResultBean.getEvaluatingResultLog().get(0).getResult().getResult().getAccuracy();
        int overall_s = engResultBean.getEvaluatingResultLog().get(0).getResult().getResult().getFluency().getOverall();
        // Badge bands: 0 or less is gray, below 60 red, below 85 blue, 85 and above green. For
        // example, an overall of 72 fails the first two tests and stops at blue.
        if(engResultBean.getOverall()<=0){
            holder.wordScore.setBackgroundResource(R.mipmap.eng_detail_gray);
        }else if(engResultBean.getOverall()<60){
            holder.wordScore.setBackgroundResource(R.mipmap.eng_detail_red);
        }else if(engResultBean.getOverall()<85){
            holder.wordScore.setBackgroundResource(R.mipmap.eng_detail_blue);
        }else if(engResultBean.getOverall()>=85){
            holder.wordScore.setBackgroundResource(R.mipmap.eng_detail_green);
        }
        holder.wordName.setText(engResultBean.getRefText());
        holder.text_enunciation_score.setText(accuracy_s+"");
        holder.text_fluentn_score.setText(overall_s+"");
        holder.text_complete_score.setText(integrity_s+"");
        // Ring bands differ from the badge: a score below 1 gets the same green as 85 and above, 1
        // to 59 is red and 60 to 84 blue. So an accuracy of 0 shows an empty green ring.
        if(accuracy_s<1){
            holder.progress_enunciation.setRingColor(Color.parseColor("#54CEA8"));
        }else if(accuracy_s<60){
            holder.progress_enunciation.setRingColor(Color.parseColor("#ED6565"));
        }else if(accuracy_s<85){
            holder.progress_enunciation.setRingColor(Color.parseColor("#599AFF"));
        }else{
            holder.progress_enunciation.setRingColor(Color.parseColor("#54CEA8"));
        }
        holder.progress_enunciation.setProgress(accuracy_s);
        if(overall_s<1){
            holder.progress_fluent.setRingColor(Color.parseColor("#54CEA8"));
        }else if(overall_s<60){
            holder.progress_fluent.setRingColor(Color.parseColor("#ED6565"));
        }else if(overall_s<85){
            holder.progress_fluent.setRingColor(Color.parseColor("#599AFF"));
        }else{
            holder.progress_fluent.setRingColor(Color.parseColor("#54CEA8"));
        }
        holder.progress_fluent.setProgress(overall_s);
        if(integrity_s<1){
            holder.progress_complete.setRingColor(Color.parseColor("#54CEA8"));
        }else if(integrity_s<60){
            holder.progress_complete.setRingColor(Color.parseColor("#ED6565"));
        }else if(integrity_s<85){
            holder.progress_complete.setRingColor(Color.parseColor("#599AFF"));
        }else{
            holder.progress_complete.setRingColor(Color.parseColor("#54CEA8"));
        }
        holder.progress_complete.setProgress(integrity_s);

        // The result object is turned back into JSON because WordConfig.getSentenceBaseList takes
        // a JSONObject. If parsing throws, the word strip gets no adapter, but the click handlers
        // further down are still bound.
        String s = new Gson().toJson(engResultBean.getEvaluatingResultLog().get(0).getResult());
        try {
            List<SentenceCode> wordCodeList = WordConfig.getSentenceBaseList(new JSONObject(s));
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerName.setLayoutManager(layoutManager);
            // A fresh word adapter and layout manager are built on every full bind, so each rebind
            // replaces the strip's previous adapter.
            EngSentenceNameV2Adapter wordAdapter = new EngSentenceNameV2Adapter(wordCodeList);
            holder.recyclerName.setAdapter(wordAdapter);
            // The one-element array lets the anonymous listener change the selected word index. -1
            // means none is selected. Because it is created per bind, a rebind starts with no word
            // selected.
            final int[] selected = {-1};
            wordAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                    if(holder.getAdapterPosition()!=RecyclerView.NO_POSITION) {
                        // Tapping the selected word again collapses the grid, restores the three
                        // score rings and clears the highlight. Tapping any other word builds the
                        // grid from details.get(pos), so the word strip's order must match the
                        // details list index for index.
                        if (selected[0] == pos) {
                            holder.recyclerScore.setVisibility(View.GONE);
                            holder.cons_score.setVisibility(View.VISIBLE);
                            selected[0]=-1;
                            wordAdapter.close();
                        } else {
                            holder.recyclerScore.setVisibility(View.VISIBLE);
                            holder.cons_score.setVisibility(View.GONE);
                            selected[0]=pos;
                            setSingleScore(engResultBean.getEvaluatingResultLog().get(0).getResult().getResult().getDetails().get(pos), holder.recyclerScore);
                            wordAdapter.selectPos(selected[0]);
                        }
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The position is read at click time, not captured at bind time, so the listener gets the
        // row's current index even after items move. A holder that is no longer bound reports
        // NO_POSITION and is skipped.
        holder.frame_original_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null&&holder.getAdapterPosition()!=RecyclerView.NO_POSITION) {
                    listener.onOriginalSoundClick(holder.getAdapterPosition());
                }
            }
        });
        holder.frame_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null&&holder.getAdapterPosition()!=RecyclerView.NO_POSITION) {
                    listener.onReplayClick(holder.getAdapterPosition());
                }
            }
        });

        // Expansion is toggled through notifyItemChanged with a string payload, not by setting
        // visibility here. The change therefore goes through the partial-bind branch and does not
        // trigger a full rebind. The current wordName visibility decides which direction to
        // switch.
        holder.consBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.getAdapterPosition()!=RecyclerView.NO_POSITION) {
                    if(holder.wordName.getVisibility()==View.VISIBLE) {
                        notifyItemChanged(holder.getAdapterPosition(), "recycler_visible");
                    }else{
                        notifyItemChanged(holder.getAdapterPosition(), "recycler_gone");
                    }
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        return mFruitList.size();
    }

    /**
     * 给子控件
     *
     * @param wordBean
     */
    private void setSingleScore(EngSentenceDetailBean.MyAnswerDetailBean.EvaluatingResultLogBean.ResultBeanX.ResultBean.DetailsBean wordBean, RecyclerView mScore) {
        List<WordCode> wordCodeList = new ArrayList<>();
        JSONObject mapJSONObject = WordConfig.getMapJSONObject();
        if (wordBean != null) {
            WordCode wordCode1 = new WordCode();
            wordCode1.setCharText("/ ");
            wordCode1.setText("/ ");
            wordCode1.setScore(-1);
            wordCodeList.add(wordCode1);
            for (int i = 0; i < wordBean.getPhone().size(); i++) {
                WordCode wordCode = new WordCode();
                String word = wordBean.getPhone().get(i).getCharX();
                // Maps the phone's character through WordConfig's lookup object. A null result
                // means no mapping, and the raw character is kept.
                String newWord = JSONUtils.getString(mapJSONObject, word);
                if (newWord != null) {
                    word = newWord;
                }
                wordCode.setCharText(word);
                wordCode.setText(word);
                wordCode.setScore(wordBean.getPhone().get(i).getScore());
                wordCodeList.add(wordCode);
            }
            WordCode wordCode2 = new WordCode();
            wordCode2.setCharText(" /");
            wordCode2.setText(" /");
            wordCode2.setScore(-1);
            wordCodeList.add(wordCode2);
        }
        List<WordCode> wordCodeDetailList = new ArrayList<>();
        // Drops the bracket markers, which carry score -1, plus any " · " or "'" entries. For
        // example, phones a(70) and b(90) become [/, a, b, /] and then the displayed [a, b].
        for (int i = 0; i < wordCodeList.size(); i++) {
            String text = wordCodeList.get(i).getCharText();
            // The score is cast to int only for the -1 marker test. The stored score is left
            // untouched.
            int score = (int) wordCodeList.get(i).getScore();
            if (" · ".equals(text) || score == -1 || "'".equals(text)) {

            } else {
                wordCodeDetailList.add(wordCodeList.get(i));
            }
        }
        // Two columns. Each grid is given its own EngWordScoreAdapter, built over
        // wordCodeDetailList, which is not changed afterward.
        mScore.setLayoutManager(new GridLayoutManager(mContext, 2));
        EngWordScoreAdapter adapter = new EngWordScoreAdapter(wordCodeDetailList);
        mScore.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only phones scoring below 85 can be opened. They must also have been marked as
                // having a video, a flag that requestPhonogramVideo sets asynchronously for that
                // position.
                if(wordCodeDetailList.get(position).getScore()>=85){
                    return;
                }
                if(!wordCodeDetailList.get(position).isHaveVideo()){
                    return;
                }
                Intent intent = new Intent(mContext, EnglishHearPhonogramActivity.class);
                Bundle bundle = new Bundle();
                // The phone text is wrapped in square brackets, the same form used as symTitle in
                // requestPhonogramVideo.
                bundle.putString("name", "["+wordCodeDetailList.get(position).getText()+"]");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // Fires one request per phone scoring below 85. The index i is the phone's position in
        // wordCodeDetailList, which is also the grid adapter's position, so each response updates
        // the matching cell.
        for (int i = 0;i<wordCodeDetailList.size();i++){
            if(wordCodeDetailList.get(i).getScore()<85) {
                requestPhonogramVideo(wordCodeDetailList.get(i).getText(),adapter,i);
            }
        }
    }


    /**
     * Sends an exerciseGetSymbolInfo query with symTitle set to the bracketed phone, using the
     * shared cookie token from EnglishHearBase. Every outcome sets haveVideo on the cell at pos
     * and refreshes that one item. It is set to true only when the parsed data and its
     * exerciseGetSymbolInfo are both non-null. It is set to false on a null result, an
     * IOException, a JSON parse error or a failed callback.
     */
    private void requestPhonogramVideo(String phonogram, EngWordScoreAdapter adapter, int pos) {
        String cookietoken = EnglishHearBase.COOKIETOKEN;
        KouyuMainRequestBean requestBean = new KouyuMainRequestBean();
        requestBean.setOperationName("exerciseGetSymbolInfo");
        requestBean.setQuery("query exerciseGetSymbolInfo{\n" +
                "exerciseGetSymbolInfo(symTitle:\""+"["+phonogram+"]"+"\")\n" +
                "}");
        KouyuMainRequestBean.VariablesBean variablesBean = new KouyuMainRequestBean.VariablesBean();
        requestBean.setVariables(variablesBean);
        MainVM.INSTANCE.getKouyuData(cookietoken,requestBean,new DesCallBack<ResponseBody>() {
            @Override
            public void success(ResponseBody bean) {
                try {

                    // OkHttp's ResponseBody.string() consumes the body, so it is read exactly once
                    // here and then parsed.
                    String string = bean.string();

                    // The TypeToken keeps the generic PhonogramBean type, which Gson needs to
                    // build the nested data object. A plain class literal would lose that generic
                    // type.
                    Type type = new TypeToken<BaseKouyuJson<PhonogramBean>>() {}.getType();
                    BaseKouyuJson<PhonogramBean> baseKouyuJson  = new Gson().fromJson(string,type);
                    // Handles a null parse result, such as one from an empty body, the same way as
                    // a missing data field.
                    PhonogramBean phonogramBean = baseKouyuJson == null ? null : baseKouyuJson.getData();
                    if(phonogramBean == null || phonogramBean.getExerciseGetSymbolInfo() == null){
                        adapter.getData().get(pos).setHaveVideo(false);
                        adapter.notifyItemChanged(pos);
                    }else{
                        adapter.getData().get(pos).setHaveVideo(true);
                        adapter.notifyItemChanged(pos);
                    }
                } catch (IOException | JsonParseException e) {
                    adapter.getData().get(pos).setHaveVideo(false);
                    adapter.notifyItemChanged(pos);
                    e.printStackTrace();
                }
            }
            @Override
            public void failed(Throwable e) {
                adapter.getData().get(pos).setHaveVideo(false);
                adapter.notifyItemChanged(pos);
            }
        });
    }

    /**
     * Positions passed here are the row's adapter position at tap time. The payload branch with
     * selectType 1 and 3 updates these same two controls' rings.
     */
    public interface OnProgressClickListener {
        void onOriginalSoundClick(int pos);
        void onReplayClick(int pos);
    }
}
