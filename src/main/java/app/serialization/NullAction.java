/*
 * Declares five enum constants: SET, SKIP, FAIL, AS_EMPTY and DEFAULT.
 */
package app.serialization;

public enum NullAction
{
	SET,
	SKIP,
	FAIL,
	AS_EMPTY,
	DEFAULT;
}
