// Stand-in for input-mask's MaskedTextChangedListener (library not served here).
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Keeps an EditText in a mask's form. In the format, brackets hold slots ('0' = one digit) and any
 * other character is a literal: "[000] [0000] [0000]" shows 01712345678 as "017 1234 5678".
 */
public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue);
    }

    private final String mMask; // format without brackets: '0' a digit slot, anything else literal
    private final EditText mField;
    private final ValueListener mListener;
    private boolean mFormatting;

    public MaskedTextChangedListener(String format, EditText field, ValueListener listener) {
        mMask = format.replace("[", "").replace("]", "");
        mField = field;
        mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!mFormatting) apply(s.toString());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) apply(mField.getText().toString());
    }

    // Rewrites the field as digits laid into the mask; literals only appear before a further digit
    private void apply(String text) {
        String digits = text.replaceAll("\\D", "");
        StringBuilder shown = new StringBuilder();
        StringBuilder used = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mMask.length() && next < digits.length(); i++) {
            char c = mMask.charAt(i);
            if (c == '0') {
                shown.append(digits.charAt(next));
                used.append(digits.charAt(next++));
            } else {
                shown.append(c);
            }
        }
        if (!shown.toString().equals(text)) {
            mFormatting = true;
            mField.setText(shown);
            mField.setSelection(shown.length());
            mFormatting = false;
        }
        boolean filled = used.length() == mMask.replaceAll("[^0]", "").length();
        mListener.onTextChanged(filled, used.toString());
    }
}
