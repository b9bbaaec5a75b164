/*
 * Shows a full-width single-choice list at the bottom of the screen. Its title, cancel text,
 * items, layout and preselected row all travel in the fragment's arguments from newInstance.
 * onCreateView inflates the given layout, and onViewCreated fills the title and list and checks
 * the preselected row. A row tap reports its index to the listener and closes the dialog.
 */
package com.nordeza.gkwxhd.popup;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nordeza.gkwxhd.R;

import java.util.ArrayList;

/**
 * A bottom list of choices (the audio player's sleep timer), the chosen one highlighted; a tap tells the listener.
 */
public class TimerDialog extends DialogFragment {
    /**
     * Kept only in this instance, not in the arguments, so a recreated dialog needs it set again.
     */
    private OnClickListener mListener;
    private ListView listView;

    /**
     * layoutId must contain views with the title, bottom_lib_listView and cancel ids. position is
     * the row checked at start.
     */
    public static TimerDialog newInstance(String title, String cancel, ArrayList<String> items, int layoutId, int position) {
        TimerDialog dialog = new TimerDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("cancel", cancel);
        bundle.putStringArrayList("items", items);
        bundle.putInt("layoutId", layoutId);
        bundle.putInt("position", position);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        // Replaces the window's default background with a transparent one, so only the layout's
        // own drawing shows.
        win.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be requested before the dialog's content is added, which is why it runs here rather
        // than in onViewCreated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(getArguments().getInt("layoutId"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        listView = view.findViewById(R.id.bottom_lib_listView);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice,
                args.getStringArrayList("items")));
        changePosition(args.getInt("position"));
        listView.setOnItemClickListener((parent, row, position, id) -> {
            if (mListener != null) {
                // position is the row's index in items, the same list given to newInstance. The
                // listener runs before the dialog is dismissed.
                mListener.click(position);
            }
            dismiss();
        });
        TextView cancel = view.findViewById(R.id.cancel);
        // Falls back to a fixed label when no cancel text was passed.
        cancel.setText(args.getString("cancel") != null ? args.getString("cancel") : "取消");
        cancel.setOnClickListener(v -> dismiss());
    }

    /** Highlights a choice; only once the view is made. */
    public void changePosition(int position) {
        // In single choice mode, checking a row unchecks the one checked before.
        listView.setItemChecked(position, true);
    }

    public interface OnClickListener {
        void click(int position);
    }
}
