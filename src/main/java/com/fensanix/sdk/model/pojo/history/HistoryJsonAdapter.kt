/*
 * Converts History to and from a JSON object whose only read or written key is messages, handing
 * the element list to a Moshi list adapter for HistoryMessage. fromJson accepts keys in any order
 * and rejects a missing or null messages value, while toJson never writes the inherited result
 * property.
 */
package com.fensanix.sdk.model.pojo.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HistoryJsonAdapter(moshi: Moshi) : JsonAdapter<History>() {
  private val options: JsonReader.Options = JsonReader.Options.of("messages")

  private val listOfHistoryMessageAdapter: JsonAdapter<List<HistoryMessage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HistoryMessage::class.java),
      emptySet(), "messages")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("History").append(')') }

  override fun toJson(writer: JsonWriter, value_: History?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messages")
    listOfHistoryMessageAdapter.toJson(writer, value_.messages)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): History {
    var messages: List<HistoryMessage>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for messages and -1 for any other key, and a repeated messages key
      // overwrites the earlier list.
      when (reader.selectName(options)) {
        0 -> {
          messages = listOfHistoryMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages",
              "messages", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Null here only when no messages key appeared, which fails as a missing property.
    return History(
        messages = messages ?: throw Util.missingProperty("messages", "messages", reader)
    )
  }
}
