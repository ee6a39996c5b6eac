/*
 * Declares the fragment component built by MainApplication.fragmentComponent, with one
 * member-injection method per fragment class. Each method takes that exact type, so same-named
 * classes in different packages get separate methods. The fragments shown call their method first
 * thing in onCreateView and keep the component, which Hilt's fragment view model factory reads
 * through the FragmentEntryPoint.
 */
package app.hilt;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component's members, as AppComponentImpl overrides them; Hilt's view model factories
 * reach it through the fragment.
 */
public abstract class FragmentComponentBase
        implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    public abstract void injectRecommendFragment(u1.RecommendFragment recommendFragment);

    public abstract void injectTypeFragment(c2.TypeFragment typeFragment);

    public abstract void injectFragmentThree(j2.j_2 fragmentThree);

    public abstract void injectFragmentFour(j2.d_2 fragmentFour);

    public abstract void injectLoginFragment(k1.LoginFragment loginFragment);

    public abstract void injectFragmentSix(f1.d_2 fragmentSix);

    public abstract void injectFragmentSeven(j2.f_2 fragmentSeven);

    public abstract void injectFragmentEight(B1.c_2 fragmentEight);

    public abstract void injectFragmentNine(x1.l_2 fragmentNine);

    public abstract void injectMineFragment(O1.MineFragment mineFragment);

    public abstract void injectFragmentEleven(x1.h_2 fragmentEleven);
}
