/*
 * Tracks a walk through an EmojiNode tree while matching emoji: the current and next node, the
 * depth, the previous code point and a state that starts at 1. reset returns the walk to the root,
 * and shouldSkip decides whether the current node's match is skipped.
 */
package app.emoji;

import java.nio.ByteBuffer;
import java.util.Arrays;

import metadata.MetadataTable;

public final class EmojiProcessorState {
    public final boolean checkVariation;

    public final int[] exceptions;

    public int depth;

    public EmojiNode currentNode;

    public EmojiNode nextNode;

    public final EmojiNode rootNode;

    public int previousCodePoint;

    public int state = 1;

    public EmojiProcessorState(EmojiNode rootNode, boolean checkVariation, int[] exceptions) {
        this.rootNode = rootNode;
        this.currentNode = rootNode;
        this.checkVariation = checkVariation;
        this.exceptions = exceptions;
    }

    public final boolean shouldSkip() {
        EmojiNode emojiNode = this.currentNode;
        EmojiMetadata emojiMetadata = emojiNode.metadata;
        MetadataTable metadataTable = emojiMetadata.table();
        // A zero offset means field 6 is absent, and any non-zero byte there makes the match
        // skipped.
        int offset = metadataTable.getOffset(6);
        if (offset != 0) {
            if (((ByteBuffer) metadataTable.buffer).get(offset + metadataTable.position) != 0) {
                return true;
            }
        }
        if (this.previousCodePoint == 65039) {
            return true;
        }
        // With checkVariation, the match is skipped unless the node's first code point is in
        // exceptions; binarySearch needs exceptions sorted ascending.
        if (this.checkVariation) {
            int[] exceptions = this.exceptions;
            if (exceptions == null) {
                return true;
            }
            if (Arrays.binarySearch(exceptions, emojiNode.metadata.codePointAt(0)) < 0) {
                return true;
            }
        }
        return false;
    }

    public final void reset() {
        // Same values a new instance starts with; previousCodePoint and nextNode are left as they
        // are.
        this.state = 1;
        this.currentNode = this.rootNode;
        this.depth = 0;
    }

}
