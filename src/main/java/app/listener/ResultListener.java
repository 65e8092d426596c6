/*
 * Declares a callback that passes a Result, an empty nested interface, to onResult.
 */
package app.listener;

public interface ResultListener {
  interface Result {

  }

  void onResult(Result result);
}
