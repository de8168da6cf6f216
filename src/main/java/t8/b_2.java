package t8;

// Receives the reply to a sent message.
public interface b_2 {
    void f(Object reply);
}
