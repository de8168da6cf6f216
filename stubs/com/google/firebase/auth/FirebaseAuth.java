// Stands in for the Firebase Auth sign-in service (com.google.firebase.auth), with its app's context. Signs no one in.
package com.google.firebase.auth;

import android.content.Context;

public class FirebaseAuth {
    public Context applicationContext;
}
