package app.renritro;

import com.elteren.teldevik.feature.ixnoria.ui.renritro.RenriTroFragment;

/**
 * Component for injecting dependencies into RenriTroFragment.
 */

public interface FeedInjector {
    void inject(RenriTroFragment fragment);
}
