// Stands in for Play services' base client (com.google.android.gms.common.internal); h() gives the bound service.
package com.google.android.gms.common.internal;

public class a_2 {
    private final Object service;

    public a_2(Object service) {
        this.service = service;
    }

    public Object h() {
        return service;
    }
}
