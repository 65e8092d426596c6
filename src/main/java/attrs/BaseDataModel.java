package attrs;

import components.RetainedComponent;
import generated.GeneratedComponent;
import managers.ActivityComponentManager;
import managers.RetainedComponentManager;

/**
 * Only gathers retained-component interfaces; it declares nothing itself.
 */
public abstract class BaseDataModel implements RetainedComponent, ActivityComponentManager.BuilderEntryPoint, RetainedComponentManager.LifecycleEntryPoint, GeneratedComponent { }
