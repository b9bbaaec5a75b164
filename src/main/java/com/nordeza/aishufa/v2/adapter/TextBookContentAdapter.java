/*
 * Shows a course's lessons as a vertical list in which each lesson row holds its own grid of
 * practice characters. setData copies the lessons into the adapter's own list and records
 * wordImgType. Each bound lesson row then gets a fresh inner WordAdapter over that lesson's
 * section list. The inner adapter reads the outer context, wordImgType and listener directly. A
 * character tap therefore reports the lesson position captured at bind time, together with the
 * character's current position, to onChildRvItemClick.
 */
package com.nordeza.aishufa.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nordeza.aishufa.R;
import com.nordeza.aishufa.v2.bean.SyncCourseDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一门书法课程的内容：每课一行，行里是要练的字。type 1 所有字在一个区域（不显示课名），2 按课显示，
 * 3 按单字整体显示，4 按单字整体显示、每行多个（列表用 6 列的网格）
 */
public class TextBookContentAdapter extends RecyclerView.Adapter<TextBookContentAdapter.Holder> {

    private final Context context;
    /**
     * Fixed at construction. Types 1 and 4 hide the lesson name, and type 4 gives each row a
     * single-column word grid. Every other value shows the name above a six-column grid.
     */
    private final int type;
    /**
     * The adapter's own list. setData clears and refills it, so later changes to the caller's list
     * don't reach it.
     */
    private final List<SyncCourseDetailBean.LessonsBean> data = new ArrayList<>();
    /** 1 时字以图片（word_img）显示 */
    private int wordImgType;
    private OnItemClickListener listener;

    public TextBookContentAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Returns the live backing list, not a copy. Edits to it show only after a notify call.
     */
    public List<SyncCourseDetailBean.LessonsBean> getData() {
        return data;
    }

    /**
     * Same as setData(lessons, 0), so characters show as text.
     */
    public void setData(List<SyncCourseDetailBean.LessonsBean> lessons) {
        setData(lessons, 0);
    }

    /**
     * A null list just empties the adapter. The full redraw rebinds every word grid, so a new
     * wordImgType takes effect in every row.
     */
    public void setData(List<SyncCourseDetailBean.LessonsBean> lessons, int wordImgType) {
        this.wordImgType = wordImgType;
        data.clear();
        if (lessons != null) data.addAll(lessons);
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_shufa_lesson, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SyncCourseDetailBean.LessonsBean lesson = data.get(position);
        holder.textLesson.setVisibility(type == 1 || type == 4 ? View.GONE : View.VISIBLE);
        holder.textLesson.setText(lesson.name);
        holder.recyclerWords.setLayoutManager(new GridLayoutManager(context, type == 4 ? 1 : 6));
        // Each bind builds a new inner adapter, so a recycled row never keeps the previous
        // lesson's characters. The lesson position is fixed at this point and passed back on every
        // click.
        holder.recyclerWords.setAdapter(new WordAdapter(holder.getAdapterPosition(), lesson.section));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView textLesson;
        final RecyclerView recyclerWords;

        Holder(View itemView) {
            super(itemView);
            textLesson = itemView.findViewById(R.id.text_lesson);
            recyclerWords = itemView.findViewById(R.id.recycler_words);
        }
    }

    /** 一课里的字 */
    private class WordAdapter extends RecyclerView.Adapter<WordHolder> {
        private final int lessonPos;
        private final List<SyncCourseDetailBean.SectionBean> sections;

        WordAdapter(int lessonPos, List<SyncCourseDetailBean.SectionBean> sections) {
            this.lessonPos = lessonPos;
            // A lesson without a section list shows an empty grid instead of failing in
            // getItemCount.
            this.sections = sections == null ? new ArrayList<>() : sections;
        }

        @NonNull
        @Override
        public WordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WordHolder(LayoutInflater.from(context).inflate(R.layout.item_shufa_word, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull WordHolder holder, int position) {
            SyncCourseDetailBean.SectionBean section = sections.get(position);
            // Picture mode needs both wordImgType 1 and a non-empty word_img, otherwise the
            // character falls back to text. Example: wordImgType 1 with word_img "" shows name as
            // text.
            boolean image = wordImgType == 1 && section.word_img != null && !section.word_img.isEmpty();
            holder.textWord.setVisibility(image ? View.GONE : View.VISIBLE);
            holder.imageWord.setVisibility(image ? View.VISIBLE : View.GONE);
            holder.textWord.setText(section.name);
            if (image) Glide.with(context).load(section.word_img).into(holder.imageWord);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The word position is read at click time, so it follows the holder's current
                    // place. img is "" unless the picture was shown.
                    listener.onChildRvItemClick(lessonPos, holder.getAdapterPosition(), section.name,
                            image ? section.word_img : "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return sections.size();
        }
    }

    static class WordHolder extends RecyclerView.ViewHolder {
        final TextView textWord;
        final ImageView imageWord;

        WordHolder(View itemView) {
            super(itemView);
            textWord = itemView.findViewById(R.id.text_word);
            imageWord = itemView.findViewById(R.id.image_word);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String courseID, String lessID);

        void onLastText(View view, int position);

        /**
         * A character was chosen: the lesson's position, the character's position in it, its text
         * and, when it shows as a picture, the picture's address ("" otherwise).
         */
        void onChildRvItemClick(int firstItemPos, int secondItemPos, String name, String img);
    }
}
