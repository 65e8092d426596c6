/*
 * Reads and writes Rating as a JSON object with the string fields rate and comment. While reading,
 * a bitmask records which fields appeared. When both appeared, Rating is built directly. Otherwise
 * a cached reflective constructor receives the mask, and the missing fields take their default
 * values.
 */
package com.fensanix.sdk.model.repository.rating

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RatingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Rating>() {

    /**
     * The order of names here sets the indexes that selectName returns: 0 for rate and 1 for
     * comment.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "rate",
        "comment"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "rate")

    @Volatile
    private var constructorRef: Constructor<Rating>? = null

    override fun toJson(writer: JsonWriter, value_: Rating?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rate")
        stringAdapter.toJson(writer, value_.rate)
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Rating {
        var rate: String? = null
        var comment: String? = null
        // Starts with every bit set. Reading a field clears its bit: bit 0 for rate and bit 1 for
        // comment.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either field throws instead of falling back to the default.
                    rate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rate", "rate", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    comment = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("comment", "comment", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both fields were read, as in {"rate":"5","comment":"ok"}, the mask ends at
        // 0xfffffffc. If only rate was read, it stays 0xfffffffe and the reflective path is taken.
        return if (mask0 == 0xfffffffc.toInt()) {
            Rating(
                rate = rate!!,
                comment = comment!!
            )
        } else {
            // Kotlin's default-argument constructor is looked up on first use and then cached. The
            // bits still set in the mask tell it which parameters to fill with defaults.
            val localConstructor: Constructor<Rating> = this.constructorRef
                ?: Rating::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                rate,
                comment,
                mask0,
                null
            )
        }
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Rating").append(')')
    }
}
