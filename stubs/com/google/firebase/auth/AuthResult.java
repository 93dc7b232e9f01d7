/* Stand-in for Firebase's AuthResult: a small in-process replacement, not the real library. */
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
