/* Stand-in for Firestore's DocumentReference: a small in-process replacement, not the real library. */
package com.google.firebase.firestore;

import java.util.Map;
import java.util.Objects;

public class DocumentReference {
    final FirebaseFirestore db;
    final String id;
    final String path;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.id = id;
        this.path = collection + "/" + id;
    }

    /** Sends the document at once (also when it does not exist), then on every change of it. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return db.watch(new FirebaseFirestore.Watch() {
            private boolean sent;
            private Map<String, Object> data;

            @Override
            void check() {
                Map<String, Object> now = db.docs.get(path);
                if (sent && Objects.equals(now, data)) return;
                sent = true;
                data = now;
                DocumentSnapshot snapshot = new DocumentSnapshot(id, now);
                post(() -> listener.onEvent(snapshot, null));
            }
        });
    }
}
