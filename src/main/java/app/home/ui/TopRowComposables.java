/*
 * Holds the five composable lambdas as static fields. Each is built by composableLambdaInstance
 * from a content singleton under the same key that singleton passes to traceEventStart, for
 * example 1036568486 for lambda1.
 */
package app.home.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class TopRowComposables {
    public static final TopRowComposables INSTANCE = new TopRowComposables();

    /**
     * Fields are public, static and not final, so any code can reassign them; the getters read the
     * current value.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1036568486, false, Lambda1Content.INSTANCE);
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(474816935, false, Lambda2Content.INSTANCE);
    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(1103829944, false, Lambda3Content.INSTANCE);
    public static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(-1457835921, false, Lambda4Content.INSTANCE);
    public static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(2147225425, false, Lambda5Content.INSTANCE);

    public final Function2 getLambda1() { return lambda1; }
    public final Function2 getLambda2() { return lambda2; }
    public final Function2 getLambda3() { return lambda3; }
    public final Function2 getLambda4() { return lambda4; }
}
