/*
 * Declares an empty abstract base class with no members.
 */
package products.ui;

public abstract class NavArgsBase {
}
