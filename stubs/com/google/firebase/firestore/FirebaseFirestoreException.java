/* Stand-in for FirebaseFirestoreException: a small in-process replacement, not the real library. */
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
}
