/*
 * Base class whose reset hook does nothing unless a subclass overrides it.
 */
package survey.ui;

public abstract class ViewBase {
    public void reset() {}
}
