// Stand-in for objectbox-java (not served for Linux Arm): a query on a Box of the in-memory store; with no
// conditions it matches every stored entity, in id order.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.List;

public class Query<T> {
    private final Box<T> box;

    Query(Box<T> box) {
        this.box = box;
    }

    /** The matching entity with the lowest id, or null when none is stored. */
    public T findFirst() {
        List<T> all = box.getAll();
        return all.isEmpty() ? null : all.get(0);
    }
}
