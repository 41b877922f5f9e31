/*
 * Pairs an integer sample with a long timestamp, serialized under the keys value and time.
 */
package com.obvero.omh.schema

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Point constructor(
    @Expose
    @SerializedName("value")
    var value: Int,
    @Expose
    @SerializedName("time")
    var time: Long
)
