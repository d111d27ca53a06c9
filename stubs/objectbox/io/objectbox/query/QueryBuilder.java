// Stand-in for objectbox-java (not served for Linux Arm): builds a query on a Box. The app only builds
// unconditioned queries (query().build().findFirst()).
package io.objectbox.query;

import io.objectbox.Box;

public class QueryBuilder<T> {
    private final Box<T> box;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public Query<T> build() {
        return new Query<>(box);
    }
}
