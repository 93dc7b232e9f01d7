/* Stand-in for Firestore's ListenerRegistration: a small in-process replacement, not the real library. */
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** Stops the listener; callbacks already posted but not yet run are dropped. */
    void remove();
}
