/*
 * An empty fragment; injectFragmentThree of the fragment component takes it.
 */
package j2;

import androidx.fragment.app.Fragment;

public class j_2 extends Fragment {
}
