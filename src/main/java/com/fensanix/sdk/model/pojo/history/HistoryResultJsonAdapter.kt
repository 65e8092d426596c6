/*
 * Converts HistoryResult to and from a JSON object with one optional result key holding a History
 * or null. fromJson tracks whether the key appeared, so an absent key takes the constructor
 * default.
 */
package com.fensanix.sdk.model.pojo.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HistoryResultJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val nullableHistoryAdapter: JsonAdapter<History?> = moshi.adapter(History::class.java,
      emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<HistoryResult>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("HistoryResult").append(')') }

  override fun toJson(writer: JsonWriter, value_: HistoryResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableHistoryAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): HistoryResult {
    var result: History? = null
    // All bits set means no parameter has been seen yet, and bit 0 is cleared when result is read,
    // even as null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = nullableHistoryAdapter.fromJson(reader)
          // $mask is inverted so 0xfffffffe means only bit #0 is unset
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A present key gives a mask of -2 and the plain constructor, while an absent key leaves -1,
    // so the reflective constructor applies result's default.
    return if (mask0 == 0xfffffffe.toInt()) {
      HistoryResult(
          result = result
      )
    } else {
      // The constructor taking the value, an int mask and a marker applies defaults for the set
      // bits, and it is looked up once and then cached in the volatile field.
      val localConstructor: Constructor<HistoryResult> = this.constructorRef ?: HistoryResult::class.java.getDeclaredConstructor(History::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(result,
          mask0,
          null)
    }
  }
}
