/*
 * Declares the UI event type with one case, ShowErrorToast. It is a singleton that is equal to any
 * ShowErrorToast, has a fixed hash and uses its own name as its string.
 */
package app.settings.customermode;

public interface UiEvent {
   public static final class ShowErrorToast implements UiEvent {
      public static final ShowErrorToast INSTANCE = new ShowErrorToast();

      private ShowErrorToast() {
      }

      public boolean equals(Object other) {
         return this == other || (other instanceof ShowErrorToast && true);
      }

      public int hashCode() {
         return -1212884775;
      }

      public String toString() {
         return "ShowErrorToast";
      }
   }
}
