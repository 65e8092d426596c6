/*
 * Reads and writes a HistoryMessage as a flat JSON object with seven keys. Two shared adapters,
 * one for strings and one for primitive longs, handle every field value. fromJson collects each
 * field into a nullable local while scanning keys in any order, then builds the object only when
 * all seven were seen, and toJson writes the keys in a fixed order.
 */
package com.fensanix.sdk.model.pojo.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HistoryMessageJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryMessage>() {
  /**
   * The order of these names fixes the indexes that the when branches in fromJson match, so
   * reordering them means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "text", "msg_id",
      "chat_id", "from", "created_ts", "from_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * This one primitive long adapter serves msgId, chatId and createdTs.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "msgId")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("HistoryMessage").append(')') }

  /**
   * Throws on null instead of writing a JSON null, so callers that need nullable output wrap this
   * adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: HistoryMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("msg_id")
    longAdapter.toJson(writer, value_.msgId)
    writer.name("chat_id")
    longAdapter.toJson(writer, value_.chatId)
    writer.name("from")
    stringAdapter.toJson(writer, value_.from)
    writer.name("created_ts")
    longAdapter.toJson(writer, value_.createdTs)
    writer.name("from_id")
    stringAdapter.toJson(writer, value_.fromId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): HistoryMessage {
    var type: String? = null
    var text: String? = null
    var msgId: Long? = null
    var chatId: Long? = null
    var from: String? = null
    var createdTs: Long? = null
    var fromId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key present with a JSON null throws at once, naming the JSON key, and a repeated key
      // keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        1 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
              reader)
        }
        2 -> {
          msgId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msgId", "msg_id",
              reader)
        }
        3 -> {
          chatId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatId", "chat_id",
              reader)
        }
        4 -> {
          from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from",
              reader)
        }
        5 -> {
          createdTs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdTs",
              "created_ts", reader)
        }
        6 -> {
          fromId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromId", "from_id",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed together with their values, so extra fields do not stop
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field still null here never appeared in the object, and the first such field in this
    // order raises the missing-property error.
    return HistoryMessage(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        msgId = msgId ?: throw Util.missingProperty("msgId", "msg_id", reader),
        chatId = chatId ?: throw Util.missingProperty("chatId", "chat_id", reader),
        from = from ?: throw Util.missingProperty("from", "from", reader),
        createdTs = createdTs ?: throw Util.missingProperty("createdTs", "created_ts", reader),
        fromId = fromId ?: throw Util.missingProperty("fromId", "from_id", reader)
    )
  }
}
