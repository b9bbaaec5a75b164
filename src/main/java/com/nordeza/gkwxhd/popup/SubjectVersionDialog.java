/*
 * Shows a list of SubjectVersionBean names in a dialog fragment pinned to the bottom of the
 * screen, highlights one position and reports taps by index. newInstance packs the title, cancel
 * text, items, layout id and position into the arguments. onCreateView reads them back through
 * initData before inflating; onViewCreated wires the list, the cancel button and the title, and
 * onStart places the window. Every close path goes through the overridden dismiss, which plays a
 * slide-down animation and only then really dismisses.
 */
package com.nordeza.gkwxhd.popup;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.util.AnimationUtils;
import com.cytaren.base.entity.SubjectVersionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表弹窗
 */

public class SubjectVersionDialog extends DialogFragment {
    private String mCancel;
    public BaseAdapter baseAdapter;
    private boolean isAnimation = false;
    private View mRootView;
    private OnClickListener mListener;
    private int layoutId;
    private int itemLayoutId;
    private String mTitle;
    private ArrayList<SubjectVersionBean> items = new ArrayList<>();
    // 初始选中位置
    private int position  = -1;
    private ListView listView;
    private RelativeLayout titleLayout;
    private InnerPopupAdapter fmListAdapter;
    private TextView titleNow;
    private boolean isUP;

    /**
     * Shorter form with no cancel text, so initData falls back to "取消".
     */
    public static SubjectVersionDialog newInstance(String title, ArrayList<SubjectVersionBean> items, int layoutId, int position) {
        return newInstance(title, null, items, layoutId , position);
    }

    /**
     * Data goes into the arguments Bundle because it survives fragment re-creation, which
     * constructor fields would not; the items travel as a Parcelable list.
     */
    public static SubjectVersionDialog newInstance(String title, String cancel, ArrayList<SubjectVersionBean> items, int layoutId,int position) {
        Bundle mBundle = new Bundle();
        mBundle.putString("title", title);
        mBundle.putString("cancel", cancel);
        mBundle.putParcelableArrayList("items", items);
        mBundle.putInt("layoutId", layoutId);
        mBundle.putInt("position", position);

        SubjectVersionDialog dialog = new SubjectVersionDialog();
        dialog.setArguments(mBundle);
        return dialog;
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart, so it is set up here: pinned to the bottom, full width,
        // with a transparent background so only the inflated layout shows.
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);

        win.setBackgroundDrawable(new ColorDrawable(0));

        // Touches that reach the decor view itself, such as taps on the transparent area around
        // the content, are consumed and close the dialog.
        win.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed before the view is returned, because window features must be
        // requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // initData has to run before inflate, since it supplies layoutId, the layout that gets
        // inflated.
        initData();
        mRootView = inflater.inflate(getLayoutID(), container, false);
        AnimationUtils.slideToUp(mRootView);
        return mRootView;
    }

    private void initData() {
        //初始数据
        mTitle = getArguments().getString("title");
        items = getArguments().getParcelableArrayList("items");
        mCancel = getArguments().getString("cancel");
        layoutId = getArguments().getInt("layoutId");
        position = getArguments().getInt("position");
        // newInstance stores no "itemLayoutId" key, so for dialogs built through it getInt returns
        // 0 here.
        itemLayoutId = getArguments().getInt("itemLayoutId");
        setLayoutId(layoutId);
        setItemLayoutId(itemLayoutId);
        // A null or empty cancel text falls back to "取消".
        if (TextUtils.isEmpty(mCancel))
            mCancel = "取消";

    }

    public int getLayoutID() {
        return layoutId;
    }
    public int getItemLayoutID() {
        return itemLayoutId;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = ((ListView) view.findViewById(R.id.bottom_lib_listView));
        // The adapter starts with selection 0, and changePosition moves it to the passed position
        // at once; setSelection then scrolls so that row is in view.
        fmListAdapter = new InnerPopupAdapter(getActivity(), items, 0);
        fmListAdapter.changePosition(position);
        listView.setAdapter(fmListAdapter);
        listView.setSelection(position);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null)
                    mListener.click(position);
                fmListAdapter.changePosition(position);
                dismiss();
            }
        });

        TextView cancel = ((TextView) view.findViewById(R.id.cancel));
        cancel.setText(mCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        titleLayout = (RelativeLayout) view.findViewById(R.id.titleLayout);
        // An empty title hides the whole title bar.
        if (mTitle.equals(""))
            titleLayout.setVisibility(View.GONE);

    }

    /**
     * Works only after onViewCreated has built fmListAdapter; before that the field is still null.
     */
    public void changePosition(int selectedPosi){
        fmListAdapter.changePosition(selectedPosi);

    }

    private void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }
    private void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public void dismiss() {
        // isAnimation makes repeated calls harmless while the slide-down runs: a second call, for
        // example a cancel tap during an outside-tap close, returns at once, and the flag clears
        // only when the animation ends and the real dismiss runs.
        if (isAnimation)
            return;
        isAnimation = true;
        AnimationUtils.slideToDown(mRootView, new AnimationUtils.AnimationListener() {
            @Override
            public void onFinish() {
                isAnimation = false;
                SubjectVersionDialog.super.dismiss();
            }
        });
    }

    public interface OnClickListener {
        void click(int result);
    }

    private static class InnerPopupAdapter extends BaseAdapter {

        class ViewHolder {
            public TextView mTextView;
        }

        private Context mContext;
        private List<SubjectVersionBean> mItemList;
        private LayoutInflater mInflater;
        /**
         * A value of -1 matches no row, so no row is highlighted.
         */
        private int selectedPosition = -1;// 选中的位置

        public InnerPopupAdapter(Context context, List<SubjectVersionBean> itemList, int selected) {
            mContext = context;
            mItemList = itemList;
            selectedPosition = selected;
            mInflater = LayoutInflater.from(context);
        }
        /**
         * notifyDataSetChanged redraws the visible rows, so the highlight moves at once.
         */
        public void changePosition(int posi){
            selectedPosition = posi;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mItemList.size();
        }

        @Override
        public SubjectVersionBean getItem(int position) {
            return mItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // 按选中位置设置条目的选中状态
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are recycled: a new row is inflated from item_fm_special only when no
            // convertView is offered, and its TextView is cached in the row's tag.
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_fm_special, parent, false);
                holder.mTextView = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Both branches are needed because a recycled row keeps the selected state of the row
            // it showed before; with selectedPosition 2, only row 2 ends up selected.
            if (position == selectedPosition) {
                holder.mTextView.setSelected(true);
            } else {
                holder.mTextView.setSelected(false);
            }
            holder.mTextView.setText(getItem(position).getName());
            return convertView;
        }
    }
}
