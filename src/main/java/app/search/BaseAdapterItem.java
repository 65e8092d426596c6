/*
 * Empty abstract base type with no members of its own.
 */
package app.search;

abstract public class BaseAdapterItem {
}
