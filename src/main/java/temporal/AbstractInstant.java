/*
 * Adds field reading and pattern formatting on top of AbstractInstantBase. Each reader passes f()
 * to an accessor obtained from h(), so results depend on both.
 */
package temporal;

import org.joda.time.DateTimeFieldType;
import org.joda.time.e_2;

public abstract class AbstractInstant extends AbstractInstantBase implements e_2 {

    protected AbstractInstant() {
        super();
    }

    public int getFieldValue(DateTimeFieldType dateTimeFieldType) {
        // A null field type is rejected with IllegalArgumentException before any lookup.
        if (dateTimeFieldType == null) {
            throw new IllegalArgumentException("The DateTimeFieldType must not be null");
        }
        return dateTimeFieldType.F(h()).b(f());
    }

    @Override
    public String toString() {
        // Delegates to the base class, which formats with the ISO formatter.
        return super.toString();
    }

    public int getDayOfMonth() {
        return h().n().b(f());
    }

    public int getDayOfYear() {
        return h().D().b(f());
    }

    public int getWeekOfWeekyear() {
        return h().I().b(f());
    }

    public String formatWithPattern(String pattern) {
        // A null pattern falls back to toString, so callers always get a string.
        if (pattern != null) {
            return org.joda.time.format.a_2.c(pattern).g(this);
        } else {
            return this.toString();
        }
    }
}
