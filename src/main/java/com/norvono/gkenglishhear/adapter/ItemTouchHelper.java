/*
 * Tints the focused child of a RecyclerView while a finger is down and clears the tint when the
 * finger lifts.
 */
package com.norvono.gkenglishhear.adapter;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.norvono.gkenglishhear.R;

class ItemTouchHelper extends RecyclerView.SimpleOnItemTouchListener{

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getAction()==MotionEvent.ACTION_DOWN && rv.getFocusedChild()!=null)
            rv.getFocusedChild().setBackgroundResource(R.color.c_d8e4fb);
        if (e.getAction()==MotionEvent.ACTION_UP && rv.getFocusedChild()!=null)
            rv.getFocusedChild().setBackgroundResource(R.color.transparent);
        // Returning false means it never intercepts, so the child views still receive the touch.
        return false;
    }
}
