package attrs;

import components.ServiceComponent;
import generated.GeneratedComponent;
import services.ServiceInjector;

/**
 * Only gathers service-level interfaces; it declares nothing itself.
 */
public abstract class BaseResult implements ServiceInjector, ServiceComponent, GeneratedComponent { }
