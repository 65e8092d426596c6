/*
 * Declares a two-part callback: one method for the chosen action and one for when it is dismissed.
 */
package app.callbacks;

public interface ActionCallback {
   void onAction();

   void onDismiss();
}
