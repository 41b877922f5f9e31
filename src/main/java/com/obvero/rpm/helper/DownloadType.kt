/*
 * Numeric codes that tell locale file downloads (1) apart from media file downloads (2).
 */
package com.obvero.rpm.helper

enum class DownloadType constructor(val value: Int) {
    LOCALE_FILE(1),
    MEDIA_FILE(2)
}
