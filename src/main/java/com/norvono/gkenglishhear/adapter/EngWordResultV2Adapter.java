/*
 * Shows one row per recognised word with its overall score colored by band, a colored phonogram
 * line and an expandable list of per-phoneme scores, plus three audio controls whose progress
 * rings are driven by partial rebinds. A tap on a row or on its arrow sets selectPos and clickType
 * and then rebinds every row, so onBindViewHolder decides for each row whether its audio bar or
 * its score list is open. setSingleScore turns each result into a WordCode list through a
 * Gson-to-JSON round trip, fills a nested EngWordScoreAdapter and asks the server, symbol by
 * symbol, whether a teaching video exists. Clicks on the audio frames go by row position to the
 * OnProgressClickListener, which is optional.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.base.EnglishHearBase;
import com.norvono.gkenglishhear.pojo.BaseKouyuJson;
import com.norvono.gkenglishhear.pojo.ColorConfig;
import com.norvono.gkenglishhear.pojo.EngProgressBean;
import com.norvono.gkenglishhear.pojo.EngResultBean;
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean;
import com.norvono.gkenglishhear.pojo.PhonogramBean;
import com.norvono.gkenglishhear.pojo.WordCode;
import com.norvono.gkenglishhear.pojo.WordConfig;
import com.norvono.gkenglishhear.requestNet.DesCallBack;
import com.norvono.gkenglishhear.requestNet.MainVM;
import com.norvono.gkenglishhear.ui.activity.EnglishHearPhonogramActivity;
import com.norvono.gkenglishhear.ui.view.CircleseekbarView;
import com.norvono.gkenglishhear.utls.LogUtil;
import com.norvono.gkenglishhear.utls.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单词成绩适配器
 */
public class EngWordResultV2Adapter extends RecyclerView.Adapter<EngWordResultV2Adapter.ViewHolder> {

