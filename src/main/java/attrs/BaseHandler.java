package attrs;

import contextfix.ContextFix;
import generated.GeneratedComponent;
import managers.RetainedComponentManager;
import managers.ServiceComponentManager;

/**
 * Only gathers application-level interfaces; it declares nothing itself.
 */
public abstract class BaseHandler implements AppInitializer, ContextFix.EntryPoint, RetainedComponentManager.BuilderEntryPoint, ServiceComponentManager.BuilderEntryPoint, GeneratedComponent { }
