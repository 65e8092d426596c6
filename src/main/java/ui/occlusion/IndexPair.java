/*
 * Declares an immutable holder for two int values, first and second.
 */
package ui.occlusion;

public class IndexPair {
    public final int first;
    public final int second;

    public IndexPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
