/*
 * Declares convert, which takes an object and returns another ValueConverter.
 */
package app.serialization;

public interface ValueConverter
{
	ValueConverter convert(Object paramObject);
}
