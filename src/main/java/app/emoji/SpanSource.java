/*
 * Contract for spanning a matched range and returning the accumulated result.
 */
package app.emoji;

public interface SpanSource {
    boolean applySpan(CharSequence charSequence, int start, int end, EmojiMetadata emojiMetadata);

    Object getSpannable();
}
