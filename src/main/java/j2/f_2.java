/*
 * An empty fragment that the fragment component injects via injectFragmentSeven.
 */
package j2;

import androidx.fragment.app.Fragment;

public class f_2 extends Fragment {
}
