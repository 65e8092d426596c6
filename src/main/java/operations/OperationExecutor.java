package operations;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * execute is a Kotlin suspend function seen from Java. It takes a Continuation and returns Object,
 * either the result or a suspension marker.
 */
public interface OperationExecutor {
  /**
   * Executes an operation or a number of dependent operations.
   *
   * @param operations the list of operation models for execution
   */
  Object execute(List<? extends OperationModel> operations, Continuation<? super MessageEvent> continuation) throws Exception;
  
  /**
   * Returns available operations types.
   *
   * @return the available operations types
   */
  List<String> getOperations();
}
