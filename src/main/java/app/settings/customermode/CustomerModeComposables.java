/*
 * Holds six static composable function values. Each is built once, when the class loads, by
 * ComposableLambdas.create from one of the Lambda1 to Lambda6 singletons, with its own integer key
 * and false as the second argument.
 */
package app.settings.customermode;

import lambdas.ComposableLambdas;

import kotlin.jvm.functions.Function2;

public final class CustomerModeComposables {
    public static final CustomerModeComposables INSTANCE = new CustomerModeComposables();
    public static Function2 lambda_1_null = ComposableLambdas.create(-656923707, false, Lambda1Composable.INSTANCE);
    public static Function2 lambda_2_null = ComposableLambdas.create(1619483492, false, Lambda2Composable.INSTANCE);
    public static Function2 lambda_3_null = ComposableLambdas.create(-2070967503, false, Lambda3Composable.INSTANCE);
    public static Function2 lambda_4_null = ComposableLambdas.create(752898039, false, Lambda4Composable.INSTANCE);
    public static Function2 lambda_5_null = ComposableLambdas.create(-1767895392, false, Lambda5Composable.INSTANCE);
    public static Function2 lambda_6_null = ComposableLambdas.create(-403967226, false, Lambda6Composable.INSTANCE);

    /**
     * The fields are public, static and not final, so callers can read them directly; each getter
     * returns whatever its field holds at the moment of the call.
     */
    public final Function2 getLambda_1_null() {
        return lambda_1_null;
    }

    public final Function2 getLambda_2_null() {
        return lambda_2_null;
    }

    public final Function2 getLambda_3_null() {
        return lambda_3_null;
    }

    public final Function2 getLambda_4_null() {
        return lambda_4_null;
    }

    public final Function2 getLambda_5_null() {
        return lambda_5_null;
    }
}
