// Stand-in for the Kotlin runtime's captured-variable holder (kotlin.jvm.internal.Ref.ObjectRef) under its shrunk
// name: one mutable value, b.
package nl;

public final class u_2<T> {
    public T b;
}
