/* Stand-in for Firestore's QuerySnapshot: a small in-process replacement, not the real library. */
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {
    private final List<DocumentChange> documentChanges;
    private final int size;

    QuerySnapshot(List<DocumentChange> documentChanges, int size) {
        this.documentChanges = documentChanges;
        this.size = size;
    }

    /** The number of documents in the query's result. */
    public int size() {
        return size;
    }

    /** The changes since the previous snapshot of the same listener (all ADDED in the first). */
    public List<DocumentChange> getDocumentChanges() {
        return documentChanges;
    }
}
