/*
 * Event type for the hub screen, whose only case here is a singleton ShowErrorToast.
 */
package hub.ui;

public interface HubEvent {

    /**
     * This is a separate class from HubAction.ShowErrorToast, so its instanceof check never
     * matches that one; any two of these are equal and share one constant hash.
     */
    public final class ShowErrorToast implements HubEvent {
        public static final ShowErrorToast instance;

        @Override
        public String toString() {
            return "ShowErrorToast";
        }

        @Override
        public int hashCode() {
            return -2130626619;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return other instanceof ShowErrorToast;
            } else {
                return true;
            }
        }

        private ShowErrorToast() {  }

        static {
            ShowErrorToast toast = new ShowErrorToast();
            instance = toast;
        }
    }
}
