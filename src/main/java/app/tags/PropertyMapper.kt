/*
 * Copies a PropertyState's name and properties into a new PropertySnapshot.
 */
package app.tags

fun PropertyState.toSnapshot(): PropertySnapshot {
    return PropertySnapshot(
        this.name,
        this.properties
    )
}
