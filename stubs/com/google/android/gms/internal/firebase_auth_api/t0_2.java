// Stands in for Firebase Auth's provider checks (com.google.android.gms.internal.firebase_auth_api).
package com.google.android.gms.internal.firebase_auth_api;

import android.content.Context;
import android.os.Bundle;

public class t0_2 {
    /** Whether the app allows Facebook sign-in here: its "facebook_sign_in" meta-data flag. */
    public static boolean c(Context app) {
        Bundle meta = app.getApplicationInfo().metaData;
        return meta != null && meta.getBoolean("facebook_sign_in");
    }
}
