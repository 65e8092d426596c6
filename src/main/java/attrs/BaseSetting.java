/*
 * Abstract, bodiless type joining Hilt's view-model component with the entry point for obtaining
 * view-model factories.
 */
package attrs;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class BaseSetting implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent { }
