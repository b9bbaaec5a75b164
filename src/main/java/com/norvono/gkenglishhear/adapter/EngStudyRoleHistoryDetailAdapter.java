/*
 * Binds a list of scored answer sentences into rows, each showing an overall score with a colour
 * band, three sub-scores and, at the start of each dialog, a numbered header. Rows also take
 * partial updates through payloads: an EngProgressBean moves one of two circular progress views
 * (original sound or replay), and a string switches the row between the sentence text and a
 * horizontal list of its words. Tapping a word fills a two-column grid with that word's phones;
 * each phone scoring under 85 triggers a network query that marks whether it has a practice video,
 * and tapping such a phone opens EnglishHearPhonogramActivity. Taps on the two sound frames are
 * passed to the listener with the row position.
 */
package com.norvono.gkenglishhear.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EngStudyRoleHistoryDetailAdapter extends RecyclerView.Adapter<EngStudyRoleHistoryDetailAdapter.ViewHolder> {
    /**
     * The constructor stores the caller's list reference as is and rows read it by position, so
     * any change to that list must be followed by the matching notify call.
     */
    private List<EngSentenceDetailBean.MyAnswerDetailBean> mFruitList;

    /**
     * Used to build the inner layout managers and to start the phonogram screen from the phone
     * grid.
     */
    private Context mContext;

    /**
     * May stay null; the sound-frame click handlers check for null and then do nothing.
     */
    private OnProgressClickListener listener;

    public void setListener(OnProgressClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches every view of item_english_detail_sententce once, so binds and payload updates never
     * search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView wordName;
        TextView wordScore;
        RelativeLayout consBlock;
        RecyclerView recyclerScore;
        RecyclerView recyclerName;
        CircleseekbarView progress_original_sound;
        CircleseekbarView progress_replay;

        FrameLayout frame_original_sound;
        FrameLayout frame_replay;
        TextView text_enunciation_score;
        TextView text_fluentn_score;
        TextView text_complete_score;
        CircleseekbarView progress_enunciation;
        CircleseekbarView progress_fluent;
        CircleseekbarView progress_complete;
        LinearLayout cons_score;
        LinearLayout ll_head;
        TextView textPage;
        FrameLayout frame_bottom;

        ViewHolder(@NonNull View view) {
            super(view);
            wordName=view.findViewById(R.id.text_word_name);
            wordScore=view.findViewById(R.id.text_word_score);
            consBlock=view.findViewById(R.id.item_cons_block);
            recyclerScore=view.findViewById(R.id.recycler_score);
            recyclerName=view.findViewById(R.id.recycler_sentence);
            progress_original_sound=view.findViewById(R.id.progress_original_sound);
            progress_replay=view.findViewById(R.id.progress_replay);
            frame_original_sound=view.findViewById(R.id.frame_original_sound);
            frame_replay=view.findViewById(R.id.frame_replay);
            text_enunciation_score=view.findViewById(R.id.text_enunciation_score);
            text_fluentn_score=view.findViewById(R.id.text_fluentn_score);
            text_complete_score=view.findViewById(R.id.text_complete_score);
            progress_enunciation=view.findViewById(R.id.progress_enunciation);
            progress_fluent=view.findViewById(R.id.progress_fluent);
            progress_complete=view.findViewById(R.id.progress_complete);
            cons_score=view.findViewById(R.id.cons_score);
            ll_head=view.findViewById(R.id.ll_head);
            textPage=view.findViewById(R.id.textPage);
            frame_bottom=view.findViewById(R.id.frame_bottom);
        }
    }

    public EngStudyRoleHistoryDetailAdapter(Context context, List<EngSentenceDetailBean.MyAnswerDetailBean> list) {
        mContext = context;
        mFruitList = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_english_detail_sententce, parent, false);
        EngStudyRoleHistoryDetailAdapter.ViewHolder holder = new EngStudyRoleHistoryDetailAdapter.ViewHolder(view);
        return holder;
    }

    //局部刷新,progress
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView may merge several payloads into one list, but only the first entry is read;
        // an empty list means a full rebind through the two-argument overload.
        if (payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else {
            if(payloads.get(0) instanceof EngProgressBean) {
                EngProgressBean bean=(EngProgressBean) payloads.get(0);
                //我的原音跟我的回放走两个逻辑
                if(bean.getSelectType()==1) {
                    // Type codes drive the progress view: 1 sets total and max when playback
                    // starts, 2 moves progress, 3 resets progress to 0. SelectType 1 drives
                    // original sound and 3 drives replay; any other selectType or type changes
                    // nothing.
                    if (bean.getType() == 1) {
                        LogUtil.i("ResultAdapter", "原音开始播放");
                        holder.progress_original_sound.setTatal(bean.getMax());
                        holder.progress_original_sound.setMax(bean.getMax());
                    }
                    if (bean.getType() == 2) {
                        LogUtil.i("ResultAdapter", "原音播放中");
                        holder.progress_original_sound.setProgress(bean.getProgress());
                    }
                    if (bean.getType() == 3) {
                        LogUtil.i("ResultAdapter", "原音播放结束");
                        holder.progress_original_sound.setMax(bean.getMax());
                        holder.progress_original_sound.setProgress(0);
                    }
                }else if(bean.getSelectType()==3){
                    if (bean.getType() == 1) {
                        holder.progress_replay.setTatal(bean.getMax());
                        holder.progress_replay.setMax(bean.getMax());
                    }
                    if (bean.getType() == 2) {
                        holder.progress_replay.setProgress(bean.getProgress());
                    }
                    if (bean.getType() == 3) {
                        holder.progress_replay.setMax(bean.getMax());
                        holder.progress_replay.setProgress(0);
                    }
                }
            }else if(payloads.get(0) instanceof String){
                // These strings come from the consBlock click below; "recycler_visible" shows the
                // word list and bottom frame in place of the sentence text, "recycler_gone"
                // reverses it, and any other string is ignored.
                if("recycler_visible".equals(payloads.get(0))){
                    holder.recyclerName.setVisibility(View.VISIBLE);
                    holder.wordName.setVisibility(View.GONE);
                    holder.frame_bottom.setVisibility(View.VISIBLE);
                }else if("recycler_gone".equals(payloads.get(0))){
                    holder.recyclerName.setVisibility(View.GONE);
                    holder.wordName.setVisibility(View.VISIBLE);
                    holder.frame_bottom.setVisibility(View.GONE);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Full bind: every view and listener is set here because a recycled holder still carries
        // the previous row's state.
        EngSentenceDetailBean.MyAnswerDetailBean engResultBean=mFruitList.get(position);

        String dialogNumberAll=mFruitList.get(position).getDialog_id().toString();
        // Takes the part after the first underscore, so id "a_2" shows as "2"; an id with no
        // underscore gives indexOf -1, start 0, and is shown whole.
        String dialogNumber=dialogNumberAll.substring(dialogNumberAll.indexOf("_")+1);

        // The header shows on the first row of each dialog: ids a_1, a_1, a_2, a_2, a_2 show "1"
        // on row 0 and "2" on row 2 and hide it on the rest. A dialog of one row, or one starting
        // on the last row, shows it too.
        if(position==0){//第一个显示头
            holder.ll_head.setVisibility(View.VISIBLE);
            holder.textPage.setText("第"+dialogNumber+"个对话");
        }else{//根据前一个判断是否显示第几个对话
            // Dialog ids are compared as strings with the previous row only, so rows of one dialog
            // must sit next to each other in the list.
            if(!mFruitList.get(position).getDialog_id().toString().equals(mFruitList.get(position-1).getDialog_id().toString())){
                holder.ll_head.setVisibility(View.VISIBLE);
                holder.textPage.setText("第"+dialogNumber+"个对话");
            }else{
                holder.ll_head.setVisibility(View.GONE);
            }
        }

        holder.wordScore.setText(""+engResultBean.getOverall());
        // Only the first evaluation log entry is read, so each answer needs at least one log entry
        // with a nested result; the same entry feeds the word list and phone grid below.
        int integrity=engResultBean.getEvaluatingResultLog().get(0).getResult().getResult().getIntegrity();
        int accuracy=engResultBean.getEvaluatingResultLog().get(0).getResult().getResult().getAccuracy();
        int fluency=engResultBean.getEvaluatingResultLog().get(0).getResult().getResult().getFluency().getOverall();
        // Colour bands: 0 or less is gray, under 60 red, under 85 blue, otherwise green; for
        // example 59 is red, 60 blue and 85 green.
        if(engResultBean.getOverall()<=0){
            holder.wordScore.setBackgroundResource(R.mipmap.eng_detail_gray);
        }else if (engResultBean.getOverall()< 60){//低等色调
            holder.wordScore.setBackgroundResource(R.mipmap.eng_detail_red);
        } else if (engResultBean.getOverall() < 85) {//中等色调
            holder.wordScore.setBackgroundResource(R.mipmap.eng_detail_blue);
        } else if (engResultBean.getOverall() >= 85) {//高等色调
            holder.wordScore.setBackgroundResource(R.mipmap.eng_detail_green);
        }
        holder.wordName.setText(engResultBean.getRefText());
        holder.text_enunciation_score.setText(""+accuracy);
        holder.progress_enunciation.setProgress(accuracy);
        holder.text_fluentn_score.setText(""+fluency);
        holder.progress_fluent.setProgress(fluency);
        holder.text_complete_score.setText(""+integrity);
        holder.progress_complete.setProgress(integrity);
        // The result object is turned back into JSON with Gson so that WordConfig can parse it
        // into the word list; a new layout manager and adapter are created on every full bind.
        String json=new Gson().toJson(engResultBean.getEvaluatingResultLog().get(0).getResult());
        try {
            JSONObject jsonObject=new JSONObject(json);
            List<SentenceCode> sentenceBaseList= WordConfig.getSentenceBaseList(jsonObject);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerName.setLayoutManager(linearLayoutManager);
            EngSentenceNameV2Adapter adapter = new EngSentenceNameV2Adapter(sentenceBaseList);
            holder.recyclerName.setAdapter(adapter);
            // A one-element array lets the click handler change the selected index; it starts at
            // -1 on each full bind, and payload updates do not reset it. Tapping the selected word
            // again hides the phone grid and shows the sub-scores, while tapping another word
            // shows its phones.
            final int[] selected = {-1};
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                    if(selected[0]==pos){
                        holder.recyclerScore.setVisibility(View.GONE);
                        holder.cons_score.setVisibility(View.VISIBLE);
                        selected[0]=-1;
                    }else{
                        holder.recyclerScore.setVisibility(View.VISIBLE);
                        holder.cons_score.setVisibility(View.GONE);
                        selected[0]=pos;
                        // The word list position indexes getDetails directly, so the list built by
                        // getSentenceBaseList must keep the same order and count as details.
                        setSingleScore(engResultBean.getEvaluatingResultLog().get(0).getResult().getResult().getDetails().get(pos),holder.recyclerScore);
                    }
                }
            });
        } catch (JSONException e) {
            // A parse failure is only logged; the scores set above remain shown.
            e.printStackTrace();
        }

        // The position captured at bind time is passed on, so the listener must look it up in the
        // same list this adapter shows.
        holder.frame_original_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onOriginalSoundClick(position);
                }
            }
        });
        holder.frame_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onReplayClick(position);
                }
            }
        });

        //切换句子与单词列表的显示
        holder.consBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.wordName.getVisibility()==View.VISIBLE){
                    notifyItemChanged(position,"recycler_visible");
                }else{
                    notifyItemChanged(position,"recycler_gone");
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // One row per answer; an empty list gives no rows.
        return mFruitList.size();
    }

    //单词详情页
    private void setSingleScore(EngSentenceDetailBean.MyAnswerDetailBean.EvaluatingResultLogBean.ResultBeanX.ResultBean.DetailsBean bean, RecyclerView score){
        // With a null bean the list stays empty and the grid shows nothing. Otherwise phones are
        // wrapped in "/ " and " /" markers that carry score -1.
        List<WordCode> wordCodeNameList=new ArrayList<>();
        // Maps a raw phone character to its display symbol; when the lookup gives null, the raw
        // character is kept.
        JSONObject jsonObject= WordConfig.getMapJSONObject();
        if(bean!=null) {
            WordCode start = new WordCode();
            start.setCharText("/ ");
            start.setText("/ ");
            start.setScore(-1.0);
            wordCodeNameList.add(start);

            for (int a = 0; a < bean.getPhone().size(); a++) {
                WordCode wordCode = new WordCode();
                String key = bean.getPhone().get(a).getCharX();
                String value = JSONUtils.getString(jsonObject, key);
                if(value!=null){
                    key = value;
                }
                wordCode.setCharText(key);
                wordCode.setText(key);
                wordCode.setScore(bean.getPhone().get(a).getScore());
                wordCodeNameList.add(wordCode);
            }

            WordCode end = new WordCode();
            end.setCharText(" /");
            end.setText(" /");
            end.setScore(-1.0);
            wordCodeNameList.add(end);
        }


        //过滤分隔项
        List<WordCode> wordCodeDetailList=new ArrayList<>();
        for (int a = 0; a < wordCodeNameList.size(); a++) {
            String separete=wordCodeNameList.get(a).getCharText();
            //间隔点、撇号及分数为-1的项不考虑
            int integer=(int)wordCodeNameList.get(a).getScore();
            if(!" · ".equals(separete)&&integer!=-1&&!"'".equals(separete)){
                wordCodeDetailList.add(wordCodeNameList.get(a));
            }
        }


        // A new two-column grid adapter is built each time a word is chosen, replacing the
        // previous one.
        score.setLayoutManager(new GridLayoutManager(mContext,2));
        EngWordScoreAdapter wordScoreAdapter = new EngWordScoreAdapter(wordCodeDetailList);
        score.setAdapter(wordScoreAdapter);
        wordScoreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                // Only phones below 85 that are flagged as having a video open the phonogram
                // screen, with the text in brackets: "æ" is sent as "[æ]".
                if(wordCodeDetailList.get(pos).getScore()>=85){
                    return;
                }
                if(!wordCodeDetailList.get(pos).isHaveVideo()){
                    return;
                }
                Intent intent=new Intent(mContext, EnglishHearPhonogramActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("name","["+wordCodeDetailList.get(pos).getText()+"]");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // The loop index is also the position in the grid adapter's data, because that adapter was
        // built from this same list; phones at 85 or above get no request and are never flagged.
        for(int a=0;a<wordCodeDetailList.size();a++){
            if(wordCodeDetailList.get(a).getScore()<85){
                requestPhonogramVideo(wordCodeDetailList.get(a).getText(),wordScoreAdapter,a);
            }
        }

    }


    /**
     * Builds a GraphQL query for exerciseGetSymbolInfo with symTitle set to the bracketed phone,
     * for example [æ], and empty variables; the session token comes from
     * EnglishHearBase.COOKIETOKEN.
     */
    private void requestPhonogramVideo(String name,EngWordScoreAdapter scoreAdapter,int pos){
        String token= EnglishHearBase.COOKIETOKEN;
        KouyuMainRequestBean bean=new KouyuMainRequestBean();
        bean.setOperationName("exerciseGetSymbolInfo");
        bean.setQuery("query exerciseGetSymbolInfo{\n" +
                "exerciseGetSymbolInfo(symTitle:\""+"["+name+"]"+"\")\n" +
                "}");
        KouyuMainRequestBean.VariablesBean variablesBean=new KouyuMainRequestBean.VariablesBean();
        bean.setVariables(variablesBean);

        // Replies update the adapter captured at request time, so a reply that arrives after
        // another word has been chosen changes only that earlier adapter.
        MainVM.INSTANCE.getKouyuData(token,bean, new DesCallBack<ResponseBody>() {
            @Override
            public void success(@NonNull ResponseBody t) {
                try {
                    // The body can be read only once; its JSON is parsed into BaseKouyuJson
                    // carrying a PhonogramBean.
                    String json=t.string();
                    BaseKouyuJson<PhonogramBean> response=new Gson().fromJson(json, new TypeToken<BaseKouyuJson<PhonogramBean>>(){}.getType());
                    PhonogramBean phonogramBean=  response.getData();
                    // Non-null symbol info means a video exists; a null data object throws and is
                    // handled in the catch below.
                    if(phonogramBean.getExerciseGetSymbolInfo()!=null){
                        //标识可以播放
                        scoreAdapter.getData().get(pos).setHaveVideo(true);
                    }else{
                        //标识不能播放
                        scoreAdapter.getData().get(pos).setHaveVideo(false);
                    }
                    scoreAdapter.notifyItemChanged(pos);
                } catch (IOException | RuntimeException e) {
                    // Any read or parse error, including a null field, counts as no video, and the
                    // row is still redrawn.
                    scoreAdapter.getData().get(pos).setHaveVideo(false);
                    scoreAdapter.notifyItemChanged(pos);
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Throwable e) {
                // On a network failure the phone is marked as having no video, so taps on it do
                // nothing.
                scoreAdapter.getData().get(pos).setHaveVideo(false);
                scoreAdapter.notifyItemChanged(pos);
            }
        });
    }

    /**
     * Implemented by the host to start sound for a row; playback progress is shown through the
     * EngProgressBean payloads handled above.
     */
    public interface OnProgressClickListener {
        void onOriginalSoundClick(int position);

        void onReplayClick(int position);
    }
}
