/* Stand-in for Firestore's QuerySnapshot: a small in-process replacement, not the real library. */
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {
    private final List<DocumentChange> documentChanges;

    QuerySnapshot(List<DocumentChange> documentChanges) {
        this.documentChanges = documentChanges;
    }

    /** The changes since the previous snapshot of the same listener (all ADDED in the first). */
    public List<DocumentChange> getDocumentChanges() {
        return documentChanges;
    }
}
