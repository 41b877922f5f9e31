package com.obvero.core.helper

import android.content.res.Resources
import android.util.TypedValue

/**
 * This uses the system display metrics rather than a Context, so 2f.dp is 2 times the device
 * density factor.
 */
val Float.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

/**
 * The sp scaling follows the user's font size setting.
 */
val Float.sp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics
    )

/** The same conversions for callers that name them as functions, e.g. getDp(15f). */
@JvmName("dpOf")
fun getDp(value: Float): Float = value.dp

@JvmName("spOf")
fun getSp(value: Float): Float = value.sp
