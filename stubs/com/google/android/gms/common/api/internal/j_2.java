// Stands in for Play services' remote call (com.google.android.gms.common.api.internal): run on a client, completing a task source.
package com.google.android.gms.common.api.internal;

public interface j_2 {
    void accept(Object client, Object source);
}
