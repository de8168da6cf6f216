// Stands in for Firestore's utilities (com.google.firebase.firestore.util): a gRPC status as a failure.
package com.google.firebase.firestore.util;

import com.google.firebase.firestore.FirebaseFirestoreException;
import io.grpc.Status;

public final class Util {
    /** The failure for a status, under the code of the same name. */
    public static FirebaseFirestoreException exceptionFromStatus(Status status) {
        FirebaseFirestoreException.Code code = FirebaseFirestoreException.Code.valueOf(status.getCode().name());
        return new FirebaseFirestoreException("Failed with code " + code, code, null);
    }
}
