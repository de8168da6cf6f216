// Stands in for the Firebase Firestore instance: b its Context, c a document path, d that document's data.
package com.google.firebase.firestore;

import android.content.Context;

import java.util.Map;

public class FirebaseFirestore {
    public Context b;
    public String c;
    public Map<String, Object> d;
}
