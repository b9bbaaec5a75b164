/*
 * Popup that lays out the tone variants of one base vowel in a horizontal list. The constructor
 * fills vowels from the given item and only then builds the adapter. Picking a row sends that
 * variant string to BtnClick and dismisses the popup. The six base vowels match the items
 * ShurufaInputAdapter marks with image_daosanjiao.
 */
package com.nordeza.gkwxhd.shurufa.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.shurufa.adapter.ShurufaVowelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShurufaVowelItemPopup extends BaseGKPopupWindow {

    private RecyclerView recycler_vowel;

    /**
     * Handed directly to the adapter, so its order is the display order and click positions index
     * into it.
     */
    private List<String> vowels = new ArrayList<>();
    private BtnClick btnClick;


    public ShurufaVowelItemPopup(Context context, String item) {
        super(context);
        setContentView(onCreateContentView());
        recycler_vowel = (RecyclerView) findViewById(R.id.recycler_vowel);
        /**
         *a:āáǎàa
         * o：ōóǒòo
         * u:ūúǔùu
         * e：ēéěèe
         * ü:ǖǘǚǜü
         * i：īíǐìi
         */
        vowels.clear();

        // Each branch adds five entries: four tone-marked forms followed by the bare vowel. For
        // example, "a" gives ā, á, ǎ, à, a at positions 0 to 4. Any other item leaves the list
        // empty, so the popup shows no rows.
        if (item.equals("a")) {
            vowels.add("ā");
            vowels.add("á");
            vowels.add("ǎ");
            vowels.add("à");
            vowels.add("a");
        } else if (item.equals("o")) {
            vowels.add("ō");
            vowels.add("ó");
            vowels.add("ǒ");
            vowels.add("ò");
            vowels.add("o");
        } else if (item.equals("u")) {
            vowels.add("ū");
            vowels.add("ú");
            vowels.add("ǔ");
            vowels.add("ù");
            vowels.add("u");
        } else if (item.equals("e")) {
            vowels.add("ē");
            vowels.add("é");
            vowels.add("ě");
            vowels.add("è");
            vowels.add("e");
        } else if (item.equals("ü")) {
            vowels.add("ǖ");
            vowels.add("ǘ");
            vowels.add("ǚ");
            vowels.add("ǜ");
            vowels.add("ü");
        } else if (item.equals("i")) {
            vowels.add("ī");
            vowels.add("í");
            vowels.add("ǐ");
            vowels.add("ì");
            vowels.add("i");
        }


        // Runs after the list is filled, so the adapter starts with all five variants.
        initAdapter();
    }

    private void initAdapter() {
        // Horizontal, so the five variants sit in a single row.
        recycler_vowel.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        ShurufaVowelAdapter shurufaVowelAdapter = new ShurufaVowelAdapter(vowels);
        recycler_vowel.setAdapter(shurufaVowelAdapter);
        shurufaVowelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A tap with no callback set does nothing, and the popup stays open.
                if (btnClick != null) {
                    // The adapter here has no headers, so the clicked position is the list index
                    // of the chosen variant.
                    btnClick.click(vowels.get(position));
                    dismiss();
                }
            }
        });
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_shurufa_vowel);
    }


    public ShurufaVowelItemPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click(String vowel);
    }
}
