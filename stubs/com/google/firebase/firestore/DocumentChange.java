/* Stand-in for Firestore's DocumentChange: a small in-process replacement, not the real library. */
package com.google.firebase.firestore;

public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    private final QueryDocumentSnapshot document;
    private final Type type;
    private final int newIndex;

    DocumentChange(QueryDocumentSnapshot document, Type type, int newIndex) {
        this.document = document;
        this.type = type;
        this.newIndex = newIndex;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }

    public Type getType() {
        return type;
    }

    /** Index in the result once this change is applied; -1 for REMOVED. */
    public int getNewIndex() {
        return newIndex;
    }
}
