/* Stand-in for Firebase's AuthCredential: a small in-process replacement, not the real library. */
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
