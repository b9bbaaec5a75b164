/*
 * Shows a popup filter in which the user picks grades, dynasties and authors, with a horizontal
 * letter bar that narrows the author list. The lists and their selection state live in the
 * PopupGradeDataHelper singleton; the adapters here render its lists and forward taps to it. Setup
 * runs in onViewCreated (views, then listeners, then adapters), and the adapters are attached to
 * their lists on the first onShowing after staggered delays. After each grade, dynasty or author
 * selection and after a reset, the popup asks the helper for the matching poem count to update the
 * confirm button and posts a ChineseSelectBeanEvent carrying the selected list.
 */
package com.nordeza.gkwxhd.recite.popups;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.common.clickhelper.ClickHelper;
import com.nordeza.common.clickhelper.ClickPlayer;
import com.nordeza.common.clickhelper.FastClickHelper;
import com.nordeza.common.refreshlayout.RecyclerViewUtils;
import com.nordeza.gkwxhd.recite.R;
import com.nordeza.gkwxhd.recite.bean.ChineseAuthorBean;
import com.nordeza.gkwxhd.recite.bean.ChineseDynastyBean;
import com.nordeza.gkwxhd.recite.bean.ChineseGradeBean;
import com.nordeza.gkwxhd.recite.bean.ChineseIndexBarBean;
import com.nordeza.gkwxhd.recite.bean.ChineseSelectBeanEvent;
import com.nordeza.gkwxhd.recite.bean.ChineseTypeBean;
import com.nordeza.gkwxhd.recite.bean.SelectedBean;
import com.cytaren.base.rxjava.RxjavaUtils;
import com.cytaren.base.utils.LiveEventUtils;
import com.pichs.common.widget.cardview.XCardTextView;
import com.pichs.common.widget.utils.XDisplayHelper;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 描述：诗句选取
 **/


