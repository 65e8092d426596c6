/*
 * Stores tags as TagEntry records, and putTags saves one entry per tag under the given id.
 */
package app.tags

interface TagStore {

    fun saveTag(tagEntry: TagEntry)

    fun getTags(surveyId: String): List<String>

    fun putTags(id: String, tags: Set<String>) {
        tags.forEach {
            saveTag(TagEntry(it, id))
        }
    }
}
