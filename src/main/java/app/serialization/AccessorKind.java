/*
 * Declares seven enum constants, running from GETTER through NONE to ALL.
 */
package app.serialization;

public enum AccessorKind
{
	GETTER,
	SETTER,
	CREATOR,
	FIELD,
	IS_GETTER,
	NONE,
	ALL
}
