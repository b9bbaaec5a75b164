/*
 * A FrameLayout that takes its first inflated child as the content and stacks four built-in pages
 * over it: empty, error, no-network and loading. setStatus stores one of the five int constants,
 * and applyState shows only the matching view and sets the rest to GONE. The page setters create
 * the pages through build if they do not exist yet, so they work before inflation ends, and each
 * returns this for chaining. Taps on the error and no-network pages go to the OnReloadListener.
 */
package com.cytaren.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Wraps a page's content and shows it in one of five states: Success (the content), Empty,
 * Error, No_Network or Loading. Tapping the error or no-network page calls the reload listener.
 */
public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    /**
     * Starts at Success, so the content shows until setStatus is called. A value outside 0-4 would
     * hide every view.
     */
    private int state = Success;
    private View contentView;
    private View loadingPage;
    private LinearLayout emptyPage;
    private ImageView emptyImage;
    private TextView emptyText;
    private LinearLayout errorPage;
    private TextView errorText;
    private LinearLayout networkPage;
    private TextView networkText;
    private TextView errorButton;
    private TextView networkButton;
    private OnReloadListener listener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only child 0 becomes the content. Children are read before build adds the pages, so
        // index 0 still points at the inflated view.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        build();
        applyState();
    }

    private void build() {
        Context context = getContext();
        emptyPage = page();
        emptyImage = new ImageView(context);
        emptyText = label("暂无数据");
        emptyPage.addView(emptyImage);
        emptyPage.addView(emptyText);

        errorPage = page();
        errorText = label("加载失败，点击重试");
        errorPage.addView(errorText);
        errorButton = label("重试");
        errorPage.addView(errorButton);
        // The listener field is read at tap time, so a listener set after build still takes
        // effect. With no listener, a tap does nothing.
        errorPage.setOnClickListener(v -> {
            if (listener != null) listener.onReload(v);
        });

        networkPage = page();
        networkText = label("网络不可用，点击重试");
        networkPage.addView(networkText);
        networkButton = label("重试");
        networkPage.addView(networkButton);
        networkPage.setOnClickListener(v -> {
            if (listener != null) listener.onReload(v);
        });

        LinearLayout loading = page();
        loading.addView(new ProgressBar(context));
        loadingPage = loading;

        // Added after the content, the pages draw above it in the FrameLayout and fill it through
        // their MATCH_PARENT params.
        addView(emptyPage);
        addView(errorPage);
        addView(networkPage);
        addView(loadingPage);
        applyState();
    }

    private LinearLayout page() {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A clickable page consumes touches, so taps on a shown page do not reach the content
        // below. The labels are not clickable, so taps on them fall through to the page and its
        // listener.
        page.setClickable(true);
        return page;
    }

    private TextView label(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void setStatus(int status) {
        this.state = status;
        applyState();
    }

    public int getStatus() {
        return state;
    }

    private void applyState() {
        // Before build, the page fields are null. The stored state is kept and shown once build or
        // onFinishInflate calls this again.
        if (emptyPage == null) return;
        if (contentView != null) contentView.setVisibility(state == Success ? VISIBLE : GONE);
        emptyPage.setVisibility(state == Empty ? VISIBLE : GONE);
        errorPage.setVisibility(state == Error ? VISIBLE : GONE);
        networkPage.setVisibility(state == No_Network ? VISIBLE : GONE);
        loadingPage.setVisibility(state == Loading ? VISIBLE : GONE);
    }

    public LoadingLayout setOnReloadListener(OnReloadListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadingLayout setEmptyImage(int resId) {
        // Building on demand lets a layout created in code, where onFinishInflate never runs, use
        // the setters. In that case no content view is ever set, and applyState skips it.
        if (emptyImage == null) build();
        emptyImage.setImageResource(resId);
        return this;
    }

    public LoadingLayout setEmptyText(String text) {
        if (emptyText == null) build();
        emptyText.setText(text);
        return this;
    }

    public LoadingLayout setNoNetworkText(String text) {
        if (networkText == null) build();
        networkText.setText(text);
        return this;
    }

    public LoadingLayout setErrorText(String text) {
        if (errorText == null) build();
        errorText.setText(text);
        return this;
    }

    /**
     * Replaces the loading page with the given layout.
     */
    /** The label of the retry button on the error and no-network pages. */
    public LoadingLayout setReloadButtonText(String text) {
        if (errorButton == null) build();
        errorButton.setText(text);
        networkButton.setText(text);
        return this;
    }

    /** Text size in sp. */
    public LoadingLayout setReloadButtonTextSize(int size) {
        if (errorButton == null) build();
        errorButton.setTextSize(size);
        networkButton.setTextSize(size);
        return this;
    }

    /** Text colour, a colour resource id. */
    public LoadingLayout setReloadButtonTextColor(int colorRes) {
        if (errorButton == null) build();
        // The resource id is resolved to a colour value through ContextCompat before both labels
        // get it.
        int color = ContextCompat.getColor(getContext(), colorRes);
        errorButton.setTextColor(color);
        networkButton.setTextColor(color);
        return this;
    }

    public LoadingLayout setLoadingPage(int layoutId) {
        if (loadingPage == null) build();
        // The current loading page, whether the built-in one or an earlier replacement, is removed
        // before the new one is added.
        removeView(loadingPage);
        // Passing this as the parent with attachToRoot false lets the layout's root params be read
        // as FrameLayout params without attaching the view here.
        loadingPage = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(loadingPage);
        // A freshly inflated view starts visible, so the state is applied again to show it only
        // while in Loading.
        applyState();
        return this;
    }
}
