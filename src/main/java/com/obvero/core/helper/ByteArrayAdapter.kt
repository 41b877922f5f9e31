/*
 * Gson adapter that stores byte arrays as strings via StringHelper.arrToHexStr and reads them back
 * with StringHelper.hex2bytes.
 */
package com.obvero.core.helper

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException

class ByteArrayAdapter : TypeAdapter<ByteArray>() {
  @Throws(IOException::class)
  override fun write(
    out: JsonWriter,
    byteValue: ByteArray
  ) {
    val htmlSafe = out.isHtmlSafe
    // HTML-safe escaping is turned off only for this value and is restored in finally, even if
    // writing throws.
    try {
      out.isHtmlSafe = false
      out.value(StringHelper.arrToHexStr(byteValue))
    } finally {
      out.isHtmlSafe = htmlSafe
    }
  }

  override fun read(readIn: JsonReader): ByteArray {
    return try {
      // A JSON null reads as an empty array rather than null, and any read error is rethrown as
      // JsonParseException.
      if (readIn.peek() == JsonToken.NULL) {
        readIn.nextNull()
        byteArrayOf()
      } else
        readIn.nextString()?.let { data -> StringHelper.hex2bytes(data) } ?: byteArrayOf()
    } catch (ex: Exception) {
      throw JsonParseException(ex)
    }
  }
}
