/*
 * Builds three Function2 values during static initialisation by wrapping TextLambda, IconLambda
 * and DividerLambda through c_2.b, each with the integer key that lambda uses in its tracing call.
 */
package app.notifications.ui;

import N0.c_2;

import kotlin.jvm.functions.Function2;

/**
 * Holds the composable lambdas for the Notifications Screen.
 *
 */
public final class NotificationsComposables {

    public static final NotificationsComposables INSTANCE = new NotificationsComposables();

    /**
     * The fields are public, static and non-final; the instance getters return whatever a field
     * holds at call time.
     */
    public static Function2 textFunction = c_2.b(-1799168041, false, TextLambda.INSTANCE);
    public Function2 getTextFunction() {
        return textFunction;
    }

    public static Function2 iconFunction = c_2.b(-1416560936, false, IconLambda.INSTANCE);
    public Function2 getIconFunction() {return iconFunction;}

    public static Function2 dividerFunction = c_2.b(-761571778, false, DividerLambda.INSTANCE);
    public Function2 getDividerFunction() {return  dividerFunction;}

}
