/*
 * Shows the options of one filter category as a list and returns the picked row index to the
 * fragment that opened it. newInstance packs the category type, the option list and the current
 * selection into the arguments, and onCreate reads them back. initData sets a heading for the
 * type, builds the list with the current row marked, and handles row clicks. A click records the
 * row, posts a fragment result with code -1 and pops this fragment. For any type other than 1, the
 * last row first opens a text-entry dialog, and the result also carries an "other" string.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.common.popup.OtherEdittextDialog;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.WeScreenChildAdapter;
import com.nordeza.gkwxhd.contract.weModular.WeScreenChildContract;
import com.nordeza.gkwxhd.presenter.weModular.WeScreenChildPresenter;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.cytaren.base.entity.WhyBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;


public class WeScreenChildFragment extends BaseFragment<WeScreenChildContract.presenter> implements WeScreenChildContract.View {

    /**
     * Index of the marked row: it starts from the "position" argument and is overwritten on each
     * row click, before the result is built from it.
     */
    private int nowPosition;
    /**
     * Picks both the heading and the click path: 1 returns at once, and any other value treats the
     * last row as free text; only 1, 2 and 3 set a heading.
     */
    private int type;  //1 科目

    /**
     * Replaced in onCreate by the caller's list; its size also decides which row counts as the
     * last, free-text row.
     */
    private List<WhyBean> dateList = new ArrayList<>();
    private WeScreenChildAdapter weScreenChildAdapter;


    @BindView(R.id.textSelectTitle)
    TextView textSelectTitle;
    @BindView(R.id.recy_child)
    RecyclerView recyChild;

    public static WeScreenChildFragment newInstance(int type, List<WhyBean> currentSelectList, int position) {
        Bundle args = new Bundle();
        WeScreenChildFragment fragment = new WeScreenChildFragment();
        // The raw cast needs the caller to pass an ArrayList of Parcelable elements; any other
        // List implementation throws ClassCastException here.
        args.putParcelableArrayList("list", (ArrayList) currentSelectList);
        args.putInt("type", type);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            nowPosition = getArguments().getInt("position");
            dateList = getArguments().getParcelableArrayList("list");
        }
    }


    @Override
    public WeScreenChildContract.presenter initPresenter() {
        return new WeScreenChildPresenter(this);
    }


    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_screen_child, null, false);
    }


    @Override
    protected void initData() {
        if (type == 1) {
            textSelectTitle.setText("请选择学科");
        } else if (type == 2) {
            textSelectTitle.setText("请选择来源");
        } else if (type == 3) {
            textSelectTitle.setText("请选择原因");
        }

        UiUtils.configRecycleView(recyChild, new LinearLayoutManager(mActivity));
        // The dimension resource is truncated to whole pixels and passed with a leading 0 and the
        // color_f0 colour to space the rows.
        int space = (int) getResources().getDimension(R.dimen.y1);
        recyChild.addItemDecoration(new SpacesItemDecoration(0, space, getResources().getColor(R.color.color_f0)));
        // The adapter is given the incoming position so the earlier choice shows as selected when
        // the list opens.
        weScreenChildAdapter = new WeScreenChildAdapter(dateList, nowPosition);

        recyChild.setAdapter(weScreenChildAdapter);
        weScreenChildAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Type 1 has no free-text row, so every click returns immediately.
                if (type == 1) {
                    nowPosition = position;
                    ((WeScreenChildAdapter) recyChild.getAdapter()).changePosition(nowPosition);

                    Bundle bundle = new Bundle();
                    bundle.putInt("position", nowPosition);
                    // -1 is the same value as Activity.RESULT_OK; the receiver reads the index
                    // from "position".
                    setFragmentResult(-1, bundle);
                    pop();

                } else {
                    nowPosition = position;
                    ((WeScreenChildAdapter) recyChild.getAdapter()).changePosition(nowPosition);
                    // With five rows, index 4 opens the dialog, while indices 0–3 return at once;
                    // in the dialog path no result is sent until confirm runs.
                    if (nowPosition == (dateList.size() - 1)) {//跳转到自定义的弹框里面
                        final OtherEdittextDialog edittextDialog = new OtherEdittextDialog(type, mActivity);

                        edittextDialog.setOnConfrimLinstener(new OtherEdittextDialog.onConfrimLinstener() {
                            @Override
                            public void onConfrim(String s) {

                                Bundle bundle = new Bundle();
                                bundle.putInt("position", nowPosition);
                                // The row name is joined with the typed text: row name "X" and
                                // input "abc" give "X(abc)".
                                bundle.putString("other", dateList.get(nowPosition).getName() + "(" + s + ")");

                                setFragmentResult(-1, bundle);
                                pop();

                            }
                        });
                        edittextDialog.showPopupWindow();

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", nowPosition);

                        setFragmentResult(-1, bundle);
                        pop();

                    }
                }

            }
        });
    }


    /**
     * Closes without setting a result, so the opener gets no new position.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        pop();
    }


    /**
     * The contract's display callbacks have empty bodies here; this screen shows no loading, error
     * or empty states.
     */
    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }


    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activity, Bundle mBundle, int code) {

    }

    @Override
    public void killMyself() {

    }
}
