package app.location;

/**
 * Index checks for the immutable lists; each throws IndexOutOfBoundsException naming the index.
 */
final class Preconditions {
    private Preconditions() {
    }

    /**
     * An element index must be in [0, size).
     */
    static int checkElementIndex(int index, int size, String desc) {
        // Returns the index so a caller can check and use it in one expression.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(desc + " (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    /**
     * A position index may also equal size.
     */
    static int checkPositionIndex(int index, int size, String desc) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(desc + " (" + index + ") must be in [0, " + size + "]");
        }
        return index;
    }

    static void checkPositionIndexes(int start, int end, int size) {
        // Empty ranges pass: with size 5, (5, 5) is accepted and (3, 2) throws.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("range [" + start + ", " + end + ") must be within [0, " + size + "]");
        }
    }
}
