/*
 * Stand-in for Firebase Authentication (com.google.firebase.auth): a small in-process
 * replacement, not the real library. Sign-in accepts the credential as it is (no server checks
 * it) and makes the current user; the process keeps one instance.
 */
package com.google.firebase.auth;

import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser currentUser;

    /**
     * Works without a FirebaseApp here; Firebase throws while the default app is not initialized.
     */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** null while signed out. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * The user takes the name and picture of the Facebook profile the SDK holds, as the real
     * service copies them from the Facebook account; without a profile both stay null.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        Profile profile = FacebookSdk.isInitialized() ? Profile.getCurrentProfile() : null;
        currentUser = profile == null ? new FirebaseUser(null, null) : new FirebaseUser(profile.getName(), profile.getPictureUri());
        return Tasks.forResult(new AuthResult());
    }

    public void signOut() {
        currentUser = null;
    }
}
