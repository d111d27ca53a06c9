/*
 * Index-based iterator over an ImmutableList: IndexedIterator tracks the cursor within the list's
 * size and calls get for each position.
 */
package app.location;

final class ImmutableListIterator extends IndexedIterator {
    private final ImmutableList list;

    ImmutableListIterator(ImmutableList list, int index) {
        super(list.size(), index);
        this.list = list;
    }

    @Override
    protected final Object get(int index) {
        return this.list.get(index);
    }
}
