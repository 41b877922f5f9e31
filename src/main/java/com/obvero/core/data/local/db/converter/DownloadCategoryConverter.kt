package com.obvero.core.data.local.db.converter

import androidx.room.TypeConverter
import com.obvero.core.data.local.db.models.DownloadCategory

/**
 * Type converter to store [DownloadCategory] as its code string.
 */
object DownloadCategoryConverter {

    @TypeConverter
    fun fromDownloadCategory(category: DownloadCategory?): String? = category?.code

    @TypeConverter
    fun toDownloadCategory(raw: String?): DownloadCategory? = raw?.let { DownloadCategory.fromCode(it) }
}
