/*
 * Array-backed ImmutableList whose first length slots are the elements; the array is held, not
 * copied, and any slots past length are ignored.
 */
package app.location;

import java.util.Objects;

final class RegularImmutableList extends ImmutableList {
    static final ImmutableList EMPTY;
    final transient Object[] elements;
    private final transient int length;

    static {
        // Zero-length instance that fromArray and emptyList return for empty results.
        EMPTY = new RegularImmutableList(new Object[0], 0);
    }

    RegularImmutableList(Object[] elements, int length) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    final int copyIntoArray(Object[] dst, int offset) {
        // Copies only the first length slots, starting at dst[offset]; dst must hold at least offset + length.
        System.arraycopy(this.elements, 0, dst, offset, this.length);
        return offset + this.length;
    }

    @Override
    final int endOffset() {
        return this.length;
    }

    @Override
    final int startOffset() {
        return 0;
    }

    @Override
    public final Object get(int index) {
        // Checked against length, not the array size, so slots past length can't be read; a null
        // slot fails with NullPointerException.
        Preconditions.checkElementIndex(index, this.length, "index");
        Object obj = this.elements[index];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    final boolean isPartialView() {
        return false;
    }

    @Override
    public final int size() {
        return this.length;
    }

    /**
     * Returns the backing array itself, which may be longer than length.
     */
    @Override
    final Object[] internalArray() {
        return this.elements;
    }
}
