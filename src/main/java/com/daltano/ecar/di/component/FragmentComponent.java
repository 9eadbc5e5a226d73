/*
 * Declares one injection entry point for each of the seven fragment screens. The compiler picks
 * the overload from the static type of the argument, so a fragment must be typed as one of these
 * exact classes to be injected.
 */
package com.daltano.ecar.di.component;

import com.daltano.ecar.ui.buy.fragment.FinancialServiceFragment;
import com.daltano.ecar.ui.choice.fragment.CarPicktureFragment;
import com.daltano.ecar.ui.choice.fragment.ChooseByBrandFragment;
import com.daltano.ecar.ui.choice.fragment.ChooseByConditionFragment;
import com.daltano.ecar.ui.home.HomeFragment;
import com.daltano.ecar.ui.mine.MineFragment;
import com.daltano.ecar.ui.store.ScoreMallFragment;

public interface FragmentComponent {
    void inject(FinancialServiceFragment financialServiceFragment);

    void inject(CarPicktureFragment carPicktureFragment);

    void inject(ChooseByBrandFragment chooseByBrandFragment);

    void inject(ChooseByConditionFragment chooseByConditionFragment);

    void inject(HomeFragment homeFragment);

    void inject(MineFragment mineFragment);

    void inject(ScoreMallFragment scoreMallFragment);
}
