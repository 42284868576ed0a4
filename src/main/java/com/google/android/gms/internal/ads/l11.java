package com.google.android.gms.internal.ads;

import java.util.ListIterator;
import java.util.NoSuchElementException;

// Read-only list iterator over the positions [0, H); I is the current position.
public abstract class l11 extends h41 implements ListIterator {
    public final int H;
    /**
     * The cursor sits between elements and is moved only by next and previous, which keep it
     * within 0..H.
     */
    public int I;

    public l11(int size, int index) {
        super(0);
        nu0.M(index, size);
        this.H = size;
        this.I = index;
    }

    /**
     * Called only after the range check, so index is always in [0, H).
     */
    public abstract Object d(int index);

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        // b always throws, so the next statement is never reached.
        b(obj);
        throw null;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.I < this.H;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.I > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // With H=3 and I=2, this returns d(2) and leaves I=3, after which hasNext is false.
        int i = this.I;
        this.I = i + 1;
        return d(i);
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.I;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Decrementing first means previous returns the element just before the cursor, so I=1
        // returns d(0) and leaves I=0.
        int i = this.I - 1;
        this.I = i;
        return d(i);
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // At the start this yields -1, as ListIterator requires.
        return this.I - 1;
    }

    public final void b(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final void c(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        c(obj);
        throw null;
    }
}
