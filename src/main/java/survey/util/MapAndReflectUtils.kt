/*
 * Drops null values from a map, and builds a debug string from an object's instance fields by
 * reflection.
 */
package survey.util

import java.lang.reflect.Modifier
import java.util.LinkedList

fun toNonNullHashMap(map: Map<String, Any?>): HashMap<String, Any> =
    map
        .mapNotNull { (key, value) ->
            value?.let { key to it }
        }.toMap(HashMap())

fun toDebugString(obj: Any): String {
    var clazz: Class<*>? = obj::class.java
    val params: LinkedList<String> = LinkedList()

    // Climbs the superclass chain, so inherited fields follow the class's own fields; static
    // fields are skipped.
    while (clazz != null) {
        clazz.declaredFields
            .filterNot {
                Modifier.isStatic(it.modifiers)
            }.forEach { field ->
                field.isAccessible = true
                params.add("${field.name}=${field.get(obj)?.toString()?.trim()}")
            }
        clazz = clazz.superclass
    }
    return "${obj::class.java.simpleName}=[${params.joinToString(", ")}]"
}
