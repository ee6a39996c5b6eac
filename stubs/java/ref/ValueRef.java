package ref;

/** Kotlin's Ref.ObjectRef under the name the rsa classes use (whose field is "element" there). */
public final class ValueRef {
    public Object value;
}
