/*
 * A two-way list iterator over positions 0 to size, where a subclass supplies get(index). The
 * cursor sits between elements: next reads the element at the cursor and then moves forward, while
 * previous moves back and then reads.
 */
package app.location;

import java.util.NoSuchElementException;

/**
 * List iterator over size elements that reads each element through get(index).
 */
abstract class IndexedIterator extends UnmodifiableListIterator {
    private final int size;
    private int position;

    protected IndexedIterator(int size, int position) {
        // The position may equal size. That starts the iterator at the end, where only previous
        // has elements.
        Preconditions.checkPositionIndex(position, size, "index");
        this.size = size;
        this.position = position;
    }

    protected abstract Object get(int index);

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment: from position 0 this returns get(0) and leaves the cursor at 1.
        return get(this.position++);
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement, so a next followed by a previous returns the same element twice.
        return get(--this.position);
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }
}
