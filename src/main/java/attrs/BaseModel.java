/*
 * Abstract, bodiless type joining the app's activity injectors with Hilt's activity component,
 * view-model factory and fragment-builder entry points; a concrete subclass implements them all.
 */
package attrs;

import activities.ActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;
import main.MainActivityInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseModel implements MainActivityInjector, ActivityInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent { }
