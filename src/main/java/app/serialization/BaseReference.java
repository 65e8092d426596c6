/*
 * Declares an empty abstract subclass of ObjectReference that leaves every abstract method to
 * subclasses.
 */
package app.serialization;

public abstract class BaseReference extends ObjectReference
{
}
