/*
 * Stand-in for Firestore's Query: a small in-process replacement, not the real library.
 * Results are ordered by the orderBy field (documents without it are left out), then by id.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String collection;
    private String field;
    private Direction direction = Direction.ASCENDING;
    private DocumentSnapshot end;
    private long last = -1;

    Query(FirebaseFirestore db, String collection) {
        this.db = db;
        this.collection = collection;
    }

    private Query copy() {
        Query q = new Query(db, collection);
        q.field = field;
        q.direction = direction;
        q.end = end;
        q.last = last;
        return q;
    }

    public Query orderBy(String field, Direction direction) {
        Query q = copy();
        q.field = field;
        q.direction = direction;
        return q;
    }

    public Query limitToLast(long limit) {
        Query q = copy();
        q.last = limit;
        return q;
    }

    public Query endBefore(DocumentSnapshot snapshot) {
        Query q = copy();
        q.end = snapshot;
        return q;
    }

    /**
     * Sends the current result at once as ADDED changes, then every change of the result:
     * REMOVED first, then ADDED and MODIFIED with their index in the new result.
     */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return db.watch(new FirebaseFirestore.Watch() {
            private List<QueryDocumentSnapshot> sent;

            @Override
            void check() {
                List<QueryDocumentSnapshot> now = result();
                List<DocumentChange> changes = new ArrayList<>();
                if (sent != null)
                    for (QueryDocumentSnapshot d : sent)
                        if (find(now, d.id) == null) changes.add(new DocumentChange(d, DocumentChange.Type.REMOVED, -1));
                for (int i = 0; i < now.size(); i++) {
                    QueryDocumentSnapshot d = now.get(i);
                    QueryDocumentSnapshot old = sent == null ? null : find(sent, d.id);
                    if (old == null) changes.add(new DocumentChange(d, DocumentChange.Type.ADDED, i));
                    else if (!old.data.equals(d.data)) changes.add(new DocumentChange(d, DocumentChange.Type.MODIFIED, i));
                }
                if (sent != null && changes.isEmpty()) return;
                sent = now;
                QuerySnapshot snapshot = new QuerySnapshot(changes, now.size());
                post(() -> listener.onEvent(snapshot, null));
            }
        });
    }

    private static QueryDocumentSnapshot find(List<QueryDocumentSnapshot> docs, String id) {
        for (QueryDocumentSnapshot d : docs) if (d.id.equals(id)) return d;
        return null;
    }

    /** Called under the store's lock. */
    private List<QueryDocumentSnapshot> result() {
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        String prefix = collection + "/";
        for (Map.Entry<String, Map<String, Object>> e : db.docs.entrySet())
            if (e.getKey().startsWith(prefix) && (field == null || e.getValue().containsKey(field)))
                docs.add(new QueryDocumentSnapshot(e.getKey().substring(prefix.length()), e.getValue()));
        docs.sort(this::compare);
        if (end != null) docs.removeIf(d -> compare(d, end) >= 0);
        // Without an orderBy field this still keeps the last documents by id, unlike Firestore,
        // which rejects limitToLast queries lacking orderBy.
        if (last >= 0 && docs.size() > last) docs = new ArrayList<>(docs.subList(docs.size() - (int) last, docs.size()));
        return docs;
    }

    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        int c = field == null ? 0 : compareValues(a.data.get(field), b.data.get(field));
        if (direction == Direction.DESCENDING) c = -c;
        // Ties fall back to ascending id even for DESCENDING, unlike Firestore, whose implicit id
        // order follows the last orderBy's direction.
        return c != 0 ? c : a.id.compareTo(b.id);
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        if (a instanceof Number && b instanceof Number)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        // Values of different types, such as a string and a number, throw ClassCastException here,
        // unlike Firestore, which orders them by type first.
        return ((Comparable<Object>) a).compareTo(b);
    }
}
