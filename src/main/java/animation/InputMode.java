/*
 * Three named input modes with no fields or behavior of their own.
 */
package animation;

public enum InputMode {
    Default,
    UserInput,
    PreventUserInput
}
