/*
 * Holds three shared Gson instances, each registered with JsonFailSafeTypeAdapterFactory and built
 * once, plus a parse helper. The default and number instances read and write only fields marked
 * @Expose. The number instance also decodes untyped JSON numbers as Long when they are integral
 * and as Double otherwise. gsonByte serialises every field and handles ByteArray through
 * ByteArrayAdapter.
 */
package com.obvero.core.helper

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.ToNumberPolicy
import kotlin.jvm.JvmStatic

object GsonProvider {

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(JsonFailSafeTypeAdapterFactory.get())
        .excludeFieldsWithoutExposeAnnotation()
        .create()

    private val gsonNumber: Gson = GsonBuilder()
        .registerTypeAdapterFactory(JsonFailSafeTypeAdapterFactory.get())
        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
        .excludeFieldsWithoutExposeAnnotation()
        .create()

    val gsonByte: Gson = GsonBuilder()
        .registerTypeAdapterFactory(JsonFailSafeTypeAdapterFactory.get())
        .registerTypeAdapter(ByteArray::class.java, ByteArrayAdapter())
        .create()

    @JvmStatic
    @Synchronized
    fun get(): Gson {
        return gson
    }

    /**
     * Only JsonSyntaxException is turned into null. Other exceptions reach the caller.
     */
    fun <T> tryToParse(jsonString: String, typeToConvert: Class<T>): T? {
        return try {
            get().fromJson(jsonString, typeToConvert)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    fun getGsonNumber(): Gson {
        return gsonNumber
    }
}
