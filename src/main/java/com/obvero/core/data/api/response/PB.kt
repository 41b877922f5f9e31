/*
 * Gson-mapped pair of integers read from the JSON keys sys and dia.
 */
package com.obvero.core.data.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PB (
	@SerializedName("sys")
	@Expose
	var sys: Int,

	@SerializedName("dia")
	@Expose
	var dia: Int
)
