/* Stand-in for Firebase's FacebookAuthProvider: a small in-process replacement, not the real library. */
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", accessToken);
    }
}
