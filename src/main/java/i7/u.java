package i7;

public final class u {
    // The failure for a code.
    public static w6.g0 g(w6.f0_2 code) {
        return new w6.g0("Failed with code " + code, code, null);
    }
}
