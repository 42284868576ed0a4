/*
 * Puts an EmojiSpan over each matched range, building the SpannableBuilder only when the first
 * span is needed. getSpannable returns that builder, or null if no span was ever applied and none
 * was passed in.
 */
package app.emoji;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import span.SpanWatcher;

public final class SpanApplier implements SpanSource {

    public final SpanWatcher spanWatcher;

    public SpanApplier(SpannableBuilder spannable, SpanWatcher watcher) {
        this.spannable = spannable;
        this.spanWatcher = watcher;
    }

    @Override
    public final boolean applySpan(CharSequence builder, int start, int end, EmojiMetadata emojiMetadata) {
        // With flag bit 4 set no span is added, yet true is still returned.
        if ((emojiMetadata.flags & 4) > 0) {
            return true;
        } else {
            if (spannable == null) {
                // An existing Spannable is wrapped as is, while any other text is first copied
                // into a SpannableString.
                spannable = new SpannableBuilder(builder instanceof Spannable ? (Spannable) builder : new SpannableString(builder));
            }
            // getClass throws NullPointerException here if spanWatcher is null.
            spanWatcher.getClass();
            EmojiSpan span = new EmojiSpan(emojiMetadata);
            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return true;
        }
    }

    public SpannableBuilder spannable;

    @Override
    public final Object getSpannable() {
        return spannable;
    }

}
