/*
 * Declares an abstract base type with no members or behaviour of its own.
 */
package app.navigation2;

public abstract class BaseArgs
{
}
