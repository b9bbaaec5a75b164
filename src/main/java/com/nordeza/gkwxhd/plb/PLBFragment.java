/*
 * Shows the values of one PLBBean as a five-column grid and opens PLBDetailActivity for a tapped
 * item. newInstance stores the bean as a Serializable argument under "data". initData reads it
 * back, keeps its type as name and calls initRv, which fills the list and binds a new adapter.
 * notifyData later refills the same list from another bean and refreshes that adapter, so it must
 * run after initRv has created it.
 */
package com.nordeza.gkwxhd.plb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.common.base.BaseFragment;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.databinding.FragmentPlbBinding;
import com.nordeza.gkwxhd.plb.adapter.PLBListAdapter;
import com.nordeza.gkwxhd.plb.bean.PLBBean;
import com.nordeza.gkwxhd.plb.bean.PLBValue;

import java.util.ArrayList;
import java.util.List;

public class PLBFragment extends BaseFragment<FragmentPlbBinding> {


    private PLBListAdapter plbListAdapter;
    /**
     * Refilled in place by initRv and notifyData; the click handler reads items from it by adapter
     * position.
     */
    List<PLBValue> list = new ArrayList<>();
    private PLBBean fragmentPLbBean;
    public String name;

    /**
     * 提供给 外部调用的方法  初始化 有参数的fragment
     */
    public static PLBFragment newInstance(PLBBean fragmentPLbBean) {
        PLBFragment fragment = new PLBFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", fragmentPLbBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * plbListAdapter exists only after initRv ran with a binding present, so call this once the
     * view is set up.
     */
    public void notifyData(PLBBean fragmentPLbBean){
        this.fragmentPLbBean = fragmentPLbBean;
        list.clear();
        list.addAll(fragmentPLbBean.getValues());
        plbListAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // Arguments are set only by newInstance; initRv reads fragmentPLbBean's values right
        // after, so the fragment depends on that bean being there.
        if (getArguments() != null) {
            fragmentPLbBean  = (PLBBean) getArguments().getSerializable("data");
            name = fragmentPLbBean.getType();
        }

      initRv();
    }

    private void initRv(){
        list.clear();
        list.addAll(fragmentPLbBean.getValues());
        // The adapter and click handler are set up only when the binding exists; otherwise
        // plbListAdapter stays null.
        if(getMBinding()!=null){
            plbListAdapter = new PLBListAdapter(list);
            ((FragmentPlbBinding)getMBinding()).recyclerPLB.setLayoutManager(new GridLayoutManager(getActivity(),5));
            ((FragmentPlbBinding)getMBinding()).recyclerPLB.setAdapter(plbListAdapter);
            plbListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Ignores the tap when isFastClick() reports true, so one burst of taps opens
                    // a single detail screen.
                    if (isFastClick()) return;
                    Intent intent = new Intent(getActivity(), PLBDetailActivity.class);
                    Bundle bundle=new Bundle();
                    // The detail screen gets the tapped item's mid and medal_seq, plus this page's
                    // type as "name".
                    bundle.putString("mid",list.get(position).getMid());
                    bundle.putInt("seq",list.get(position).getMedal_seq());
                    bundle.putString("name",name);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plb;
    }
}
