/*
 * An empty fragment; the component injects it through injectFragmentFour.
 */
package j2;

import androidx.fragment.app.Fragment;

public class d_2 extends Fragment {
}
