/*
 * Base for instant-like types implementing e_2. It supplies ordering, equality, hashing, zone
 * lookup, conversion to DateTime and ISO-formatted strings, all computed from the values f() and
 * h() return.
 */
package temporal;

import date.parsing.InstantFormats;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.e_2;
import org.joda.time.field.d_2;

public abstract class AbstractInstantBase implements e_2 {
    protected AbstractInstantBase() {
    }

    public int compareInstant(e_2 other) {
       // The same reference compares as 0 without reading the other instant.
       if (this != other) {
           long thatMillis = other.f();
           long thisMillis = f();

           // An explicit three-way comparison avoids the overflow that subtracting two longs and
           // casting could cause.
           if (thisMillis == thatMillis) {
               return 0;
           }

           if (thisMillis < thatMillis) {
               return -1;
           }

           return 1;
       }
       return 0;
    }

    public DateTimeZone getZone() {
        return h().k();
    }

    @Override
    public int compareTo(Object object) {
        // An argument that is not an e_2 fails the cast with ClassCastException.
        return this.compareInstant((e_2)object);
    }


    public boolean isBeforeMillis(long millis) {
        return f() < millis;
    }

    @Override
    public boolean equals(Object o) {
        // Equality requires matching f() values and that d_2.a accepts both h() values; anything
        // not implementing e_2 is unequal.
        if (this == o) return true;
        if (!(o instanceof e_2)) return false;
        e_2 other = (e_2) o;
        return f() == other.f() && d_2.a(h(), other.h());
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit f() into 32 bits by XORing its halves, then adds the hash of h(), so
        // equal instants hash alike.
        return (int) (f() ^ f() >>> 32) + h().hashCode();
    }

    public boolean isBefore(e_2 other) {
        // Reduces the other instant to a long through c_2.g and compares it against f().
        return isBeforeMillis(org.joda.time.c_2.g(other));
    }

    public DateTime toDateTime(DateTimeZone zone) {
        // Keeps the same f() value but builds the DateTime under a chronology derived from h() and
        // the requested zone.
        org.joda.time.a_2 chronology = org.joda.time.c_2.c(h()).H(zone);
        return new DateTime(f(), chronology);
    }

    @Override
    public String toString() {
        // Formats through the ISO formatter from InstantFormats.
        return InstantFormats.isoFormatter().g(this);
    }
}
