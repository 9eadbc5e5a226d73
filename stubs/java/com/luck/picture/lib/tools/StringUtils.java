// Stand-in for PictureSelector 2.2 com.luck.picture.lib.tools.StringUtils.
package com.luck.picture.lib.tools;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class StringUtils {

    /** Puts drawable on side index (0 left, 1 top, 2 right, 3 bottom) of v. */
    public static void modifyTextViewDrawable(TextView v, Drawable drawable, int index) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        v.setCompoundDrawables(index == 0 ? drawable : null, index == 1 ? drawable : null,
                index == 2 ? drawable : null, index == 3 ? drawable : null);
    }
}
