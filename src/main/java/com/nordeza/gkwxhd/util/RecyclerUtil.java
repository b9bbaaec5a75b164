/*
 * Sets a RecyclerView's layout manager, or adds a SpacesItemDecoration whose spacing and colour
 * are read from resource ids.
 */
package com.nordeza.gkwxhd.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;

/** Sets up a list: its layout manager, or its item spacing from dimension and colour resources. */
public class RecyclerUtil {

    public static void configRecycleView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        // This tells the list that item changes never resize the list itself, so adapter updates
        // skip a full relayout.
        recyclerView.setHasFixedSize(true);
    }

    public static void configRecyCleViewItemDecoration(RecyclerView recyclerView, int leftRightDimen, int topBottomDimen, int colorRes) {
        // A vertical LinearLayoutManager is supplied only when none is set yet; a manager set
        // earlier is kept.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        // The dimension ids are turned into whole pixels before the decoration gets them.
        recyclerView.addItemDecoration(new SpacesItemDecoration(
                recyclerView.getResources().getDimensionPixelSize(leftRightDimen),
                recyclerView.getResources().getDimensionPixelSize(topBottomDimen),
                recyclerView.getResources().getColor(colorRes)));
    }
}
