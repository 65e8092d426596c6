/*
 * Declares clearOldestOverLimit, which takes a Continuation in the form a Kotlin suspend function
 * has from Java, and a NotificationLimits singleton whose getter returns the fixed cap 49.
 */
package app.notifications.limit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NotificationLimiter {

    final class NotificationLimits {
        public static final NotificationLimits INSTANCE = new NotificationLimits();
        private static final int maxNumberOfNotifications = 49;

        private NotificationLimits() {}

        public final int getMaxNumberOfNotifications() {
            return maxNumberOfNotifications;
        }
    }

    Object clearOldestOverLimit(int limit, Continuation<? super Unit> continuation);
}
