/*
 * Stand-in for TUIKit, the Tencent IM chat UI kit the AI chat is built on: the chat's input row, a text field
 * whose send action hands the text to the chat view; while text is typed it asks its listener for association
 * words and shows them above the field, a click on one sending it.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input.association.AssociationWordsItem;

import java.util.List;

public class InputView extends LinearLayout {
    public interface OnLoadAssociationWordsListCallBack {
        void onLoadAssociationWordsList(List<AssociationWordsItem> list);
    }

    public interface OnInputViewListener {
        void loadAssociationWordsList(String text, OnLoadAssociationWordsListCallBack callBack);

        void onStartGroupMemberSelectActivity();

        void onClickAssociationWordsItem(AssociationWordsItem item);

        void onClickCapture();

        void onExposeAssociationWordsItem(AssociationWordsItem item);

        void onUpdateChatBackground();
    }

    /** Hears the text the player sends. */
    public interface OnSendListener {
        void onSend(String text);
    }

    private final EditText editText;
    private final LinearLayout wordsRow;
    private OnInputViewListener inputViewListener;
    private OnSendListener sendListener;
    private boolean softInputShown;

    public InputView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        wordsRow = new LinearLayout(context);
        addView(wordsRow);
        editText = new EditText(context);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setSingleLine(true);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            String text = editText.getText().toString();
            if (text.isEmpty() || sendListener == null) {
                return false;
            }
            editText.setText("");
            sendListener.onSend(text);
            return true;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputViewListener != null) {
                    inputViewListener.loadAssociationWordsList(s.toString(), list -> showAssociationWords(list));
                }
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> softInputShown = hasFocus);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void showAssociationWords(List<AssociationWordsItem> list) {
        wordsRow.removeAllViews();
        for (AssociationWordsItem item : list) {
            TextView word = new TextView(getContext());
            word.setText(item.getWords());
            word.setOnClickListener(v -> {
                inputViewListener.onClickAssociationWordsItem(item);
                wordsRow.removeAllViews();
                if (sendListener != null) {
                    sendListener.onSend(item.getWords());
                }
            });
            wordsRow.addView(word);
            inputViewListener.onExposeAssociationWordsItem(item);
        }
    }

    public void setOnInputViewListener(OnInputViewListener listener) {
        this.inputViewListener = listener;
    }

    public void setOnSendListener(OnSendListener listener) {
        this.sendListener = listener;
    }

    public boolean isSoftInputShown() {
        return softInputShown;
    }

    public void appendText(String text) {
        editText.append(text);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
        softInputShown = false;
    }

    public void onKeyboardHide() {
        softInputShown = false;
    }
}
