/*
 * Lets the user pick a teaching stage with three radio buttons and a subject from a grid, then
 * hands both back to the calling fragment and closes. The presenter owns the subject list, and
 * this fragment reads names and ids from it by position. Changing the stage asks the presenter to
 * reload that list, then resets the choice to the first entry. Tapping a grid item moves the
 * highlight and records that item. The submit button packs the stage code, the stage name, the
 * subject name and the subject id into the result bundle.
 */
package com.nordeza.gkwxhd.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.SelectedGradleAdapter;
import com.nordeza.gkwxhd.contract.SelecteGraldSubContract;
import com.nordeza.gkwxhd.presenter.SelecteGraldSubPresenter;
import com.cytaren.base.mvp.ui.BaseFragment;

public class SelecteGraldSubFragment extends BaseFragment<SelecteGraldSubContract.presenter> implements SelecteGraldSubContract.View {
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.rb_three)
    RadioButton rbThree;
    @BindView(R.id.radio_gradle)
    RadioGroup radioGradle;
    @BindView(R.id.recy_subject)
    RecyclerView recySubject;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Stage code 1 to 3, matching rb_one to rb_three; it is sent as "gradeId" and also indexes
     * gradle as type - 1, so it must stay in that range.
     */
    private int type = 1;
    /**
     * Index into the presenter's list of the highlighted subject; both the adapter highlight and
     * subject/subjectId are set from it.
     */
    private int selectedPosition = 0;
    /**
     * Holds -1 only until initType reads the first list entry.
     */
    private int subjectId = -1;
    private String subject = "";
    /**
     * Stage names indexed by type - 1, so type 1 gives the first entry and type 3 the last.
     */
    private String[] gradle = new String[]{"小学", "初中", "高中"};

    public static SelecteGraldSubFragment newInstance() {
        return new SelecteGraldSubFragment();
    }

    @Override
    public SelecteGraldSubContract.presenter initPresenter() {
        return new SelecteGraldSubPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.login_selected_gradle_sub, null, false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("选择授课学段及科目");
        // Order matters: initType reads index 0 of the presenter's list, so that list must be
        // non-empty here. The listener is attached afterwards, so the default selection made in
        // initType does not trigger a reload.
        initRecyclerView();
        initType();
        radioGradle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // setSelected mirrors the checked button into the selected drawable state. An id
                // outside the three cases leaves type unchanged, but the list is still reloaded
                // for it.
                switch (checkedId) {
                    case R.id.rb_one:
                        rbOne.setSelected(true);
                        rbTwo.setSelected(false);
                        rbThree.setSelected(false);
                        type = 1;
                        break;
                    case R.id.rb_two:
                        rbOne.setSelected(false);
                        rbTwo.setSelected(true);
                        rbThree.setSelected(false);
                        type = 2;
                        break;
                    case R.id.rb_three:
                        rbOne.setSelected(false);
                        rbTwo.setSelected(false);
                        rbThree.setSelected(true);
                        type = 3;
                        break;
                }
                changeType(type);
            }
        });

    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        // Rows have 3 columns. A subject name longer than 4 characters spans 2 of them, so a
        // 5-character name leaves room for one short name beside it. The lookup reads the
        // presenter's list at layout time, so that list must match the adapter item for item.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // long subject names take two columns
                if (mPresenter.getGradleList().get(position).getName().length() > 4) {
                    return 2;
                }
                return 1;
            }
        });
        recySubject.setLayoutManager(gridLayoutManager);
    }

    private void changeType(int type) {
        // The presenter reloads the list for the new stage first, so the name and id below come
        // from the new list. The adapter cast requires setAdapter to have already installed a
        // SelectedGradleAdapter.
        mPresenter.notifyDate(type);
        // Picks and highlights the first entry of the reloaded list, as initType does for the
        // first stage.
        selectedPosition = 0;
        ((SelectedGradleAdapter) recySubject.getAdapter()).chengePosition(selectedPosition);
        // Reads entry 0, so the reloaded list for every stage needs at least one subject.
        subject = mPresenter.getGradleList().get(selectedPosition).getName();
        subjectId = mPresenter.getGradleList().get(selectedPosition).getId();
    }

    private void initType() {
        // Submit is enabled from the start because a default stage and subject are already chosen.
        btSubmit.setSelected(true);
        btSubmit.setEnabled(true);
        selectedPosition = 0;
        subject = mPresenter.getGradleList().get(selectedPosition).getName();
        subjectId = mPresenter.getGradleList().get(selectedPosition).getId();
        rbOne.setSelected(true);
        rbTwo.setSelected(false);
        rbThree.setSelected(false);
    }

    /**
     * These contract callbacks have empty bodies, so this screen shows no loading, error, empty or
     * message states.
     */
    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showLoadingLayout() {

    }


    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class fragmentClass, Bundle bundle, int requestCode) {

    }

    @OnClick({R.id.ll_back, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                pop();
                break;
            case R.id.bt_submit:
                Bundle bundle = new Bundle();
                // For example, choosing rb_two gives gradeId 2 and grade gradle[1].
                bundle.putInt("gradeId", type);
                bundle.putInt("subjectId", subjectId);
                bundle.putString("grade", gradle[type - 1]);
                bundle.putString("subject", subject);

                // The result is set before pop so it reaches the fragment that opened this one.
                setFragmentResult(RESULT_OK, bundle);
                pop();
                break;
        }
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setAdapter(SelectedGradleAdapter selectedGradleAdapter) {
        // The listener fires for clicks on child views inside an item, not for clicks on the item
        // as a whole.
        recySubject.setAdapter(selectedGradleAdapter);
        selectedGradleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // position indexes both the adapter and the presenter's list, so the two must hold
                // the same entries in the same order.
                selectedGradleAdapter.chengePosition(position);
                subject = mPresenter.getGradleList().get(position).getName();
                subjectId = mPresenter.getGradleList().get(position).getId();
            }
        });
    }
}
