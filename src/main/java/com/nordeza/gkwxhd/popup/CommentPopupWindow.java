/*
 * Popup for typing a comment of at most 255 characters, with a live "n/255" counter. An input
 * filter trims or rejects input beyond the limit and shows a toast. A text watcher refreshes the
 * counter after every change. Commit refuses empty text, hands the text to the optional listener,
 * hides the soft keyboard and closes the popup. Cancel and the close area only hide the keyboard
 * and close it.
 */
package com.nordeza.gkwxhd.popup;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;

/**
 * @describe   提交评论弹窗
 */
public class CommentPopupWindow extends BaseGKPopupWindow implements View.OnClickListener {
    private TextView tvCancel;
    private static int MAXLENGTH=255;
    private EditText commentEdit;
    private TextView tvSize;
    private TextView tvCommit;

    private View popupView;
    private View CloseView;
    public CommentPopupWindow(Activity context) {
        super(context);
        setContentView(onCreateContentView());
        commentEdit = (EditText) findViewById(R.id.et_comment);
        tvSize = (TextView) findViewById(R.id.tv_size);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        CloseView = (View) findViewById(R.id.close_view);
        tvCancel.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        CloseView.setOnClickListener(this);
        // The popup window is made focusable so that the EditText can take focus and receive
        // keyboard input.
        getPopupWindow().setFocusable(true);

        initSize();

    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_edittext);
    }


    private void initSize() {
        //设置初始字数为0/MAXLENGTH
        tvSize.setText(updateSize(0));
        //设置EditText最大输入字数
        commentEdit.setFilters(new InputFilter[]{new MaxTextLengthFilter(MAXLENGTH)});
        //输入内容则计算字数
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                //字数变化 更新字数显示
                tvSize.setText(updateSize(s.length()));
            }
        });
    }




    /**
     * For example, updateSize(12) returns "12/255".
     */
    public String updateSize(int size) {
        return size + "/" + MAXLENGTH;
    }

    /**
     * EditText定义输入字数过滤器
     */
    class MaxTextLengthFilter implements InputFilter {

        private int mMaxLength;
        /**
         * Created once per filter and shown again each time input overflows.
         */
        Toast toast;

        public MaxTextLengthFilter(int max) {
            mMaxLength = max;
            toast = Toast.makeText(getContext(), "最多只能输入" + max + "个字符", Toast.LENGTH_SHORT);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 剩余可输入字数 = 最大字数 - (原字数 - 选中的字数)
            int remainCount = mMaxLength - (dest.length() - (dend - dstart));
            // 新添加的字数
            int inputCount = end - start;
            if (remainCount < inputCount) {
                toast.show();
            }
            if (remainCount <= 0) {
                //已达最大限制，返回空字符
                return "";
            } else if (remainCount >= inputCount) {
                // 全部可以添加
                return null;
            } else {
                // 只添加剩余可输入的部分
                return source.subSequence(start, remainCount + start);
            }
        }
    }
    private OnCommitListener onCommitLinstener;

    public interface OnCommitListener{
        public void CommitString(String comment);
    }

    public void setOnCommitListener(OnCommitListener listener){
        onCommitLinstener=listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_view:
            case R.id.tv_cancel:
                onHide(v);
                break;
            case R.id.tv_commit:
                // Only an empty string is refused; text made only of spaces passes and is
                // committed.
                if (commentEdit.getText().toString().length()==0){
                    Toast.makeText(getContext(), "请先输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (onCommitLinstener!=null){
                    // The listener receives the text before the popup is dismissed; without a
                    // listener, commit only closes the popup.
                    onCommitLinstener.CommitString(commentEdit.getText().toString());
                }
                onHide(v);
                break;
        }
    }

    /**
     * The keyboard is hidden using the clicked view's window token, which works because any view
     * in the popup shares that window; dismiss() follows whether or not the service was found.
     */
    public void onHide(View view) {
        //隐藏软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null){
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
        dismiss();
    }
}
