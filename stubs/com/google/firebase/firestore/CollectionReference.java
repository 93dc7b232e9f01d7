/* Stand-in for Firestore's CollectionReference: a small in-process replacement, not the real library. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.UUID;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore db, String collection) {
        super(db, collection);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(db, collection, documentPath);
    }

    /** Stores the object (a map, or a bean converted through its getters) under a new random id. */
    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        db.commit(Collections.singletonMap(ref.path, FirebaseFirestore.toMap(data)));
        // Completes at once here; Firestore's task completes when the backend accepts the write.
        return Tasks.forResult(ref);
    }
}
