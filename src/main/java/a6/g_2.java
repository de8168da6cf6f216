package a6;

public interface g_2 {
    Object apply(Object input);
}
