/*
 * Host callbacks: query receives the submitted text and productCode the chosen product;
 * clearSelection takes nothing.
 */
package listeners;

/**
 * What a search screen does with a submitted query, a picked product and a tap on the cart icon.
 */
public interface SearchListener {
    void onSearchSubmitted(String query);

    void onProductSelected(String productCode);

    void clearSelection();
}
