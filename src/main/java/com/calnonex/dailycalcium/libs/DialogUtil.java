/*
 * Shows MaterialDialog popups with a single OK button. popupError uses a fixed "ERROR" title and
 * default styling, while popupMessage takes a caller-supplied title and uses app color resources.
 */
package com.calnonex.dailycalcium.libs;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calnonex.dailycalcium.R;

public class DialogUtil {

    public static void popupError(Context context, String message) {
        new MaterialDialog.Builder(context)
                .title("ERROR")
                .content(message)
                .positiveText("OK")
                .show()
        ;
    }

    /**
     * cancelable(false) means the dialog closes only through OK, not with back or an outside
     * touch.
     */
    public static void popupMessage(Context context, String title, String message) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText("OK")
                .cancelable(false)
                .contentColorRes(R.color.color_mid_bluish)
                .positiveColorRes(R.color.color_pink)
                .titleColorRes(R.color.color_dark_bluish)
                .show()
        ;
    }

}
