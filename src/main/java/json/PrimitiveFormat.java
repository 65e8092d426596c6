/*
 * The empty braces make each constant its own anonymous subclass of the enum.
 */
package json;

public enum PrimitiveFormat {
    DEFAULT {
    },

    STRING {
    }
}
