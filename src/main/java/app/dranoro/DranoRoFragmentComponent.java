/*
 * Declares the method a DI component implements to fill DranoRoFragment's dependencies.
 */
package app.dranoro;

import com.elteren.teldevik.feature.ixnoria.ui.dranoro.DranoRoFragment;

/**
 * Component for injecting dependencies into DranoRoFragment.
 */

public interface DranoRoFragmentComponent {
    void inject(DranoRoFragment fragment);
}
