/*
 * Binds CityBean items to grid cells: each cell shows the bean's city text and loads its version
 * picture through GlideUtils. A tap passes the tapped view and the row's current position to the
 * listener. The context, list and listener are all fixed when the adapter is built.
 */
package com.nordeza.gkwxhd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.entity.CityBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

/**
 * The courses of one textbook version as a grid of covers with names; a tap reports the
 * item_city view and its position.
 */
public class CityRvAdapter extends RecyclerView.Adapter<CityRvAdapter.Holder> {
    private final Context context;
    private final List<CityBean> list;
    private final ItemClickListener listener;

    public CityRvAdapter(Context context, List<CityBean> list, ItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the cell the RecyclerView's
        // layout params without adding it to the parent twice.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_sync_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        CityBean bean = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_city)).setText(bean.getCity());
        GlideUtils.LoadImage(context, bean.getVersion_pic(), (ImageView) holder.itemView.findViewById(R.id.iv_version_pic));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, because
                // the row may have moved since then. It is RecyclerView.NO_POSITION (-1) while the
                // row is being removed.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
