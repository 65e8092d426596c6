/*
 * A single injection method; calling it fills the push service's dependencies from the component.
 */
package notifications;

import com.elteren.teldevik.fcm.MyFirebaseMessagingService;

/**
 * Injects the push service; the service component (attrs.BaseResult) implements it and
 * InjectableMessagingService casts the component to it.
 */
public interface MessagingServiceComponent {
    void inject(MyFirebaseMessagingService service);
}
