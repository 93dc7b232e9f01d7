/* Stand-in for Firestore's EventListener: a small in-process replacement, not the real library. */
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
