package app.math

/** List and Map helpers that always return new copies. */

// Returns a new list by appending one element.
fun <T> List<T>.append(element: T): List<T> = this.toMutableList().apply { add(element) }

// Returns a new list by appending another list, after taking the first n elements (clamped to the list size).
fun <T> List<T>.takeAndAppend(list: List<T>?, n: Int): List<T> =
	this.subList(0, n.coerceIn(0, this.size)) + (list ?: emptyList())

// Removes the first element matching the predicate (no-op if not present).
fun <T> List<T>.removeFirstMatch(predicate: (T) -> Boolean): List<T> =
	this.toMutableList().apply { remove(firstOrNull(predicate)) }

// Replaces items that satisfy the predicate with the given element.
fun <T> List<T>.replaceWhere(element: T, predicate: (T) -> Boolean): List<T> =
	this.map { if (predicate(it)) element else it }

// Returns a new map with a single key-value pair added.
fun <K, V> Map<K, V>.plusEntry(key: K, value: V): Map<K, V> =
	this.toMutableMap().apply { put(key, value) }

// Returns a new list with the item at the given index replaced by the element.
fun <T> List<T>.replaceAt(index: Int, element: T): List<T> =
	mapIndexed { i, it -> if (i == index) element else it }
