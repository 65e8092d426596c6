/*
 * Checkout event carrying a single flag, with value semantics: instances are equal exactly when
 * their flags match, and the hash and string form follow the flag.
 */
package app.checkout;

public final class LaunchAddAddressScreen extends CheckoutEvent {
    private final boolean hasExistingOneOff;

    public LaunchAddAddressScreen(boolean hasExistingOneOff) {
        super(null);
        this.hasExistingOneOff = hasExistingOneOff;
    }

    public final boolean getHasExistingOneOff() {
        return this.hasExistingOneOff;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference short-circuits to true; otherwise only another LaunchAddAddressScreen
        // with the same flag compares equal.
        if (this != other) {
            if (other instanceof LaunchAddAddressScreen) {
                LaunchAddAddressScreen screen = (LaunchAddAddressScreen)other;
                if (this.hasExistingOneOff == screen.hasExistingOneOff) {
                    return true;
                }

            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal events hash alike.
        return Boolean.hashCode(this.hasExistingOneOff);
    }

    @Override
    public String toString() {
        return "LaunchAddAddressScreen(hasExistingOneOff=" + this.hasExistingOneOff + ")";
    }
}
