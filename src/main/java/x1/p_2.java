package x1;

// An extractor.
public interface p_2 {
}
