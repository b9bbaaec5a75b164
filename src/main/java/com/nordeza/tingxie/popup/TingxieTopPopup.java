/*
 * Lists dictation entries in a three-column grid popup and reports the tapped entry through an
 * optional BtnClick callback. Before the popup is shown, the constructor marks the first entry
 * whose hanzi equals the given words. A tap always dismisses the popup, but the callback runs and
 * the selection moves only when a callback has been set.
 */
package com.nordeza.tingxie.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.tingxie.R;
import com.nordeza.tingxie.adapter.TingxieTopDicAdapter;
import com.nordeza.tingxie.bean.TingxieBean;

import java.util.List;

public class TingxieTopPopup extends BaseGKPopupWindow {
    private BtnClick btnClick;
    private RecyclerView recyclerStr;
    private TingxieTopDicAdapter tingxieTopDicAdapter;

    public TingxieTopPopup(Context context, List<TingxieBean.QueryTingXieListBean> dictatessList, String words) {
        super(context);
        setContentView(onCreateContentView());
        recyclerStr = findViewById(R.id.recyclerStr);
        recyclerStr.setLayoutManager(new GridLayoutManager(context,3));
        tingxieTopDicAdapter = new TingxieTopDicAdapter(dictatessList);
        recyclerStr.setAdapter(tingxieTopDicAdapter);
        // If setBtnClick was not called, a tap only dismisses the popup and the marked position
        // stays unchanged.
        tingxieTopDicAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (btnClick!= null){
                btnClick.click(dictatessList.get(position));
                tingxieTopDicAdapter.setPos(position);
            }
            dismiss();
        });
        // Stops at the first match, so with duplicate hanzi the earliest index is marked; with no
        // match nothing is marked.
        for (int i = 0; i < dictatessList.size(); i++) {
            if (words.equals(dictatessList.get(i).get_hanzi())){
                tingxieTopDicAdapter.setPos(i);
                break;
            }
        }

    }


    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_tingxie_dic);
        return contentView;
    }
    /**
     * Returns this so the callback can be chained onto the constructor before showing.
     */
    public TingxieTopPopup setBtnClick(BtnClick btnClick){
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick{
        void click(TingxieBean.QueryTingXieListBean dictateStr);
    }
}
