/*
 * Stateless singleton; the private constructor makes INSTANCE its only value.
 */
package app.common;

public final class NoOp {

    public static final NoOp INSTANCE = new NoOp();

    private NoOp() {}

}
