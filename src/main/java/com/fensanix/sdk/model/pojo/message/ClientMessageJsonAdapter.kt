/*
 * Converts ClientMessage to and from JSON with Moshi, sharing one String adapter across the four
 * text fields alongside Long and MessageStatus adapters. Reading fills nullable locals by key
 * index and skips unknown keys. The message is only built after the object closes, so every key is
 * required and none may be null. Writing always emits all five keys in declaration order.
 */
package com.fensanix.sdk.model.pojo.message

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ClientMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClientMessage>() {
  /**
   * Indices 0 to 4 of this list select the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("context", "timestamp", "type",
      "data", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "context")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestamp")

  private val messageStatusAdapter: JsonAdapter<MessageStatus> =
      moshi.adapter(MessageStatus::class.java, emptySet(), "status")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ClientMessage").append(')') }

  override fun fromJson(reader: JsonReader): ClientMessage {
    var context: String? = null
    var timestamp: Long? = null
    var type: String? = null
    var data: String? = null
    var status: MessageStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, naming both the Kotlin property and the JSON key.
        0 -> context = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context",
            "context", reader)
        1 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // The property is reported as "data_" in error messages while the JSON key stays "data".
        3 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        4 -> status = messageStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared leaves its local null and throws a missing-property error; a
    // duplicated key simply keeps its last value.
    return ClientMessage(
        context = context ?: throw Util.missingProperty("context", "context", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ClientMessage?) {
    // Null input is rejected here rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("context")
    stringAdapter.toJson(writer, value.context)
    writer.name("timestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("data")
    stringAdapter.toJson(writer, value.data)
    writer.name("status")
    messageStatusAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
