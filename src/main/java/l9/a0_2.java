package l9;

public interface a0_2 extends t8.b_2 {
}
