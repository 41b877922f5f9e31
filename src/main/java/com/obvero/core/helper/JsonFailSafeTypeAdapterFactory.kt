package com.obvero.core.helper

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.stream.MalformedJsonException

class JsonFailSafeTypeAdapterFactory : TypeAdapterFactory {

    /**
     * Primitives are left to Gson's built-in adapters; every other type is wrapped with its
     * next-in-chain delegate.
     */
    override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
        val rawType: Class<*> = typeToken.rawType
        return if (rawType.isPrimitive) null else JsonFailSafeTypeAdapter(
            gson.getDelegateAdapter(
                this,
                typeToken
            )!!
        )
    }

    companion object {
        private val INSTANCE = JsonFailSafeTypeAdapterFactory()

        fun get(): TypeAdapterFactory {
            return INSTANCE
        }
    }

    class JsonFailSafeTypeAdapter<T>(
        private val delegateTypeAdapter: TypeAdapter<T>
    ) : TypeAdapter<T>() {

        override fun write(out: JsonWriter, value: T?) {
            delegateTypeAdapter.write(out, value)
        }

        /**
         * Any parse failure, including a type mismatch, yields null for that value and leaves the
         * reader positioned to carry on with the rest of the document.
         */
        override fun read(input: JsonReader): T? {
            return try {
                delegateTypeAdapter.read(input)
            } catch (ex: MalformedJsonException) {
                fallback(input)
            } catch (ex: RuntimeException) {
                fallback(input)
            }
        }

        companion object {
            // Skips past the broken value so parsing can continue, yielding null for it
            fun <T> fallback(input: JsonReader): T? {
                val token = input.peek()
                when (token) {
                    JsonToken.BEGIN_ARRAY, JsonToken.BEGIN_OBJECT, JsonToken.NAME, JsonToken.STRING, JsonToken.NUMBER, JsonToken.BOOLEAN, JsonToken.NULL -> input.skipValue()
                    // Leaves the enclosing array or object when the failure happened at its end.
                    JsonToken.END_ARRAY -> input.endArray()
                    JsonToken.END_OBJECT -> input.endObject()
                    JsonToken.END_DOCUMENT -> {}
                    else -> throw AssertionError(token)
                }
                return null
            }
        }
    }
}
