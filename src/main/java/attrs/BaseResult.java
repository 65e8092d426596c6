/*
 * Abstract, bodiless type joining the messaging-service injector with Hilt's service component.
 */
package attrs;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import notifications.MessagingServiceComponent;

public abstract class BaseResult implements MessagingServiceComponent, ServiceComponent, GeneratedComponent { }
