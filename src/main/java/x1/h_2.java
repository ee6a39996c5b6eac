/*
 * An empty Fragment subclass: it adds no fields or methods.
 */
package x1;

import androidx.fragment.app.Fragment;

public class h_2 extends Fragment {
}
