// Stands in for the Firebase Firestore instance: its Context, a document path and that document's data.
package com.google.firebase.firestore;

import android.content.Context;

import java.util.Map;

public class FirebaseFirestore {
    public Context context;
    public String path;
    public Map<String, Object> data;
}
