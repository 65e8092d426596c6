/*
 * Converts MediaSignResponse to and from JSON with Moshi, handing each field to a per-type adapter
 * built once in the constructor. Reading matches keys against a fixed option list and records in a
 * bit mask which ones appeared. If all six appeared it calls the primary constructor; otherwise it
 * calls a reflective defaults constructor. Writing emits all six keys in the same order and under
 * the same JSON names used when reading.
 */
package com.fensanix.sdk.model.pojo.media

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

class MediaSignResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaSignResponse>() {
  /**
   * Option indices 0 to 5 are the cases in fromJson, so the order here must match those branches
   * and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sign", "ts", "url",
      "metadata", "ok", "error_list")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sign")

  /**
   * The boxed Long type gives a nullable adapter, so a JSON null for ts is accepted.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "ts")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isOk")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "errorList")

  /**
   * Looked up on the first read that lacks a key and reused afterwards; volatile so other threads
   * see the stored reference, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MediaSignResponse>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MediaSignResponse").append(')') }

  override fun fromJson(reader: JsonReader): MediaSignResponse {
    var isOk: Boolean = false
    var sign: String? = null
    var ts: Long? = null
    var host: String? = null
    var metadata: String? = null
    var errorList: List<String>? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sign = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          ts = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          host = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          metadata = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // A present but null "ok" is rejected, while an absent one keeps the default false.
          isOk = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOk", "ok",
              reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          errorList = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All six properties present: no defaults needed.
    if (mask0 == -64) {
      // Clearing all six low bits of -1 leaves -64.
      return MediaSignResponse(
          sign = sign,
          ts = ts,
          host = host,
          metadata = metadata,
          isOk = isOk,
          errorList = errorList,
      )
    }
    // Otherwise use the synthetic defaults constructor so missing properties get their defaults.
    val localConstructor: Constructor<MediaSignResponse> = this.constructorRef
        ?: MediaSignResponse::class.java.getDeclaredConstructor(String::class.java,
            Long::class.javaObjectType, String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing mask tells the constructor which arguments to replace with defaults: if only
    // "ok" was absent, mask0 is -1 with bits 1, 2, 4, 8 and 0x20 cleared, i.e. -48, so only isOk
    // takes its default.
    return localConstructor.newInstance(
        sign,
        ts,
        host,
        metadata,
        isOk,
        errorList,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: MediaSignResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sign")
    nullableStringAdapter.toJson(writer, value.sign)
    writer.name("ts")
    nullableLongAdapter.toJson(writer, value.ts)
    // host goes back out under "url", mirroring the read side.
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.host)
    writer.name("metadata")
    nullableStringAdapter.toJson(writer, value.metadata)
    writer.name("ok")
    booleanAdapter.toJson(writer, value.isOk)
    writer.name("error_list")
    nullableListOfStringAdapter.toJson(writer, value.errorList)
    writer.endObject()
  }
}
