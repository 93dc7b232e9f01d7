/* Stand-in for Firestore's DocumentSnapshot: a small in-process replacement, not the real library. */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    final String id;
    /** null when the document does not exist. */
    final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public Long getLong(String field) {
        Object value = data == null ? null : data.get(field);
        return value == null ? null : ((Number) value).longValue();
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : FirebaseFirestore.fromMap(data, valueType);
    }
}
