package t8;

// Handles an incoming message and answers it through reply.
public interface c_2 {
    void k(Object args, l9.a0_2 reply);
}
