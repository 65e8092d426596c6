/*
 * Computes a result of type T from three arguments of types Q, R and S.
 */
package app.functional;

public interface TriFunction<Q, R, S, T> { T apply(Q q, R r, S s); }
