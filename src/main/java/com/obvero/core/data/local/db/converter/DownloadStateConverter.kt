package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.core.data.local.db.models.DownloadState

/**
 * Type converter to store [DownloadState] as its code string.
 */
object DownloadStateConverter {

    @TypeConverter
    fun fromDownloadState(state: DownloadState?): String? = state?.code

    @TypeConverter
    fun toDownloadState(raw: String?): DownloadState? = raw?.let { DownloadState.fromCode(it) }
}
