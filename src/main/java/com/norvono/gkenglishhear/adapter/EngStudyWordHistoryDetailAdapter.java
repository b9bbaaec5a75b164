/*
 * Shows one row per answered word from a study history, each with an overall score badge, the
 * word, its phonemes colored by score, and a collapsible grid of per-phoneme scores. A full bind
 * fills the row from the item and wires its clicks. A partial bind, chosen by the first payload
 * passed to notifyItemChanged, either moves one of the two circular audio progress views or shows
 * and hides the grid. Playback itself belongs to the registered OnProgressClickListener, which
 * this adapter only tells a position. For each phoneme scored below 85 a network lookup records
 * whether a phonogram video exists, and only such phonemes open the phonogram screen.
 */
package com.norvono.gkenglishhear.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.base.EnglishHearBase;
import com.norvono.gkenglishhear.pojo.BaseKouyuJson;
import com.norvono.gkenglishhear.pojo.ColorConfig;
import com.norvono.gkenglishhear.pojo.EngProgressBean;
import com.norvono.gkenglishhear.pojo.EngWordDetailBean;
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean;
import com.norvono.gkenglishhear.pojo.PhonogramBean;
import com.norvono.gkenglishhear.pojo.WordCode;
import com.norvono.gkenglishhear.pojo.WordConfig;
import com.norvono.gkenglishhear.requestNet.DesCallBack;
import com.norvono.gkenglishhear.requestNet.MainVM;
import com.norvono.gkenglishhear.ui.activity.EnglishHearPhonogramActivity;
import com.norvono.gkenglishhear.ui.view.CircleseekbarView;
import com.norvono.gkenglishhear.utls.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EngStudyWordHistoryDetailAdapter extends RecyclerView.Adapter<EngStudyWordHistoryDetailAdapter.ViewHolder>{

    /**
     * Backing list owned by the caller; the row count and every bound item are read straight from
     * it, so any change to it needs a matching notify call.
     */
    private List<EngWordDetailBean.MyAnswerDetailBean> mFruitList;
    private Context mContext;
    public EngStudyWordHistoryDetailAdapter(Context context, List<EngWordDetailBean.MyAnswerDetailBean> fruitList) {
        mContext = context;
        mFruitList = fruitList;
    }
    /**
     * Caches the views of one item_english_detail_word row so binds skip repeated lookups; the two
     * progress views are the ones the payload path drives.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView wordPhonogram;
        TextView wordName;
        TextView wordScore;
        RelativeLayout consBlock;
        RecyclerView recyclerScore;
        CircleseekbarView progress_original_sound;
        CircleseekbarView progress_replay;
        FrameLayout frame_original_sound;
        FrameLayout frame_replay;
        public ViewHolder(View view) {
            super(view);
            wordPhonogram = (TextView) view.findViewById(R.id.text_word_phonogram);
            wordName = (TextView) view.findViewById(R.id.text_word_name);
            wordScore = view.findViewById(R.id.text_word_score);
            consBlock = view.findViewById(R.id.item_cons_block);
            recyclerScore = view.findViewById(R.id.recycler_score);
            progress_original_sound = view.findViewById(R.id.progress_original_sound);
            progress_replay = view.findViewById(R.id.progress_replay);
            frame_original_sound = view.findViewById(R.id.frame_original_sound);
            frame_replay = view.findViewById(R.id.frame_replay);
        }
    }
    /**
     * Receives the adapter position captured at the last full bind; progress for that row only
     * shows when an EngProgressBean payload is sent back for it through notifyItemChanged.
     */
    public interface OnProgressClickListener {
        void onReplayClick(int position);
        void onOriginalSoundClick(int position);
    }
    /**
     * May stay null, in which case both audio clicks are ignored.
     */
    private OnProgressClickListener listener;
    public void setListener(OnProgressClickListener listener) {
        this.listener = listener;
    }
    @NonNull
    @Override
    public EngStudyWordHistoryDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_english_detail_word,
                parent, false);
        return new EngStudyWordHistoryDetailAdapter.ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise only the first payload is read, and
        // a payload of any other type changes nothing.
        if (payloads.isEmpty()) {
            //完整绑定
            onBindViewHolder(holder,position);
        } else {
            //局部数据
            if (payloads.get(0) instanceof EngProgressBean){
                EngProgressBean engProgressBean=(EngProgressBean) payloads.get(0);
                // selectType 1 drives the original-sound ring and 3 the replay ring; other values
                // change nothing. Within each, type 1 sets total and maximum before playback, 2
                // moves the progress, and 3 resets progress to zero at the end.
                if(engProgressBean.getSelectType()==1){
                    if(engProgressBean.getType()==1){
                        LogUtil.i("ResultAdapter","原音开始播放");
                        holder.progress_original_sound.setTatal(engProgressBean.getMax());
                        holder.progress_original_sound.setMax(engProgressBean.getMax());
                    }
                    if(engProgressBean.getType()==2){
                        LogUtil.i("ResultAdapter","原音播放中");
                        holder.progress_original_sound.setProgress(engProgressBean.getProgress());
                    }
                    if(engProgressBean.getType()==3){
                        LogUtil.i("ResultAdapter","原音播放结束");
                        holder.progress_original_sound.setMax(engProgressBean.getMax());
                        holder.progress_original_sound.setProgress(0);
                    }
                }else if(engProgressBean.getSelectType()==3){
                    if(engProgressBean.getType()==1){
                        holder.progress_replay.setTatal(engProgressBean.getMax());
                        holder.progress_replay.setMax(engProgressBean.getMax());
                    }
                    if(engProgressBean.getType()==2){
                        holder.progress_replay.setProgress(engProgressBean.getProgress());
                    }
                    if(engProgressBean.getType()==3){
                        holder.progress_replay.setMax(engProgressBean.getMax());
                        holder.progress_replay.setProgress(0);
                    }
                }
            }else if (payloads.get(0) instanceof String){
                // Toggle requests sent by the row click below; changing only visibility keeps the
                // grid's adapter and its finished video lookups.
                if("recycler_visible".equals(payloads.get(0))){
                    holder.recyclerScore.setVisibility(View.VISIBLE);
                }else  if("recycler_gone".equals(payloads.get(0))){
                    holder.recyclerScore.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A full bind rebuilds the whole row, so a new score grid is made and a video lookup is
        // fired for each low phoneme every time this runs.
        EngWordDetailBean.MyAnswerDetailBean item = mFruitList.get(position);
        holder.wordScore.setText("" + item.getOverall());
        // Badge color by overall score: 0 or less gray, below 60 red, below 85 blue, 85 and up
        // green; for example 72 is blue and 85 is green. The last test always holds once reached.
        if (item.getOverall()<=0) {
            holder.wordScore.setBackgroundResource(R.mipmap.eng_detail_gray);
        } else if (item.getOverall() < 60) {
            holder.wordScore.setBackgroundResource(R.mipmap.eng_detail_red);
        } else if (item.getOverall() < 85) {
            holder.wordScore.setBackgroundResource(R.mipmap.eng_detail_blue);
        } else if (item.getOverall() >= 85) {
            holder.wordScore.setBackgroundResource(R.mipmap.eng_detail_green);
        }
        holder.wordName.setText(item.getRefText());
        setSingleScore(item, holder.wordPhonogram, holder.recyclerScore);
        // Listeners are replaced on each bind, so a recycled holder reports the position from its
        // latest bind.
        holder.frame_original_sound.setOnClickListener(view -> {
            if (listener != null) {
                listener.onOriginalSoundClick(position);
            }
        });
        holder.frame_replay.setOnClickListener(view -> {
            if (listener != null) {
                listener.onReplayClick(position);
            }
        });
        // Routed through notifyItemChanged with a string payload instead of setting visibility
        // here, so the partial-bind path above does the toggle.
        holder.consBlock.setOnClickListener(view -> {
            if (holder.recyclerScore.getVisibility() == View.GONE) {
                notifyItemChanged(position, "recycler_visible");
            } else {
                notifyItemChanged(position, "recycler_gone");
            }
        });
    }


    @Override
    public int getItemCount() {
        return mFruitList.size();
    }

    /**
     * Turns the first evaluation log's result into a phoneme list, writes colored phoneme HTML
     * into wordPhonogram and installs a two-column score grid into recyclerScore.
     */
    private void setSingleScore(EngWordDetailBean.MyAnswerDetailBean mySingleScore, TextView wordPhonogram,
                                RecyclerView recyclerScore) {
        Gson gson = new Gson();
        JSONObject json = null;
        // Only the first evaluation log is read, so the list must hold at least one entry.
        List<EngWordDetailBean.MyAnswerDetailBean.EvaluatingResultLogBean> resultLogs = mySingleScore.getEvaluatingResultLog();
        // The Gson output is re-parsed as an org.json object because WordConfig.getWordsPhoneList
        // takes a JSONObject.
        String jsonData = gson.toJson(resultLogs.get(0).getResult());
        try {
            json = new JSONObject(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If parsing fails, both views are cleared.
        if (json == null) {
            wordPhonogram.setText("");
            recyclerScore.setAdapter(null);
            return;
        }

        List<WordCode> words = WordConfig.getWordsPhoneList(json);
        List<WordCode> wordCodeDetailList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < words.size(); i++) {
            String w = words.get(i).getCharText();
            int score = (int) words.get(i).getScore();
            if(" \u00b7 "!=w&&score != -1&& "'" !=w){
                wordCodeDetailList.add(words.get(i));
            }
            // Phoneme colors use other bounds than the badge: -1 or 0 gray, below 60 red, up to
            // and including 85 blue, above 85 green, so a phoneme scored 85 is blue while an
            // overall 85 is green. Scores are truncated to int first, so 85.9 also counts as 85.
            // Phonemes scored -1 stay out of the grid but are still drawn here in gray.
            if (score == -1 || score == 0) {
                sb.append(String.format(ColorConfig.mGrayFormat, w));
            } else if (score < 60) {
                sb.append(String.format(ColorConfig.mRedFormat, w));
            } else if (score <= 85) {
                sb.append(String.format(ColorConfig.mBlueFormat, w));
            } else {
                sb.append(String.format(ColorConfig.mGreenFormat, w));
            }
            sb.append("");
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerScore.setLayoutManager(gridLayoutManager);
        // The grid shows only the filtered phonemes, so grid positions index wordCodeDetailList.
        EngWordScoreAdapter adapter = new EngWordScoreAdapter(wordCodeDetailList);
        recyclerScore.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // Phonemes scored 85 or more, and those without a found video, do nothing; until a
                // lookup answers, haveVideo holds whatever the parsed WordCode started with.
                if (wordCodeDetailList.get(i).getScore()>=85){
                    return;
                }
                if (!wordCodeDetailList.get(i).isHaveVideo()){
                    return;
                }
                Intent intent = new Intent(mContext, EnglishHearPhonogramActivity.class);
                Bundle bundle=new Bundle();
                // The phonogram screen gets the symbol wrapped in square brackets, the same form
                // sent as symTitle in the lookup query.
                bundle.putString("name","["+wordCodeDetailList.get(i).getText()+"]");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // One request per phoneme below 85, passing its grid index so the reply updates the
        // matching cell.
        for (int i = 0; i < wordCodeDetailList.size(); i++) {
            if (wordCodeDetailList.get(i).getScore()>=85){
                continue;
            }
            requestPhonogramVideo(wordCodeDetailList.get(i).getText(), adapter, i);
        }

        // The four color formats are turned into styled text by HTML parsing, after the grid and
        // lookups are in place.
        wordPhonogram.setText(Html.fromHtml(sb.toString()));
    }

    /**
     * Asks the kouyu endpoint, with the stored cookie token, whether a phonogram entry exists for
     * the symbol, and records the answer in haveVideo of the grid item at position.
     */
    private void requestPhonogramVideo(String text, EngWordScoreAdapter adapter, int position) {
        String cookieToken = EnglishHearBase.COOKIETOKEN;
        KouyuMainRequestBean requestBean=new KouyuMainRequestBean();
        //音标资料
        requestBean.setOperationName("exerciseGetSymbolInfo");
        // The symbol goes into the query text inside brackets and quotes; the variables object is
        // sent empty.
        requestBean.setQuery("query exerciseGetSymbolInfo{\n"+
                "exerciseGetSymbolInfo(symTitle:\""+"["+text+"]"+"\")\n"+
                "}");
        requestBean.setVariables(new KouyuMainRequestBean.VariablesBean());
        // The reply may arrive after this row is rebound, and it still writes to the grid adapter
        // captured here.
        MainVM.INSTANCE.getKouyuData(cookieToken, requestBean, new DesCallBack<ResponseBody>() {
            @Override
            public void success(ResponseBody data) {
                try {
                    String json=data.string();
                    Type t =new TypeToken<BaseKouyuJson<PhonogramBean>>(){}.getType();
                    Gson gson2 =new Gson();
                    BaseKouyuJson<PhonogramBean> basebean = gson2.fromJson(json,t);
                    PhonogramBean bean=basebean.getData();
                    // A non-null exerciseGetSymbolInfo means a video exists; anything else,
                    // including a read or parse failure below or a network failure, marks it
                    // absent, and each outcome refreshes only that grid cell.
                    if (bean.getExerciseGetSymbolInfo()!=null){
                        adapter.getData().get(position).setHaveVideo(true);
                    }else {
                        adapter.getData().get(position).setHaveVideo(false);
                    }
                    adapter.notifyItemChanged(position);
                } catch (IOException | RuntimeException e) {
                    adapter.getData().get(position).setHaveVideo(false);
                    adapter.notifyItemChanged(position);
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Throwable e) {
                adapter.getData().get(position).setHaveVideo(false);
                adapter.notifyItemChanged(position);
            }
        });
    }
}
