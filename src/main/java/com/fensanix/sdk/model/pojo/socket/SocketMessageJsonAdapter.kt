/*
 * Converts SocketMessage to and from a JSON object with seven string keys, using Moshi. fromJson
 * reads the keys in any order and maps each one, by its index in options, to a local variable. It
 * clears one mask bit for each optional key it sees. type is required and non-null, so it has no
 * mask bit, and a null or missing type throws. When all six optional keys appear, the primary
 * constructor is used; otherwise a reflected defaults-aware constructor, cached in constructorRef,
 * receives the mask. toJson writes all seven keys in a fixed order.
 */
package com.fensanix.sdk.model.pojo.socket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SocketMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SocketMessage>() {
    /**
     * Positions 0 to 6 must match the when branches in fromJson, and positions 1 to 6 match mask
     * bits 1 to 6 for data through parent.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "data", "id", "context", "to", "from", "parent"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Shared by the six optional keys; a JSON null is accepted and stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "data")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SocketMessage").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<SocketMessage>? = null

    override fun fromJson(reader: JsonReader): SocketMessage {
        // Each cleared bit marks a parameter read from JSON; set bits fall back to defaults.
        var mask0 = -1
        var type: String? = null
        var data: String? = null
        var id: String? = null
        var context: String? = null
        var to: String? = null
        var from: String? = null
        var parent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No mask bit is cleared for type; a JSON null throws here, and a missing type
                // throws when the object is built.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> {
                    data = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    context = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    to = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    from = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    parent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value 0xffffff81 is -1 with bits 1 to 6 cleared, so this branch needs all six
        // optional keys to be present; for example, JSON with only type and data leaves the mask
        // at 0xfffffffd and takes the else path.
        return if (mask0 == 0xffffff81.toInt()) {
            SocketMessage(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                data = data,
                id = id,
                context = context,
                to = to,
                from = from,
                parent = parent
            )
        } else {
            // Looked up once and then reused; @Volatile makes the cached reference visible across
            // threads, and two concurrent first calls may each do the lookup.
            val localConstructor: Constructor<SocketMessage> = this.constructorRef ?:
            SocketMessage::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                data,
                id,
                context,
                to,
                from,
                parent,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SocketMessage?) {
        // A null SocketMessage throws, so callers must wrap this adapter with nullSafe() to write
        // null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("data")
        nullableStringAdapter.toJson(writer, value.data)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("context")
        nullableStringAdapter.toJson(writer, value.context)
        writer.name("to")
        nullableStringAdapter.toJson(writer, value.to)
        writer.name("from")
        nullableStringAdapter.toJson(writer, value.from)
        writer.name("parent")
        nullableStringAdapter.toJson(writer, value.parent)
        writer.endObject()
    }
}
