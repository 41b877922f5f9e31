/*
 * Lists the media each survey display mode uses as four flags: video, audio, photo and TTS
 * service.
 */
package com.obvero.rpm.widgets.survey

enum class UIVideoMode(val video: Boolean = true, val audio: Boolean = true, val photo: Boolean = true, val ttsService: Boolean = true) {
    INIT(false, false, false, false),
    VIDEO(true, false, false, false),
    PHOTO_WITH_AUDIO(false, true, true, false),
    PHOTO_WITH_TTS(false, false, true, true),
    PHOTO_WITH_TEXT(false, false, true, false),
    AUDIO_WITH_TEXT(false, true, false, false),
    TTS_ONLY(false, false, false, true),
    TEXT_ONLY(false, false, false, false);

    /**
     * True for both INIT and TEXT_ONLY, whose flags are all false.
     */
    fun isTextOnly() = !video && !audio && !photo && !ttsService

    fun isUseTTS() = ttsService
}
