/*
 * Three constants, CREATE, ALTER and NONE, in that ordinal order.
 */
package operations;

public enum SchemaAction {
    CREATE,
    ALTER,
    NONE
}
