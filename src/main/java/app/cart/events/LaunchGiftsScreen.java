/*
 * Immutable item carrying reward points and an order total, with equality, hashing and text form
 * all based on those two values.
 */
package app.cart.events;

public final class LaunchGiftsScreen implements CartAdapterItem {

    private final int points;

    private final double orderTotal;

    public LaunchGiftsScreen(int points, double orderTotal) {
        this.points = points;
        this.orderTotal = orderTotal;
    }

    public final double getOrderTotal() {
        return orderTotal;
    }


    public final int getPoints() {
        return points;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LaunchGiftsScreen)) return false;
        LaunchGiftsScreen that = (LaunchGiftsScreen) obj;
        if (points != that.points) return false;
        // Double.compare counts NaN as equal to itself and tells 0.0 apart from -0.0, which agrees
        // with Double.hashCode below.
        return Double.compare(orderTotal, that.orderTotal) == 0;
    }

    @Override
    public int hashCode() {
        // Example: points 2 and orderTotal 0.0 give 2 * 31 + 0 = 62.
        return Integer.hashCode(points) * 31 + Double.hashCode(orderTotal);
    }

    @Override
    public String toString() {
        return "LaunchGiftsScreen(points=" + points + ", orderTotal=" + orderTotal + ")";
    }
}
