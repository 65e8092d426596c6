/*
 * Four access outcomes, declared in ordinal order from ALLOW through BLOCK_ALL.
 */
package json;

public enum AccessDecision {
    ALLOW,

    INDECISIVE,

    BLOCK_INACCESSIBLE,

    BLOCK_ALL;
}
