package com.nordeza.gkwxhd.ui.weigit;

import com.nordeza.gkwxhd.popup.TimerDialog;

import java.util.ArrayList;

/**
 * The audio player's bottom list of play speeds, the chosen one highlighted.
 */
public class FMSpeedDialog extends TimerDialog {

    public static FMSpeedDialog newInstance(String title, String cancel, ArrayList<String> items, int layoutId, int position) {
        FMSpeedDialog dialog = new FMSpeedDialog();
        dialog.setArguments(TimerDialog.newInstance(title, cancel, items, layoutId, position).getArguments());
        return dialog;
    }
}
