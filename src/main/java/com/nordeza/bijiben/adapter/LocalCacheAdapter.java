/*
 * Shows a list of local media entries in a RecyclerView, each row with a thumbnail, title, time
 * and upload, delete or share controls chosen from that entry's upload state. Callers fill the
 * rows through addAllDevice or clearDevice, which replace the backing list and redraw every row,
 * and register an OnItemClickListener to receive taps. onBindViewHolder picks the thumbnail source
 * and which controls show from each MediaBean. The ViewHolder maps a tap back to its list entry by
 * adapter position.
 */
package com.nordeza.bijiben.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nordeza.bijiben.MyVideoThumbLoader;
import com.nordeza.bijiben.R;
import com.nordeza.bijiben.bean.MediaBean;
import com.nordeza.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalCacheAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing data for the rows; getList hands out this same object, so edits made through it
     * appear only after a notify call.
     */
    private ArrayList<MediaBean> list;
    private LayoutInflater inflater;
    private Context context;

    public LocalCacheAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        mVideoThumbLoader = new MyVideoThumbLoader();
        list = new ArrayList<>();
    }

    public ArrayList<MediaBean> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_draw_biji_sr, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // A tag that is not a String means the view last got a Glide load, since the uploaded
        // branch below sets the tag to null. That request is cleared before the local thumbnail is
        // shown, so a pending load for an earlier item cannot land in this recycled row.
        if (!(holder.iv_logo.getTag() instanceof String)) {
            Glide.with(context).clear(holder.iv_logo);
        }
        holder.iv_logo.setTag(list.get(position).absPath);
        mVideoThumbLoader.showThumbByAsynctack(list.get(position).absPath, holder.iv_logo);
        // Uploaded entries with a server record show its screenshot through Glide, and a null
        // screenshot is passed on as an empty string. Every other entry shows the local file
        // thumbnail, keyed by absPath in the tag.
        if(list.get(position).isUploadSuccess){
            if(list.get(position).recVideo!=null){
                // Clearing the tag marks this view as Glide-loaded, so its next bind clears that
                // request first.
                holder.iv_logo.setTag(null);
                Glide.with(context).load(list.get(position).recVideo.getScreenshot()==null?"":list.get(position).recVideo.getScreenshot()).placeholder(R.drawable.nordeza).into(holder.iv_logo);
            }
        }else{
            holder.iv_logo.setTag(list.get(position).absPath);
            mVideoThumbLoader.showThumbByAsynctack(list.get(position).absPath, holder.iv_logo);
        }
        holder.tv_title.setText(list.get(position).mediaName);
        holder.tv_time.setText(list.get(position).time);
        // An entry still uploading (progress above 0, not yet uploaded) shows the bar and percent
        // text with every button hidden; progress 40 gives "40%". A pending entry with progress 0
        // shows upload and delete instead.
        if(list.get(position).progress>0&&!list.get(position).isUploadSuccess){
            holder.cProgress.setProgress(list.get(position).progress);
            holder.textProgress.setText(list.get(position).progress+"%");
            holder.cProgress.setVisibility(View.VISIBLE);
            holder.textProgress.setVisibility(View.VISIBLE);
            holder.bt_delete.setVisibility(View.GONE);
            holder.bt_upload.setVisibility(View.GONE);
            holder.bt_share.setVisibility(View.GONE);
        }else{
            holder.cProgress.setVisibility(View.GONE);
            holder.textProgress.setVisibility(View.GONE);
            holder.bt_delete.setVisibility(View.VISIBLE);
            holder.bt_upload.setVisibility(View.VISIBLE);
            holder.bt_share.setVisibility(View.GONE);
        }
        // Runs after the branch above and overrides it, so an uploaded entry shows only the share
        // button whatever its progress.
        if(list.get(position).isUploadSuccess){
            holder.cProgress.setVisibility(View.GONE);
            holder.textProgress.setVisibility(View.GONE);
            holder.bt_delete.setVisibility(View.GONE);
            holder.bt_upload.setVisibility(View.GONE);
            holder.bt_share.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created in the constructor and shared by every row to load local file thumbnails.
     */
    private MyVideoThumbLoader mVideoThumbLoader;

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void clearDevice() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces all entries rather than appending, then redraws every row.
     */
    public void addAllDevice(List<MediaBean> mList) {
        list.clear();
        list.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * The thumbnail tap sends the entry's path, upload and delete send absPath, and share sends
     * the server play URL and name.
     */
    public interface OnItemClickListener{
        void onUpload(String path, int position);
        void onDel(String path, int position);
        void onJumpClick(String path, int position);
        void onShare(String playUrl,String recName, int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_title;
        private ImageView iv_logo;
        private TextView tv_time;
        private final Button bt_upload;
        private final Button bt_delete;
        private ProgressBar cProgress;
        private final TextView bt_share;
        private TextView textProgress;

        private ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_logo = itemView.findViewById(R.id.iv_logo);
            tv_time = itemView.findViewById(R.id.tv_time);
            bt_upload = itemView.findViewById(R.id.bt_upload);
            bt_delete = itemView.findViewById(R.id.bt_delete);
            cProgress = itemView.findViewById(R.id.cProgress);
            bt_share = itemView.findViewById(R.id.bt_share);
            textProgress = itemView.findViewById(R.id.textProgress);
            iv_logo.setOnClickListener(this);
            bt_upload.setOnClickListener(this);
            bt_delete.setOnClickListener(this);
            bt_share.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while a row is being removed or before layout
            // catches up, and indexing the list with it would throw.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (v.getId() == R.id.iv_logo) {
                    listener.onJumpClick(list.get(getAdapterPosition()).path, getAdapterPosition());
                }
                if (v.getId() == R.id.bt_upload && listener != null) {
                    listener.onUpload(list.get(getAdapterPosition()).absPath, getAdapterPosition());
                }
                if (v.getId() == R.id.bt_delete && listener != null) {
                    listener.onDel(list.get(getAdapterPosition()).absPath, getAdapterPosition());
                }
                if (v.getId() == R.id.bt_share) {
                    // Share reaches the listener only when a server record with a play URL exists;
                    // otherwise only a toast is shown.
                    if(list.get(getAdapterPosition()).recVideo!=null&&list.get(getAdapterPosition()).recVideo.getPlayurl()!=null){
                        if (listener != null)
                            listener.onShare(list.get(getAdapterPosition()).recVideo.getPlayurl(),list.get(getAdapterPosition()).recVideo.getName(), getAdapterPosition());
                    }else{
                        ToastUtil.INSTANCE.show("暂无分享链接哦！");
                    }
                }
            }
        }
    }
}
