/*
 * Declares an empty abstract class that implements ValueConverter and leaves convert to
 * subclasses.
 */
package app.serialization;

public abstract class AbstractValueConverter implements ValueConverter
{
}
