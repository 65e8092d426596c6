/*
 * Supplies an untyped value on demand through a single get method.
 */
package provider;

public interface ValueProvider {
    Object get();
}
