package l9;

public class j1_2 extends Exception {
    public final w6.f0_2 a;

    public j1_2(w6.f0_2 code) {
        this.a = code;
    }
}
