// Stands in for the Firebase Auth sign-in service (com.google.firebase.auth); a is its app. Signs no one in.
package com.google.firebase.auth;

import android.content.Context;

public class FirebaseAuth {
    public Context a;
}