public class ChineseGradeSelectPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Set on the first onShowing and never cleared, so the adapters are attached only once for
     * each popup instance.
     */
    private boolean isInit = false;


    private RecyclerView mGradeRcv;
    private RecyclerView mDynastyRcv;
    private RecyclerView mAuthorRcv;
    private RecyclerView mTypeRcv;
    private RecyclerView mIndexRcv;
    private XCardTextView mTvReset;
    private XCardTextView mTvConfirm;
    private View layoutAuthorEmpty;
    private OnSelectedDataCallback mOnSelectDataCallback;

    /**
     * Each adapter is built over a list returned by the helper, so selection flags changed there
     * appear once the matching notify call runs here.
     */
    private BaseQuickAdapter<ChineseGradeBean, BaseViewHolder> gradeAdapter;
    private BaseQuickAdapter<ChineseDynastyBean, BaseViewHolder> dynastyAdapter;
    /**
     * Each row of this adapter is a whole group of authors sharing a first letter, rendered with
     * its own nested grid.
     */
    private BaseQuickAdapter<List<ChineseAuthorBean>, BaseViewHolder> authorAdapter;
    private BaseQuickAdapter<ChineseTypeBean, BaseViewHolder> typeAdapter;
    private BaseQuickAdapter<ChineseIndexBarBean, BaseViewHolder> indexBarAdapter;


    /**
     * Kept for the dp conversion and for the layout managers created in initRecycler and in the
     * author rows.
     */
    private Context mContext;

    public ChineseGradeSelectPopup(Context context) {
        super(context);
        mContext = context;
        setContentView(createPopupById(R.layout.item_chinese_grade_list_popup));
    }


    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ChineseGradeSelectPopup setOnSelectedDataCallback(OnSelectedDataCallback call) {
        mOnSelectDataCallback = call;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // Shifts the popup horizontally by 35 dp, converted to pixels for the current screen
        // density.
        setOffsetX(XDisplayHelper.dp2px(mContext, 35));
        setOutSideTouchable(false);

        setPriority(Priority.HIGH);
        clickPlayer = new ClickPlayer();

        // Order matters: initViews fills the fields that the next two calls use, and initListeners
        // disables confirm before initRecycler may apply a count.
        initViews(contentView);
        initListeners();
        initRecycler();
    }


    private void initRecycler() {
        RecyclerViewUtils.INSTANCE.removeDefaultItemAnimator(mIndexRcv);
        RecyclerViewUtils.INSTANCE.removeDefaultItemAnimator(mGradeRcv);
        RecyclerViewUtils.INSTANCE.removeDefaultItemAnimator(mDynastyRcv);
        RecyclerViewUtils.INSTANCE.removeDefaultItemAnimator(mTypeRcv);

        // Grade and dynasty tags are laid out five per row; author groups scroll vertically and
        // the letter bar scrolls horizontally.
        mGradeRcv.setLayoutManager(new GridLayoutManager(mContext, 5));
        mDynastyRcv.setLayoutManager(new GridLayoutManager(mContext, 5));
        mAuthorRcv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mIndexRcv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // The type list is hidden and no adapter is created for it here.
        mTypeRcv.setVisibility(View.GONE);
        // A count is requested only when the helper already holds data; otherwise confirm stays
        // disabled, as set in initListeners.
        if (PopupGradeDataHelper.getInstance().hasData()) {
            Log.e("TAG", "authorListListUsing:helper.PopupGradeDataHelper() " + PopupGradeDataHelper.getInstance().hasData());
            // A positive count enables confirm and shows it, so 12 gives the text 确定（12首）; zero or
            // less disables the button and shows 0.
            PopupGradeDataHelper.getInstance().calculatePoetryCount((size) -> {
                if (size > 0) {
                    mTvConfirm.setEnabled(true);
                    mTvConfirm.setText(String.format("确定（%d首）", size));
                } else {
                    mTvConfirm.setEnabled(false);
                    mTvConfirm.setText("确定（0首）");
                }
            });
        }

        // Grade and dynasty tags share one tag layout; the activated state is what shows a tag as
        // selected.
        gradeAdapter = new BaseQuickAdapter<ChineseGradeBean, BaseViewHolder>(R.layout.item_chinese_grade_pop_tabs,
                PopupGradeDataHelper.getInstance().getGradeList()) {
            @Override
            protected void convert(BaseViewHolder helper, ChineseGradeBean item) {
                final TextView view = helper.getView(R.id.tv_text);
                view.setText(item.getTitle());
                view.setActivated(item.isSelected());
                // The position is read when the tap happens, not when the row is bound, so it
                // stays correct if rows shift after binding.
                FastClickHelper.clicks(view, v -> selectItem(PopupGradeDataHelper.getInstance().getGradeList(),
                        helper.getAbsoluteAdapterPosition(), gradeAdapter));
            }
        };

        dynastyAdapter = new BaseQuickAdapter<ChineseDynastyBean, BaseViewHolder>(R.layout.item_chinese_grade_pop_tabs,
                PopupGradeDataHelper.getInstance().getDynastyList()) {
            @Override
            protected void convert(BaseViewHolder helper, ChineseDynastyBean item) {

                final TextView view = helper.getView(R.id.tv_text);
                view.setText(item.getTitle());
                view.setActivated(item.isSelected());
                FastClickHelper.clicks(view, v -> selectItem(PopupGradeDataHelper.getInstance().getDynastyList(),
                        helper.getAbsoluteAdapterPosition(), dynastyAdapter));
            }
        };

        indexBarAdapter = new BaseQuickAdapter<ChineseIndexBarBean, BaseViewHolder>(R.layout.item_chinese_grade_pop_indextag,
                PopupGradeDataHelper.getInstance().getIndexBarList()) {
            @Override
            protected void convert(BaseViewHolder helper, ChineseIndexBarBean item) {
                final XCardTextView view = helper.getView(R.id.tv_tag);
                view.setText(item.getTag());
                view.setActivated(item.isSelected());
                ClickHelper.clicks(helper.itemView, v -> {
                    //与上一次一致，不再筛选
                    if (item.isSelected()) {
                        return;
                    }
                    // Every tag is cleared first so that exactly one is selected after the tap.
                    // For tags A, B, C with A selected, tapping C at position 2 clears A, selects
                    // C and asks the helper to rebuild the author list for position 2.
                    for (int i = 0; i < PopupGradeDataHelper.getInstance().getIndexBarList().size(); i++) {
                        PopupGradeDataHelper.getInstance().getIndexBarList().get(i).setSelected(false);
                    }
                    int position = helper.getAbsoluteAdapterPosition();
                    PopupGradeDataHelper.getInstance().getIndexBarList().get(position).setSelected(true);
                    // The author list is redrawn only when the helper reports it changed; then the
                    // empty layout replaces the list if no authors remain under the chosen tag.
                    if (PopupGradeDataHelper.getInstance().updateAuthorListWhenSelect(position)) {
                        authorAdapter.notifyDataSetChanged();
                        if (PopupGradeDataHelper.getInstance().getAuthorListListUsing().isEmpty()) {
                            layoutAuthorEmpty.setVisibility(View.VISIBLE);
                            mAuthorRcv.setVisibility(View.GONE);
                        } else {
                            layoutAuthorEmpty.setVisibility(View.GONE);
                            mAuthorRcv.setVisibility(View.VISIBLE);
                        }
                    }
                    // Redrawn on every accepted tap so both the old and the new tag update their
                    // activated state.
                    indexBarAdapter.notifyDataSetChanged();
                });
            }
        };

        authorAdapter = new BaseQuickAdapter<List<ChineseAuthorBean>, BaseViewHolder>(R.layout.item_chinese_author_pop_layout,
                PopupGradeDataHelper.getInstance().getAuthorListListUsing()) {

            @Override
            protected void convert(BaseViewHolder helper, List<ChineseAuthorBean> item) {

                final TextView tv_index_first = helper.getView(R.id.tv_index_first);
                // The heading reads the first author's letter, so each group handed to this
                // adapter must be non-empty.
                tv_index_first.setText(item.get(0).getFirstLetter());

                final RecyclerView rcv = helper.getView(R.id.index_category_rcv);
                // A fresh five-column grid layout manager is set on each bind of the row.
                rcv.setLayoutManager(new GridLayoutManager(ChineseGradeSelectPopup.this.mContext, 5));

                // The nested adapter is obtained from the helper, keyed by the group's first
                // letter.
                AuthorAdapter childAdapter = PopupGradeDataHelper.getInstance().getAuthorAdapter(item.get(0).getFirstLetter());
                // Set again on every bind; only the author's overall index is forwarded to
                // selectAuthorItem, and the position inside the group is not used.
                childAdapter.setOnSelectItem((current, position) -> {
                    selectAuthorItem(current);
                });
                rcv.setAdapter(childAdapter);
            }
        };
    }

    /**
     * Renders one letter group's authors as tags; it changes no selection itself and only reports
     * taps through onSelectItem.
     */
    public static class AuthorAdapter extends BaseQuickAdapter<ChineseAuthorBean, BaseViewHolder> {

        private OnSelectItem onSelectItem;
        private final ClickPlayer clickPlayer = new ClickPlayer();

        public AuthorAdapter(List<ChineseAuthorBean> data) {
            super(R.layout.item_chinese_grade_pop_tabs, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChineseAuthorBean item) {
            TextView view = helper.getView(R.id.tv_text);
            view.setText(item.getTitle());
            view.setActivated(item.isSelected());
            FastClickHelper.clicks(view, v -> {
                // Taps made before a listener is set are ignored.
                if (null != this.onSelectItem) {
                    // Passes the author's getIndex value, its index among all authors, along with
                    // the tapped row's position.
                    this.onSelectItem.onSelect(item.getIndex(), helper.getAbsoluteAdapterPosition());
                }
            });

        }

        public void setOnSelectItem(OnSelectItem onSelectItem) {
            this.onSelectItem = onSelectItem;
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The popup grows from the left and from the top while fading in; the dismiss animation
        // below runs the reverse.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.LEFT_TO_RIGHT)
                .withScale(ScaleConfig.TOP_TO_BOTTOM)
                .withAlpha(AlphaConfig.IN)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.RIGHT_TO_LEFT)
                .withScale(ScaleConfig.BOTTOM_TO_TOP)
                .withAlpha(AlphaConfig.OUT)
                .toDismiss();
    }

    private void initViews(View contentView) {
        mGradeRcv = contentView.findViewById(R.id.grade_rcv);
        mDynastyRcv = contentView.findViewById(R.id.dynasty_rcv);
        mAuthorRcv = contentView.findViewById(R.id.author_rcv);
        mTypeRcv = contentView.findViewById(R.id.type_rcv);
        mIndexRcv = contentView.findViewById(R.id.rcv_index);
        mTvReset = contentView.findViewById(R.id.tv_reset);
        mTvConfirm = contentView.findViewById(R.id.tv_confirm);
        layoutAuthorEmpty = contentView.findViewById(R.id.layout_author_empty);

    }

    private ClickPlayer clickPlayer;

    private void initListeners() {
        // Confirm starts disabled and is enabled only when a count above zero arrives.
        mTvConfirm.setEnabled(false);
        // Both buttons are routed to onClick, which tells them apart by view id.
        ClickHelper.clicks(mTvConfirm, this);
        ClickHelper.clicks(mTvReset, this);
    }

    /**
     * Hands the tap to the helper, which reports the previously and newly selected positions so
     * that only those two rows are redrawn.
     */
    private void selectItem(List<? extends SelectedBean> list, int itemIndexInItem,
                            RecyclerView.Adapter adapter) {
        PopupGradeDataHelper.getInstance().selectItem(list, itemIndexInItem, (oldItem, newItem, selectedBeanList) -> {
            adapter.notifyItemChanged(oldItem);
            adapter.notifyItemChanged(newItem);
            Log.e("TAG", "66666 onNotifyData: itemIndexInItem:11" + " selectedBeanList:" + selectedBeanList);
            // The count is recomputed after every change so the confirm text always matches the
            // current selection.
            PopupGradeDataHelper.getInstance().calculatePoetryCount((total) -> {
                if (total > 0) {
                    mTvConfirm.setText(String.format("确定（%d首）", total));
                    mTvConfirm.setEnabled(true);
                } else {
                    mTvConfirm.setEnabled(false);
                    mTvConfirm.setText("确定（0首）");
                }
            });
            // Broadcasts the selected list so observers elsewhere can react to the new filter.
            LiveEventUtils.INSTANCE.get(ChineseSelectBeanEvent.class).post(new ChineseSelectBeanEvent(selectedBeanList));
        });
    }

    private void selectAuthorItem(int itemIndexInAll) {
        // The whole author adapter is refreshed rather than two rows, because this callback gives
        // no positions and the authors sit in nested grids across letter groups.
        PopupGradeDataHelper.getInstance().selectAuthorItem(itemIndexInAll, (selectedBeanList) -> {
            Log.e("TAG", "66666 onNotifyData: itemIndexInItem:" + " selectedBeanList:" + selectedBeanList);
            authorAdapter.notifyDataSetChanged();
            PopupGradeDataHelper.getInstance().calculatePoetryCount((total) -> {
                if (total > 0) {
                    mTvConfirm.setEnabled(true);
                    mTvConfirm.setText(String.format("确定（%d首）", total));
                } else {
                    mTvConfirm.setEnabled(false);
                    mTvConfirm.setText("确定（0首）");
                }
            });
            LiveEventUtils.INSTANCE.get(ChineseSelectBeanEvent.class).post(new ChineseSelectBeanEvent(selectedBeanList));
        });
    }

    public interface OnSelectItem {
        void onSelect(int current, int position);
    }

    public interface OnSelectedDataCallback {
        void onSelected(String grade, String dynasty, String poet, String authorType);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_confirm) {
            // Confirm only closes the popup; each change has already been posted as it happened.
            dismiss();
        } else if (viewId == R.id.tv_reset) {
            resetSelect();
        }
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // The guard keeps later shows from attaching the adapters again.
        if (!isInit) {
            isInit = true;
            // Grade and dynasty lists are attached after the shorter delay, and the letter bar and
            // author groups after the longer one.
            RxjavaUtils.delay(200, l -> {
                mGradeRcv.setAdapter(gradeAdapter);
                mDynastyRcv.setAdapter(dynastyAdapter);
            });
            RxjavaUtils.delay(700, l -> {
                mIndexRcv.setAdapter(indexBarAdapter);
                mAuthorRcv.setAdapter(authorAdapter);
            });
        }
    }

    private void expandAuthorRecyclerView() {
    }

    /**
     * 重置选中的所有数据
     */
    private void resetSelect() {
        // The helper clears selections through the grade, dynasty and author adapters; the letter
        // bar's selected tag is left as it was.
        PopupGradeDataHelper.getInstance().unSelectList(gradeAdapter, dynastyAdapter, authorAdapter);
        // The selected list is reset before the count and the event, so both reflect the cleared
        // state.
        PopupGradeDataHelper.getInstance().resetSelectBeanList();
        PopupGradeDataHelper.getInstance().calculatePoetryCount((total) -> {
            if (total > 0) {
                mTvConfirm.setEnabled(true);
                mTvConfirm.setText(String.format("确定（%d首）", total));
            } else {
                mTvConfirm.setEnabled(false);
                mTvConfirm.setText("确定（0首）");
            }
        });
        // Posts the helper's selected list after the reset, so observers receive the cleared
        // filter.
        LiveEventUtils.INSTANCE.get(ChineseSelectBeanEvent.class).post(new ChineseSelectBeanEvent(PopupGradeDataHelper.getInstance().getSelectedBeanList()));
    }

    /**
     * Public entry so code outside the popup can clear all selections, with the same recount and
     * event as the reset button.
     */
    public void resetData() {
        resetSelect();
    }

    /**
     * 防止快速点击
     */
    private static long lastClickTimeStamp = 0L;

    private static boolean isCanClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTimeStamp > 500L) {
            lastClickTimeStamp = now;
            return true;
        }
        return false;
    }
}
