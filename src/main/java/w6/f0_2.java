package w6;

public enum f0_2 {
    UNKNOWN, UNAVAILABLE
}
