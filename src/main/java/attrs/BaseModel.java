package attrs;

import activities.ActivityInjector;
import components.ActivityComponent;
import generated.GeneratedComponent;
import main.MainActivityInjector;
import managers.FragmentComponentManager;
import viewmodels.ViewModelFactories;

/**
 * Only gathers activity-level injector and entry-point interfaces. It declares no members, so
 * concrete subclasses implement them all.
 */
public abstract class BaseModel implements MainActivityInjector, ActivityInjector, ActivityComponent, ViewModelFactories.ActivityEntryPoint, FragmentComponentManager.BuilderEntryPoint, GeneratedComponent { }
