/*
 * Converts PushUser to and from a JSON object with string fields push_id and user. Reading matches
 * each name against a fixed options table, parses values through one shared String adapter, skips
 * unknown names, and builds the object only after both fields were seen. Writing emits push_id
 * then user, and rejects a null value.
 */
package com.fensanix.sdk.model.pojo.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class PushUser(
 *   `push_id`: String,
 *   `user`: String
 * )
 * ```
 */
public class PushUserJsonAdapter(moshi: Moshi) : JsonAdapter<PushUser>() {
  /**
   * The order here drives the selectName branches: 0 is push_id and 1 is user.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("push_id", "user")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "pushId")

  override fun toString(): String = "GeneratedJsonAdapter(${"U"})"

  public override fun fromJson(reader: JsonReader): PushUser {
    var pushIdValue: String? = null
    var userValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, and a repeated key overwrites the earlier
        // value.
        0 -> pushIdValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushId",
            "push_id", reader)
        1 -> userValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared surface here as missing-property errors.
    return PushUser(
        pushId = pushIdValue ?: throw Util.missingProperty("pushId", "push_id", reader),
        user = userValue ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PushUser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("push_id")
    stringAdapter.toJson(writer, value.pushId)
    writer.name("user")
    stringAdapter.toJson(writer, value.user)
    writer.endObject()
  }
}
