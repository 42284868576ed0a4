/*
 * A SampleBuffer that also carries a mutable positionUs value next to its contents.
 */
package media.entries;

import media.buffers.SampleBuffer;

public final class TimedBuffer extends SampleBuffer {
    public long positionUs;

    public TimedBuffer(int i) {
        super(i);
    }
}
