// Stand-in for a Firebase Auth internal class; here a user name and password taken from a URI.
package com.google.android.gms.internal.firebase_auth_api;

public class l0_2 {
    public final String user;
    public final String password;

    public l0_2(String user, String password) {
        this.user = user;
        this.password = password;
    }
}
