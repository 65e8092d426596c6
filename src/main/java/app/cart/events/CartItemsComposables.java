/*
 * Builds two Function2 values once, during static initialisation, by wrapping CartButtonLambda and
 * CartContentLambda through c_2.b.
 */
package app.cart.events;

import N0.c_2;

import kotlin.jvm.functions.Function2;

/**
 * Holds the composable lambdas for the cart items adapter.
 *
 */
public final class CartItemsComposables {

    public static final CartItemsComposables INSTANCE = new CartItemsComposables();

    /**
     * The key given to c_2.b matches the one CartButtonLambda traces with. The field is public,
     * static and reassignable, and the getter returns its value at call time.
     */
    public static Function2 buttonFunction = c_2.b(-482213574, false, CartButtonLambda.INSTANCE);
    public Function2 getButtonFunction() {
        return buttonFunction;
    }

    public static Function2 contentFunction = c_2.b(-1520071167, false, CartContentLambda.INSTANCE);
    public Function2 getContentFunction() {
        return contentFunction;
    }
}
