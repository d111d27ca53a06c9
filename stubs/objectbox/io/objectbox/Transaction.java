// Stand-in for objectbox-java (not served for Linux Arm): the transaction a Cursor is made for. The
// in-memory BoxStore runs each transaction under its lock (see BoxStore.inTx), so this only ties a cursor
// to its store.
package io.objectbox;

/**
 * Unlike the library's Transaction, this has no commit or abort.
 */
public class Transaction {
    final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }
}
