package app.functional;

/**
 * Accepts a value and performs a task on it.
 */
public interface Consumer<Q> {
    
    /**
     * Performs a task on the supplied value.
     * 
     * @param  q  the supplied value.
     */
    void accept(
            final Q q);
    
}
