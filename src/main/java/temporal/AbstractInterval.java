/*
 * Base for intervals implementing f_2, with a() read as the start and b() as the end. Containment
 * is half-open: the start is included and the end is excluded. Equality and hashing combine both
 * ends with h(), and toString writes the ISO forms of both ends separated by a slash.
 */
package temporal;

import date.parsing.InstantFormats;

import org.joda.time.f_2;
import org.joda.time.field.d_2;

public abstract class AbstractInterval implements f_2 {
    protected AbstractInterval() {
    }

    protected void validateInterval(long startInstant, long endInstant) {
        // Only an end before the start is rejected; equal instants pass, giving an empty interval.
        if (endInstant < startInstant) {
            throw new IllegalArgumentException("The end instant must be greater than the start instant");
        }
    }

    public boolean containsMillis(long millisInstant) {
        long thisStart = a();
        long thisEnd = b();
        // Example: for start 100 and end 200, 100 is contained but 200 is not.
        return millisInstant >= thisStart && millisInstant < thisEnd;
    }

    public boolean containsNow() {
       // Checks the long that c_2.b() returns against this interval.
       return containsMillis(org.joda.time.c_2.b());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof f_2)) {
            return false;
        }
        f_2 other = (f_2) o;
        // Both ends must match, and d_2.a must accept both h() values.
        return a() == other.a() && b() == other.b()
            && d_2.a(h(), other.h());
    }

    @Override
    public int hashCode() {
        long start = a();
        long end = b();
        // Seeded with 97 and combined with multiplier 31; each long is folded by XORing its
        // halves.
        int result = 97;
        result = 31 * result + (int) (start ^ start >>> 32);
        result = 31 * result + (int) (end ^ end >>> 32);
        result = 31 * result + h().hashCode();
        return result;
    }

    @Override
    public String toString() {
       // The formatter comes from the ISO formatter combined with h(), so both ends are rendered
       // the same way.
       org.joda.time.format.b_2 format = InstantFormats.isoFormatter().o(h());
       // An initial capacity of 48 is room for two formatted instants and the separator before the
       // buffer has to grow.
       StringBuffer buf = new StringBuffer(48);
       format.k(buf, a());
       buf.append('/');
       format.k(buf, b());
       return buf.toString();
    }
}
