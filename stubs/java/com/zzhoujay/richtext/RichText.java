// Stand-in for RichText (zzhoujay) com.zzhoujay.richtext.RichText: shows HTML text in a TextView (images in
// the text are not fetched).
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichText {

    private final String source;

    RichText(String source) {
        this.source = source;
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    void into(TextView textView) {
        textView.setText(source == null ? "" : Html.fromHtml(source));
    }
}
