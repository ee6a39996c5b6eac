package core;

/** Kotlin's Unit under the name the rsa classes use. */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
