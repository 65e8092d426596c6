/*
 * Combines two values of possibly different types into a result of a third type.
 */
package app.functional;

public interface BinaryOperator<P, Q, R> {
    R apply (P p, Q q);
}
