/*
 * Read-only, random-access list base: subclasses supply size and get, and the queries here, from
 * contains and indexOf to equals, hashCode and iteration, are built on those two calls. Lists come
 * from copyOf or fromArray as a RegularImmutableList over an array, or as the shared empty
 * instance, and subList returns an ImmutableSubList view over the same parent. Each mutator
 * declared here throws UnsupportedOperationException.
 */
package app.location;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    private static final UnmodifiableListIterator EMPTY_LIST_ITERATOR = new ImmutableListIterator(RegularImmutableList.EMPTY, 0);

    ImmutableList() {
    }

    /**
     * Wraps the first numOfElements slots of objects without copying them; a count of zero yields
     * the shared EMPTY instead.
     */
    static ImmutableList fromArray(Object[] objects, int numOfElements) {
        if (numOfElements == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new RegularImmutableList(objects, numOfElements);
    }

    public static ImmutableList copyOf(Collection collection) {
        // An ImmutableCollection is reused through its list view: a partial view, such as an
        // ImmutableSubList, is rebuilt from toArray into a RegularImmutableList, while a full list
        // is returned as is.
        if (collection instanceof ImmutableCollection) {
            ImmutableList asList = ((ImmutableCollection) collection).asList();
            if (asList.isPartialView()) {
                Object[] array = asList.toArray();
                return fromArray(array, array.length);
            }
            return asList;
        }
        // Any other collection is snapshotted with toArray and scanned for nulls first, e.g. [a,
        // null, b] fails with "at index 1" and no list is built.
        Object[] elements = collection.toArray();
        int length = elements.length;
        for (int i = 0; i < length; i++) {
            if (elements[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return fromArray(elements, length);
    }

    public static ImmutableList emptyList() {
        return RegularImmutableList.EMPTY;
    }

    @Override
    @Deprecated
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int index, Collection c) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the next free index, e.g. size 3 at offset 2 fills dst[2..4] and returns 5.
     */
    @Override
    int copyIntoArray(Object[] dst, int offset) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[offset + i] = get(i);
        }
        return offset + size;
    }

    @Override
    public final boolean contains(Object target) {
        return indexOf(target) >= 0;
    }

    /**
     * Equal means same size and pairwise equal elements in order; RandomAccess lists are compared
     * by index, others by walking both iterators, e.g. [a, b] equals a LinkedList of a, b but not
     * [b, a].
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof List) {
                List list = (List) obj;
                int size = size();
                if (size == list.size()) {
                    if (list instanceof RandomAccess) {
                        for (int i = 0; i < size; i++) {
                            if (!Objects.equals(get(i), list.get(i))) {
                                return false;
                            }
                        }
                        return true;
                    }
                    Iterator iterator = iterator();
                    Iterator otherIterator = list.iterator();
                    while (iterator.hasNext()) {
                        if (!otherIterator.hasNext() || !Objects.equals(iterator.next(), otherIterator.next())) {
                            return false;
                        }
                    }
                    return !otherIterator.hasNext();
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Same 31-based formula as the List contract, e.g. an empty list gives 1 and [x] gives 31 +
     * x.hashCode().
     */
    @Override
    public final int hashCode() {
        int size = size();
        int hash = 1;
        for (int i = 0; i < size; i++) {
            hash = (hash * 31) + get(i).hashCode();
        }
        return hash;
    }

    @Override
    public final int indexOf(Object o) {
        // Null is answered with -1 without scanning; otherwise the first element for which
        // o.equals returns true wins.
        if (o == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (o.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    @Deprecated
    public final ImmutableList asList() {
        return this;
    }

    @Override
    public final UnmodifiableIterator unmodifiableIterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (o == null) {
            return -1;
        }
        for (int index = size() - 1; index >= 0; index--) {
            if (o.equals(get(index))) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    @Deprecated
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final UnmodifiableListIterator listIterator(int index) {
        // index may equal size, leaving the cursor after the last element; anything outside
        // 0..size throws. Every empty list shares one iterator.
        Preconditions.checkPositionIndex(index, size(), "index");
        if (isEmpty()) {
            return EMPTY_LIST_ITERATOR;
        }
        return new ImmutableListIterator(this, index);
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        // A full range returns this and an empty one EMPTY; otherwise a view is made, e.g. size 5
        // with subList(1, 3) gives an ImmutableSubList at offset 1 with length 2.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return emptyList();
        }
        return new ImmutableSubList(this, fromIndex, length);
    }
}
