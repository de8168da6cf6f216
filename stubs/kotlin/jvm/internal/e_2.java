// Stands in for the Kotlin stdlib's class reference (kotlin.jvm.internal); a is the Java class.
package kotlin.jvm.internal;

public class e_2 {
    public final Class<?> a;

    public e_2(Class<?> a) {
        this.a = a;
    }
}
