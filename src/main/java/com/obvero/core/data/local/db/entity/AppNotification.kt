package com.obvero.core.data.local.db.entity

import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date

class AppNotification(
    @field:SerializedName("name")
    var name: String? = null,
    @field:SerializedName("content")
    var content: String? = null,
    @field:SerializedName("sent_at")
    var sentAt: Long,
    @field:SerializedName("is_read")
    var isRead: Boolean = false,
    @field:SerializedName("url")
    var url: String? = null,
    @field:SerializedName("app_url")
    var appUrl: String? = null,
    @field:SerializedName("type")
    var type: String? = null,
    @field:SerializedName("user_id")
    var userId: String? = null
) {
    @PrimaryKey
    @SerializedName("id")
    var id: Long = 0
    /**
     * Runs after the primary constructor; a sentAt of 0L, as from the no-arg constructor, is
     * replaced by the creation time.
     */
    init {
        // An unset send time (0L) is replaced by the creation time
        if (sentAt == 0L) sentAt = Date().time
    }

    /**
     * No-arg constructor for deserializers; sentAt still ends up as the current time through init.
     */
    constructor() : this(null, null, 0L, false, null, null, null, null)
}
