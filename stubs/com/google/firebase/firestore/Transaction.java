/* Stand-in for Firestore's Transaction: a small in-process replacement, not the real library. */
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reads the store directly; writes wait in writes until the transaction commits. */
public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore db;
    final Map<String, Map<String, Object>> writes = new LinkedHashMap<>();

    Transaction(FirebaseFirestore db) {
        this.db = db;
    }

    /**
     * Allowed here after a write; Firestore requires every read in a transaction before any write.
     */
    public DocumentSnapshot get(DocumentReference documentRef) {
        return new DocumentSnapshot(documentRef.id, db.docs.get(documentRef.path));
    }

    public Transaction set(DocumentReference documentRef, Object data) {
        writes.put(documentRef.path, FirebaseFirestore.toMap(data));
        return this;
    }

    /** Like the real update, fails (here with a NullPointerException) when the document does not exist. */
    public Transaction update(DocumentReference documentRef, String field, Object value) {
        Map<String, Object> data = new HashMap<>(writes.containsKey(documentRef.path) ? writes.get(documentRef.path) : db.docs.get(documentRef.path));
        data.put(field, FirebaseFirestore.norm(value));
        writes.put(documentRef.path, data);
        return this;
    }
}
