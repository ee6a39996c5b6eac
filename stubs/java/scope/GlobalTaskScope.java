package scope;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/** kotlinx's GlobalScope under the name the rsa classes use. */
public final class GlobalTaskScope {
    public static final CoroutineScope INSTANCE = GlobalScope.INSTANCE;

    private GlobalTaskScope() {
    }
}
