/*
 * Popup that offers several notebooks sharing the same cover and reports which one the user picks.
 * The constructor reorders the given list in place so the activated notebook comes first, then
 * sets a hint line chosen by the current book type and builds a four-column grid. Choosing a
 * notebook calls click with the adapter's value; tapping the hint calls jumpBiji. Both taps are
 * ignored while ViewUtil reports a fast repeat click, and both close the popup afterwards.
 */
package com.nordeza.common.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.popup.adapter.BijiChangeAdapter;
import com.nordeza.common.popup.bean.BijiChangeListBean;
import com.nordeza.common.utils.ViewUtil;

import java.util.Collections;
import java.util.List;

public class BijiChangePopup extends BaseGKPopupWindow {
    private BtnClick btnClick;
    ImageView iv_popup_deleted;
    TextView textBijiben;
    RecyclerView recyclerChange;
    TextView text_title;
    BijiChangeAdapter bijiChangeAdapter;
    List<BijiChangeListBean.MyNoteBookListBean> list;
    public BijiChangePopup(Context context, List<BijiChangeListBean.MyNoteBookListBean> list) {
        super(context);


        // The list is kept by reference, so the swap below reorders the caller's list too.
        this.list=list;
        // move the last activated notebook to the front
        int indext=0;
        for (int i=0;i<list.size();i++){
            if (list.get(i).isActivate()){
                    indext=i;
            }
        }
        Collections.swap(this.list, 0, indext);
        setContentView(onCreateContentView());
        iv_popup_deleted=findViewById(R.id.iv_popup_deleted);
        text_title=findViewById(R.id.text_title);
        textBijiben=findViewById(R.id.textBijiben);
        text_title.setText("与当前本子封面相同的有多本，如自动 打开有误，请选择切换");
        // Each known book type (4, 8, 10, 13, 14) gets its own hint text; any other type keeps the
        // text the layout provides.
        if (BBBPenHelper.INSTANCE.getBookType() == 4) {
            textBijiben.setText("如需管理更多笔记本，请前往”我的笔记本“");
        }else if (BBBPenHelper.INSTANCE.getBookType() == 8) {
            textBijiben.setText("如需管理更多本子，请前往”我的纠错本“");
        }else if (BBBPenHelper.INSTANCE.getBookType() == 10) {
            textBijiben.setText("如需管理更多本子，请前往”我的语文作文本“");
        }
        else if (BBBPenHelper.INSTANCE.getBookType() == 13) {
            textBijiben.setText("如需管理更多本子，请前往”我的英语作文本“");
        }
        else if (BBBPenHelper.INSTANCE.getBookType() == 14) {
            textBijiben.setText("如需管理更多本子，请前往”我的成长手册“");
        }
        recyclerChange=findViewById(R.id.recyclerChange);
        // Caching as many item views as there are notebooks keeps every cell alive while
        // scrolling, so none is rebound.
        recyclerChange.setItemViewCacheSize(list.size());
        ViewUtil.INSTANCE.onTouchClick(iv_popup_deleted);
        ViewUtil.INSTANCE.onTouchClick(textBijiben);
        iv_popup_deleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        textBijiben.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early if ViewUtil reports another click within 800 ms, so repeated taps
                // reach the callback at most once.
                if (ViewUtil.INSTANCE.isFastClick(800L)) return;
                if (btnClick != null) {
                    btnClick.jumpBiji();
                }
                dismiss();
            }
        });
        initAdapter();
    }

    private void  initAdapter() {
        // Four columns; the adapter receives the reordered list, so the activated notebook fills
        // the first cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);

        recyclerChange.setLayoutManager(gridLayoutManager);
        bijiChangeAdapter= new BijiChangeAdapter(getContext(),list);
        recyclerChange.setAdapter(bijiChangeAdapter);
        // Starts the grid scrolled to the last notebook.
        recyclerChange.scrollToPosition(list.size()-1);
        bijiChangeAdapter.setOnItemClickListener(new BijiChangeAdapter.OnItemClickListener() {
            @Override
            public void onColorClick(String value) {
                if (ViewUtil.INSTANCE.isFastClick(800L)) return;
                if (btnClick !=null){
                    btnClick.click(value);
                }
                dismiss();
            }
        });
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_biji_change);
    }

    public BijiChangePopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    /**
     * click carries the chosen notebook's value and jumpBiji handles the hint-text tap.
     */
    public interface BtnClick {
        void click(String pageKey);
        void jumpBiji();
    }

}
