/*
 * Declares an abstract TypeBoundReference whose constructor passes its Class straight to the
 * superclass.
 */
package app.serialization;

public abstract class SimpleTypeReference extends TypeBoundReference {
    protected SimpleTypeReference(Class type) {
        super(type);
    }
}