    /**
     * listener点击接口
     */
    private OnProgressClickListener listener;
    /**
     * May stay unset; every click handler checks for null before calling it.
     */
    public void setListener(OnProgressClickListener listener){
        this.listener = listener;
    }
    /**
     * Holds the caller's list as given, and getData returns the same reference, so changes to it
     * show only after a notify call.
     */
    private List<EngResultBean> mFruitList;
    private Context mContext;
    /**
     * Row chosen by the last tap, or -1 before any tap, so that no row matches it.
     */
    private int selectPos = -1;
    /**
     * Which control made the last tap: 1 is the row block, which opens the audio bar, and 2 is the
     * arrow, which toggles the score list. With -1 neither branch in onBindViewHolder runs, and
     * the views keep their layout state.
     */
    private int clickType = -1;
    public List<EngResultBean> getData(){
        return mFruitList;
    }
    /**
     * Caches the views of one inflated item_english_word_result row, including the three progress
     * rings that the payload bind updates in place.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageOpen;
        TextView wordPhonogram;
        TextView wordName;
        TextView wordScore;
        LinearLayout linearBlock;
        LinearLayout linearBottom;
        View viewHead;
        RecyclerView recyclerScore;
        CircleseekbarView progress_original_sound;
        CircleseekbarView progress_follow_up;
        CircleseekbarView progress_replay;
        FrameLayout frame_original_sound;
        FrameLayout frame_follow_up;
        FrameLayout frame_replay;
        ViewHolder(View view) {
            super(view);
            imageOpen = view.findViewById(R.id.image_result);
            wordPhonogram = view.findViewById(R.id.text_word_phonogram);
            wordName = view.findViewById(R.id.text_word_name);
            wordScore = view.findViewById(R.id.text_word_score);
            linearBlock = view.findViewById(R.id.item_linear_block);
            linearBottom = view.findViewById(R.id.linear_bottom);
            recyclerScore = view.findViewById(R.id.recycler_score);
            viewHead = view.findViewById(R.id.view_head);
            progress_original_sound = view.findViewById(R.id.progress_original_sound);
            progress_follow_up = view.findViewById(R.id.progress_follow_up);
            progress_replay = view.findViewById(R.id.progress_replay);
            frame_original_sound = view.findViewById(R.id.frame_original_sound);
            frame_follow_up = view.findViewById(R.id.frame_follow_up);
            frame_replay = view.findViewById(R.id.frame_replay);
        }

    }

    public EngWordResultV2Adapter(Context context , List<EngResultBean> fruitList) {
        mContext = context;
        mFruitList = fruitList;
    }
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_english_word_result, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        EngResultBean mFruit = mFruitList.get(position);
        // Without a quality block, this bind leaves the name, score and phonogram views untouched.
        if (mFruit.getQuality() != null) {
            holder.wordName.setText(mFruit.getQuality().getRefText());
            // Bands: 85 and above is green, 60 to 84 blue, 1 to 59 red, and 0 or below gray; an
            // overall score of 72, for example, is shown in blue.
            int score = mFruit.getQuality().getResult().getOverall();
            if (score >= 85) {
                holder.wordScore.setText(Html.fromHtml(String.format(ColorConfig.mGreenFormat, score + "")));
            } else if (score >= 60) {
                holder.wordScore.setText(Html.fromHtml(String.format(ColorConfig.mBlueFormat, score + "")));
            } else if (score >= 1) {
                holder.wordScore.setText(Html.fromHtml(String.format(ColorConfig.mRedFormat, score + "")));
            } else {
                holder.wordScore.setText(Html.fromHtml(String.format(ColorConfig.mGrayFormat, score + "")));
            }
            setSingleScore(mFruit, holder.wordPhonogram, holder.recyclerScore);
        }
        // Block tap: only the selected row shows its audio bar and hides its header view, and
        // every row collapses its score list and resets the arrow icon.
        if (clickType == 1) {
            if (selectPos != position) {
                holder.linearBottom.setVisibility(View.GONE);
                holder.viewHead.setVisibility(View.VISIBLE);
            }else {
                holder.linearBottom.setVisibility(View.VISIBLE);
                holder.viewHead.setVisibility(View.GONE);
            }
            holder.recyclerScore.setVisibility(View.GONE);
            holder.imageOpen.setImageResource(R.mipmap.eng_result_open);
        }else if (clickType == 2) {
            holder.linearBottom.setVisibility(View.GONE);
            holder.viewHead.setVisibility(View.VISIBLE);
            if (selectPos == position) {
                if (holder.recyclerScore.getVisibility() == View.GONE) {
                    holder.recyclerScore.setVisibility(View.VISIBLE);
                    holder.imageOpen.setImageResource(R.mipmap.eng_result_off);
                }else {
                    holder.recyclerScore.setVisibility(View.GONE);
                    holder.imageOpen.setImageResource(R.mipmap.eng_result_open);
                }
            }else {
                holder.recyclerScore.setVisibility(View.GONE);
                holder.imageOpen.setImageResource(R.mipmap.eng_result_open);
            }
        }
        // Listeners capture the position from this bind; each tap ends in notifyDataSetChanged,
        // which rebinds all rows and refreshes that captured value.
        holder.linearBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickType = 1;
                selectPos = position;
                notifyDataSetChanged();
            }
        });
        holder.imageOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickType = 2;
                LogUtil.i("点击了pos："+position);
                selectPos = position;
                notifyDataSetChanged();
            }
        });
        // 设置点击时的触摸效果
        ViewUtil.onTouchClick(holder.frame_original_sound);
        ViewUtil.onTouchClick(holder.frame_follow_up);
        ViewUtil.onTouchClick(holder.frame_replay);
        // Each audio frame reports only the row position to the listener; nothing is played here.
        holder.frame_original_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOriginalSoundClick(position);
                }
            }
        });
        holder.frame_follow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAudioClick(position);
                }
            }
        });
        holder.frame_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReplayClick(position);
                }
            }
        });
    }

    /**
     * 局部更新
     * @param holder
     * @param position
     * @param payloads
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read, and
        // anything that is not an EngProgressBean is ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }else {
            //传递值就更新对应值
            if(payloads.get(0) instanceof EngProgressBean){
                EngProgressBean engProgressBean = (EngProgressBean) payloads.get(0);
                // selectType picks the ring (1 original sound, 2 follow-up, 3 replay) and type
                // picks the step: 1 sets the total and the max, 2 moves the progress, and 3 sets
                // the max and resets progress to 0. Other values change nothing.
                if (engProgressBean.getSelectType() == 1) {
                    if(engProgressBean.getType()==1){
                        holder.progress_original_sound.setTatal(engProgressBean.getMax());
                        holder.progress_original_sound.setMax(engProgressBean.getMax());
                    }
                    if(engProgressBean.getType()==2){
                        holder.progress_original_sound.setProgress(engProgressBean.getProgress());
                    }
                    if(engProgressBean.getType()==3){
                        holder.progress_original_sound.setMax(engProgressBean.getMax());
                        holder.progress_original_sound.setProgress(0);
                    }
                } else if(engProgressBean.getSelectType() == 2) {
                    if(engProgressBean.getType()==1){
                        holder.progress_follow_up.setTatal(engProgressBean.getMax());
                        holder.progress_follow_up.setMax(engProgressBean.getMax());
                    }
                    if(engProgressBean.getType()==2){
                        holder.progress_follow_up.setProgress(engProgressBean.getProgress());
                    }
                    if(engProgressBean.getType()==3){
                        holder.progress_follow_up.setMax(engProgressBean.getMax());
                        holder.progress_follow_up.setProgress(0);
                    }
                } else if (engProgressBean.getSelectType() == 3) {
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
            }
        }
    }
    @Override
    public int getItemCount() {
        return mFruitList.size();
    }

    /**
     * 单词明细
     */
    private void setSingleScore(EngResultBean bean, TextView tvContent, RecyclerView recyclerView) {
        // Serialises the whole bean with Gson and reopens it as a JSONObject so that WordConfig
        // can read the quality object. If that key is missing, the JSONException ends the method
        // with no views changed.
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        JSONObject apiObj = null;
        try {
            apiObj = new JSONObject(json);
            apiObj = apiObj.getJSONObject("quality");
        } catch (JSONException e) {
            e.printStackTrace();
            apiObj = null;
        }
        if (apiObj == null)  return;
        List<WordCode> wordCodeList = WordConfig.getWordsPhoneList(apiObj);
        List<WordCode> wordCodeDetailList = new ArrayList<>();
        StringBuilder wordBufferStr = new StringBuilder();
        // One pass builds both outputs: the HTML phonogram line from every entry, and the detail
        // list for the score rows.
        for (int i = 0; i < wordCodeList.size(); i++) {
            String word = wordCodeList.get(i).getCharText();
            // The cast truncates, so 59.9 becomes 59 and falls in the red band.
            int score = (int) wordCodeList.get(i).getScore();
            // Separator ' · ' entries, apostrophes and unscored entries (-1) get no score row but
            // still appear in the phonogram line.
            if (!" · ".equals(word) && score != -1 && !"'".equals(word)) {
                wordCodeDetailList.add(wordCodeList.get(i));
            }
            if (score != -1 && score != 0) {
                if (score < 60) {
                    wordBufferStr.append(String.format(ColorConfig.mRedFormat, word));
                } else if (score <= 85){
                    wordBufferStr.append(String.format(ColorConfig.mBlueFormat, word));
                } else {
                    wordBufferStr.append(String.format(ColorConfig.mGreenFormat, word));
                }
            } else {
                wordBufferStr.append(String.format(ColorConfig.mGrayFormat, word));
            }
            wordBufferStr.append("");
        }
        // A new layout manager and a new adapter are set on every bind, replacing whatever the
        // recycled holder showed before.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        EngWordScoreAdapter engWordScoreAdapter = new EngWordScoreAdapter(wordCodeDetailList);
        recyclerView.setAdapter(engWordScoreAdapter);
        // A tap on a score row opens the phonogram screen only for scores under 85 whose haveVideo
        // flag was set by requestPhonogramVideo. The name extra wraps the symbol text in square
        // brackets.
        engWordScoreAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //判断是否是高分
                if (wordCodeDetailList.get(position).getScore() >= 85.0){
                    return;
                }
                //判断是否有视频
                if (!wordCodeDetailList.get(position).isHaveVideo()){
                    return;
                }
                //跳转音标界面
                Intent intent = new Intent(mContext, EnglishHearPhonogramActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", "["+wordCodeDetailList.get(position).getText()+"]");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        tvContent.setText(Html.fromHtml(wordBufferStr.toString()));
        //不是高分的音标查询是否有视频
        for (int i = 0; i < wordCodeDetailList.size(); i++) {
            if (wordCodeDetailList.get(i).getScore() >= 85.0){
                continue;
            }
            // Index i is the entry's row in the detail list that backs the score adapter, and each
            // reply updates that row. Lookups start after the adapter is attached and, like the
            // click guard, skip scores of 85 or more.
            requestPhonogramVideo(wordCodeDetailList.get(i).getText(),engWordScoreAdapter,i);
        }
    }

    /**
     * 获取视频音标
     */
    private void requestPhonogramVideo(String name,EngWordScoreAdapter adapter,int position) {
        String cookieToken = EnglishHearBase.COOKIETOKEN;
        KouyuMainRequestBean kouyuMainRequestBean = new KouyuMainRequestBean();
        kouyuMainRequestBean.setOperationName("exerciseGetSymbolInfo");
        // For a symbol text s, the GraphQL query reads exerciseGetSymbolInfo(symTitle:"[s]"), the
        // same bracketed form that is passed to the phonogram screen.
        kouyuMainRequestBean.setQuery("query exerciseGetSymbolInfo{\n"+"exerciseGetSymbolInfo(symTitle:"+"\""+"["+name+"]"+"\")\n}");
        kouyuMainRequestBean.setVariables(new KouyuMainRequestBean.VariablesBean());
        // Every outcome sets haveVideo on that row and calls notifyItemChanged, so the play icon
        // shows only after a reply with a non-null exerciseGetSymbolInfo.
        MainVM.INSTANCE.getKouyuData(cookieToken, kouyuMainRequestBean, new DesCallBack<ResponseBody>() {
            @Override
            public void success(ResponseBody responseBody) {
                String strContent = null;
                try {
                    strContent = responseBody.string();
                    Gson gson = new Gson();
                    BaseKouyuJson<PhonogramBean> baseKouyuJson = gson.fromJson(strContent, new TypeToken<BaseKouyuJson<PhonogramBean>>() {}.getType());
                    if (baseKouyuJson.getData().getExerciseGetSymbolInfo() != null) {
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
            public void failed(Throwable throwable) {
                adapter.getData().get(position).setHaveVideo(false);
                adapter.notifyItemChanged(position);
            }
        });
    }


    /**
     * Each callback gets the adapter position of the row whose audio frame was tapped.
     */
    public interface OnProgressClickListener{
        /**
         * 原音
         * @param postion
         */
        void onOriginalSoundClick(int postion);

        /**
         * 跟读
         * @param postion
         */
        void onAudioClick(int postion);

        /**
         * 重听
         * @param postion
         */
        void onReplayClick(int postion);

    }
}
