/*
 * Gives a size and an item for each integer index.
 */
package app.layout;

public interface IndexedSource {
    int sizeAt(int index);
    Object itemAt(int index);
}
