package l9;

public class k1_2 extends Exception {
    public final w6.f0_2 a;

    public k1_2(w6.f0_2 code) {
        this.a = code;
    }
}
