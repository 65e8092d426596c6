/*
 * Converts Response to and from a JSON object with the keys "ok" and "error_list", using Moshi
 * delegate adapters. fromJson reads the keys in any order and records in a bitmask which ones
 * appeared. If both keys appeared, it calls the primary constructor. Otherwise it calls a
 * defaults-aware constructor, found by reflection and cached in constructorRef. toJson always
 * writes both keys in a fixed order.
 */
package com.fensanix.sdk.model.pojo.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Response>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is ok and 1 is error_list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ok", "error_list")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isOk")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "errorList")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Response").append(')') }

  @Volatile
  private var constructorRef: Constructor<Response>? = null

  override fun fromJson(reader: JsonReader): Response {
    // Each cleared bit marks a parameter read from JSON; set bits fall back to defaults.
    var mask0 = -1
    var isOk: Boolean? = false
    var errorList: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for ok throws here, while a missing ok leaves bit 0 set so the default
          // applies.
          isOk = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOk", "ok", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          errorList = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value 0xfffffffc is -1 with bits 0 and 1 cleared, so this branch runs only when both
    // keys were present; for example, if only ok is present the mask is 0xfffffffe and the else
    // path runs.
    return if (mask0 == 0xfffffffc.toInt()) {
      Response(
          isOk = isOk as Boolean,
          errorList = errorList
      )
    }
    else {
      // Looked up on the first call and reused after that; @Volatile lets other threads see the
      // cached reference.
      val localConstructor: Constructor<Response> = this.constructorRef ?:
          Response::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          isOk,
          errorList,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Response?) {
    // A null Response throws, so callers must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ok")
    booleanAdapter.toJson(writer, value.isOk)
    writer.name("error_list")
    nullableListOfStringAdapter.toJson(writer, value.errorList)
    writer.endObject()
  }
}
