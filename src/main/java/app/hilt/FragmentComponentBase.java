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
    public abstract void injectFragmentOne(u1.f_2 fragmentOne);

    public abstract void injectFragmentTwo(c2.d_2 fragmentTwo);

    public abstract void injectFragmentThree(j2.j_2 fragmentThree);

    public abstract void injectFragmentFour(j2.d_2 fragmentFour);

    public abstract void injectFragmentFive(k1.b_2 fragmentFive);

    public abstract void injectFragmentSix(f1.d_2 fragmentSix);

    public abstract void injectFragmentSeven(j2.f_2 fragmentSeven);

    public abstract void injectFragmentEight(B1.c_2 fragmentEight);

    public abstract void injectFragmentNine(x1.l_2 fragmentNine);

    public abstract void injectFragmentTen(O1.b_2 fragmentTen);

    public abstract void injectFragmentEleven(x1.h_2 fragmentEleven);
}
