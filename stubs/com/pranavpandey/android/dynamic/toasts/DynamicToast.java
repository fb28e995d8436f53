// Stand-in for the dynamic-toasts library, which no registry here serves: a plain Android toast.
package com.pranavpandey.android.dynamic.toasts;

import android.content.Context;
import android.widget.Toast;

public final class DynamicToast {
    private DynamicToast() {
    }

    public static Toast makeSuccess(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
