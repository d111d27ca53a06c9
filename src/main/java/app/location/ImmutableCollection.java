package app.location;

import java.util.AbstractCollection;

/**
 * Base of the read-only collections; its subclasses say how they are stored.
 */
public abstract class ImmutableCollection extends AbstractCollection {
    /**
     * Package-private, so only classes in this package can subclass it.
     */
    ImmutableCollection() {
    }

    /**
     * An iterator whose remove is not supported.
     */
    public abstract UnmodifiableIterator unmodifiableIterator();

    public abstract ImmutableList asList();

    /**
     * Copies the elements into dst and returns how many were copied.
     */
    abstract int copyIntoArray(Object[] dst, int offset);

    /**
     * True when this is a view into a larger backing array.
     */
    abstract boolean isPartialView();

    abstract int startOffset();

    abstract int endOffset();

    abstract Object[] internalArray();
}
