/*
 * Window of length elements starting at offset inside a parent list, read through the parent
 * rather than an array of its own. A nested subList is translated back to the parent, e.g. a view
 * at offset 3 of length 4 maps subList(1, 3) to parent.subList(4, 6), so a view of a view reads
 * straight from the parent.
 */
package app.location;

final class ImmutableSubList extends ImmutableList {
    final transient int length;
    final transient int offset;
    final ImmutableList parentList;

    ImmutableSubList(ImmutableList parentList, int offset, int length) {
        this.parentList = parentList;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
        ImmutableList immutableList = this.parentList;
        int offset = this.offset;
        return immutableList.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    final int endOffset() {
        return this.parentList.startOffset() + this.offset + this.length;
    }

    /**
     * Offsets are measured from the parent's own start, so they line up with the parent's internal
     * array.
     */
    @Override
    final int startOffset() {
        return this.parentList.startOffset() + this.offset;
    }

    @Override
    public final Object get(int index) {
        // Checked against this view's length before shifting, e.g. get(2) on the view above reads
        // parent.get(5).
        Preconditions.checkElementIndex(index, this.length, "index");
        return this.parentList.get(index + this.offset);
    }

    @Override
    final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    final Object[] internalArray() {
        return this.parentList.internalArray();
    }
}
