/*
 * An empty fragment that the fragment component injects through injectFragmentEight.
 */
package B1;

import androidx.fragment.app.Fragment;

public class c_2 extends Fragment {
}
