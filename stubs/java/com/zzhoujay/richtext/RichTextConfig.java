// Stand-in for RichText (zzhoujay) com.zzhoujay.richtext.RichTextConfig (its builder, as from() returns it).
package com.zzhoujay.richtext;

import android.widget.TextView;

public final class RichTextConfig {

    public static final class RichTextConfigBuild {
        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(source);
            richText.into(textView);
            return richText;
        }
    }
}
