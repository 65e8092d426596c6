package json;

import com.google.gson.JsonElement;
import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;
import java.util.Objects;

/**
 * A class representing a JSON Primitive value.
 *
 */
public final class JsonPrimitive extends JsonElement {
  /**
   * Never null: every constructor passes its argument through requireNonNull, which throws
   * NullPointerException on null.
   */
  private final Object value;

  public JsonPrimitive(Boolean bool) {
    value = Objects.requireNonNull(bool);
  }

  public JsonPrimitive(Number number) {
    value = Objects.requireNonNull(number);
  }

  public JsonPrimitive(String string) {
    value = Objects.requireNonNull(string);
  }

  /**
   * Returns whether the specified primitive has an integral value, meaning either is an instance of
   * {@link BigInteger}, {@link Long}, {@link Integer}, {@link Short} or {@link Byte}.
   */
  private static boolean isIntegral(JsonPrimitive primitive) {
    // Float, Double and other Number types are not integral here and fall through to the double
    // comparison in equals.
    Object value = primitive.value;
    if (!(value instanceof Number)) {
      return false;
    }
    Number number = (Number) value;
    return number instanceof BigInteger
        || number instanceof Long
        || number instanceof Integer
        || number instanceof Short
        || number instanceof Byte;
  }


  /**
   * Check whether this primitive contains a Number.
   */
  public boolean isNumber() {
    return value instanceof Number;
  }

  /**
   * Check whether this primitive contains a String value.
   */
  public boolean isString() {
    return value instanceof String;
  }

  @Override
  public JsonPrimitive deepCopy() {
    return this;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    JsonPrimitive other = (JsonPrimitive) obj;
    if (value == null) {
      return other.value == null;
    }

    // Integral values compare by long value, so Integer 1 equals Long 1.
    if (isIntegral(this) && isIntegral(other)) {
      return getAsNumber().longValue() == other.getAsNumber().longValue();
    }
    // Mixed or floating numbers compare as doubles, so Integer 1 equals Double 1.0. NaN is made
    // equal to NaN, which == alone would not do.
    if (value instanceof Number && other.value instanceof Number) {
      double a = getAsNumber().doubleValue();
      double b = other.getAsNumber().doubleValue();
      return a ==b || (Double.isNaN(a) && Double.isNaN(b));
    }
    // A String never equals a Number here, even "1" against 1.
    return value.equals(other.value);
  }

  @Override
  public int hashCode() {
    if (value == null) {
      return 31;
    }

    if (isIntegral(this)) {
      long value = getAsNumber().longValue();
      // Same folding as Long.hashCode: the high 32 bits XOR the low 32 bits.
      return (int) (value ^ (value >>> 32));
    }
    if (value instanceof Number) {
      long value = Double.doubleToLongBits(getAsNumber().doubleValue());
      return (int) (value ^ (value >>> 32));
    }
    return value.hashCode();
  }

  /**
   * Returns this element as a boolean value.
   */
  public boolean getAsBoolean() {
    if (isBoolean()) {
      return ((Boolean) value).booleanValue();
    } else { 
      // Non-boolean values go through parseBoolean: "true" in any case gives true, anything else
      // gives false.
      return Boolean.parseBoolean(getAsString());
    }
  }

  /**
   * Returns this element as a number value.
   */
  public Number getAsNumber() {
    if (value instanceof Number) {
      return (Number) value;
    } else if (value instanceof String) {
      String s = (String) value;
      // A string value is returned wrapped as a number rather than rejected. Only a Boolean value
      // reaches the exception.
      return new LazilyParsedNumber(s);
    } else {
      throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }
  }

  /**
   * Returns this element as a string.
   */
  public String getAsString() {
    if (value instanceof String) {
      return (String) value;
    } else if (isNumber()) {
      return getAsNumber().toString();
    } else if (isBoolean()) {
      return ((Boolean) value).toString();
    } else {
      throw new AssertionError("Unexpected value type: " + value.getClass());
    }
  }

  /**
   * Check whether this primitive contains a boolean value.
   */
  public boolean isBoolean() {
    return value instanceof Boolean;
  }
}
