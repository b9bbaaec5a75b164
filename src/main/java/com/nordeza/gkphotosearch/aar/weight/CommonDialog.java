/*
 * Inflates one layout and wires its two buttons to an OnClickBottomListener. The setters fill in
 * the texts and return the dialog, so calls can be chained before show(). The buttons only report
 * clicks; closing the dialog is left to the listener.
 */
package com.nordeza.gkphotosearch.aar.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordeza.gkphotosearch.aar.R;

/** A title, a message and one or two buttons. */
public class CommonDialog extends Dialog {
    private final ImageView image;
    /**
     * All looked up in the constructor, so the layout must contain each of these ids.
     */
    private final TextView title, message, negtive, positive;
    private OnClickBottomListener listener;

    public CommonDialog(Context context) {
        super(context);
        setContentView(R.layout.gk_common_dialog);
        image = findViewById(R.id.image);
        title = findViewById(R.id.title);
        message = findViewById(R.id.message);
        negtive = findViewById(R.id.negtive);
        positive = findViewById(R.id.positive);
        // Clicks made before a listener is set are ignored.
        negtive.setOnClickListener(v -> { if (listener != null) listener.onNegtiveClick(); });
        positive.setOnClickListener(v -> { if (listener != null) listener.onPositiveClick(); });
    }

    /**
     * Returns nothing, so it cannot sit inside a chain of the other setters.
     */
    public void setImageVisible(int visibility) { image.setVisibility(visibility); }

    /**
     * Java prefers this String overload over Dialog's own setTitle(CharSequence), so a string
     * argument sets the text view, not the window title.
     */
    public CommonDialog setTitle(String text) { title.setText(text); return this; }

    public CommonDialog setMessage(String text) { message.setText(text); return this; }

    public CommonDialog setNegtive(String text) { negtive.setText(text); return this; }

    public CommonDialog setPositive(String text) { positive.setText(text); return this; }

    /** One button only: the negative one is hidden. */
    public CommonDialog setSingle(boolean single) {
        // The positive button stays visible either way.
        negtive.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
