/*
 * Exposes one shared composable lambda through a singleton; the static initializer creates it once
 * from TopicLambdaContent under key -1552470197.
 */
package app.lanbera;

import runtime.ComposableLambdas;

import kotlin.jvm.functions.Function2;

public final class TopicUiComposables {
   public static final TopicUiComposables INSTANCE = new TopicUiComposables();
   public static Function2 topicLambda;

   public final Function2 getTopicLambda() {
      return topicLambda;
   }

   static {
      topicLambda = ComposableLambdas.lambdaInstance(-1552470197, false, TopicLambdaContent.INSTANCE);
   }
}
