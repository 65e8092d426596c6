/*
 * Action type for the hub screen, whose only case here, ShowErrorToast, is a stateless singleton.
 */
package hub.ui;

public interface HubAction {

    /**
     * Any two ShowErrorToast objects are equal and share one constant hash; the private
     * constructor and the static block make instance the only object created here.
     */
    public final class ShowErrorToast implements HubAction {
        public static final ShowErrorToast instance;

        @Override
        public String toString() {
            return "ShowErrorToast";
        }

        @Override
        public int hashCode() {
            return -1242402040;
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
