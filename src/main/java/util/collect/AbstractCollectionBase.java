/*
 * Declares a package-private abstract subclass of CollectionBase that adds no members.
 */
package util.collect;

abstract class AbstractCollectionBase extends CollectionBase {

}
