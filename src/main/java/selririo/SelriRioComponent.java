/*
 * A one-method injection contract; whatever implements it supplies SelriRioFragment's dependencies
 * when inject is called.
 */
package selririo;

import com.elteren.teldevik.feature.ixnoria.ui.selririo.SelriRioFragment;

/**
 * Component for injecting dependencies into SelriRioFragment.
 */

public interface SelriRioComponent {
    void inject(SelriRioFragment fragment);
}
