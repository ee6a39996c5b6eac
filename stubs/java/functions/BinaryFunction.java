package functions;

import kotlin.jvm.functions.Function2;

/** Kotlin's Function2 under the name the rsa classes use. */
public interface BinaryFunction extends Function2<Object, Object, Object> {
}
