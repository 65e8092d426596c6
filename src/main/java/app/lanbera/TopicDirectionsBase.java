/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.lanbera;

public abstract class TopicDirectionsBase {
}
