/*
 * Builds File paths for DMP material under the app's internal files directory, laid out as
 * dmp/dmp-advance/<key>/<profileId>/, with locale/ and sessions/<sid>/<ver>/{video,image,audio}
 * beneath it. The path helpers only build File objects; the uri methods and
 * checkDmpMaterialIsReady then check which files exist. Locale JSON is read with Gson. Media is
 * looked up by question or response id plus an extension taken from the profile metadata. Audio is
 * handed to the AudioPlayer singleton, and the last TextToSpeech engine used is kept so that
 * stopSound can silence both.
 */
package com.obvero.jssurvey.help

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.speech.tts.TextToSpeech
import com.obvero.core.data.local.db.entity.DmpSessionVersionRecord
import com.obvero.core.data.local.db.entity.ver
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.JsQuestionnaire
import com.obvero.jssurvey.model.response.JsResponse
import com.obvero.jssurvey.model.response.LocaleData
import com.obvero.jssurvey.model.response.LocaleFile
import com.obvero.jssurvey.model.response.TemplateLocale
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

object DmpAdvanceHelpers {
    private const val ROOT_FOLDER = "dmp"
    private const val DMP_ADVANCE_FOLDER = "dmp-advance"
    private const val SESSIONS_FOLDER = "sessions"
    private const val LOCALE_FOLDER = "locale"
    private const val GRAPHIC_FOLDER = "image"
    private const val VIDEO_FOLDER = "video"
    private const val AUDIO_FOLDER = "audio" // sounds

    val test = false;
    /**
     * The engine last passed to playSoundOptionsByTTS, kept so stopSound can stop it; it is null
     * until that first call.
     */
    private var _textToSpeech: TextToSpeech? = null;
    var count = 0;

    /**
     * Returns true when both the dmp and dmp-advance folders exist; their contents are not
     * checked.
     */
    fun isReadyToUseDMPAdvance(context: Context): Boolean {
        val root = getRootFolder(context)
        if (!root.exists())
            return false
        val advanceFolder = getAdvanceFolder(context)
        if (!advanceFolder.exists())
            return false

        return true
    }

    /**
     * Checks only the dmp root folder, not dmp-advance.
     */
    fun isReadyToUseDMP(context: Context): Boolean {
        val root = getRootFolder(context)
        if (!root.exists())
            return false
        return true
    }

    private fun getRootFolder(context: Context): File {
        return File(context.filesDir, ROOT_FOLDER)
    }

    fun getAdvanceFolder(context: Context): File {
        return File(getRootFolder(context), DMP_ADVANCE_FOLDER)
    }

    fun getDmpFolder(context: Context, key: String) : File {
        return File(getAdvanceFolder(context), key)
    }

    private fun getDmpProfileFolder(context: Context, key: String, profileId: String) : File {
        return File(getDmpFolder(context, key), profileId)
    }

    private fun getDmpSessionsFolder(context: Context, key: String, profileId: String) : File {
        return File(getDmpProfileFolder(context, key, profileId), SESSIONS_FOLDER)
    }

    fun getLocaleFolder(context: Context, key: String, profileId: String) : File {
        return File(getDmpProfileFolder(context, key, profileId), LOCALE_FOLDER)
    }

    fun getLocaleFile(context: Context, key: String, templateVersion: String, profileId: String) : File {
        // File name example: profileId "p1" with templateVersion "2" gives locale/p1_2.json inside
        // the profile folder.
        return File(getLocaleFolder(context, key, profileId), "${profileId}_${templateVersion}.json")
    }

    fun getDmpSettingRawFile(context: Context, patientId: String, dmpVersion: String): File {
        val advanceFolder = getAdvanceFolder(context)
        // The settings file sits directly in dmp-advance, not under a key folder; patientId "a"
        // with dmpVersion "3" gives a-3.json.
        return File(advanceFolder, "$patientId-$dmpVersion.json")
    }

    fun getSessionFolder(context: Context, dmpKey: String, profileId: String, sid: String) : File {
        return File(getDmpSessionsFolder(context, dmpKey, profileId), sid)
    }

    fun getSessionVersionFolder(context: Context, dmpKey: String, profileId: String, sid: String, sVer: String) : File {
        return File(getSessionFolder(context, dmpKey, profileId, sid), sVer)
    }

    /**
     * Parses the file as a JSON array of LocaleFile and returns the data of the first entry whose
     * key equals key. It returns null when the file is missing, Gson yields null (for example, for
     * an empty file), or no entry matches.
     */
    private fun fileToLocaleInfo(key: String, localeFile: File) : LocaleData? {
        if (!localeFile.exists()) return null
        val locales = InputStreamReader(FileInputStream(localeFile)).use {
            val json = it.readText()
            val gson = Gson()
            val list = gson.fromJson<ArrayList<LocaleFile>>(json, object : TypeToken<ArrayList<LocaleFile>>() {}.type)
            it.close()
            list
        }
        return locales?.firstOrNull { lc -> lc.key == key }?.data
    }

    /**
     * Both locale data values are read from the same profile locale file and key, and the language
     * comes from the profile.
     */
    fun getDmpLocale(context: Context, dmpKey: String, templateVersion: String, profile: DmpMediaProfile) : TemplateLocale  {
        val localeFile = getLocaleFile(context, dmpKey, templateVersion, profile.profileId)
        val primaryLocaleData = fileToLocaleInfo(dmpKey, localeFile)
        val localeData = fileToLocaleInfo(dmpKey, localeFile)
        return TemplateLocale(profile.language, localeData, primaryLocaleData)
    }

    /**
     * Resolves sessions/<sid>/<ver>/video/<question.id>.<ext>, using mp4 when the profile gives no
     * media extension. It returns null when the file does not exist.
     */
    fun videoUri(context: Context, dmpKey: String, profile: DmpMediaProfile, dmpSession: JsQuestionnaire, sessionVer: DmpSessionVersionRecord?, question: JsQuestion) : Uri? {
        val extension = profile.metadata.media?.extension ?: "mp4";
        val videoFolder = File(getSessionVersionFolder(context, dmpKey, profile.profileId, dmpSession.sid, sessionVer.ver()), VIDEO_FOLDER)
        val videoFile = File(videoFolder, "${question.id}.$extension")
        if (!videoFile.exists()) return null
        return Uri.parse("file:///$videoFile")
    }

    /**
     * Same lookup as videoUri but in the image folder, with jpg as the default extension.
     */
    fun graphicUri(context: Context, dmpKey: String, profile: DmpMediaProfile, dmpSession: JsQuestionnaire, sessionVer: DmpSessionVersionRecord?, question: JsQuestion) : Uri? {
        val imagesFolder = File(getSessionVersionFolder(context, dmpKey, profile.profileId, dmpSession.sid, sessionVer.ver()), GRAPHIC_FOLDER)
        val extension = profile.metadata.image?.extension ?: "jpg"
        val imageFile = File(imagesFolder, "${question.id}.$extension")
        if (!imageFile.exists()) return null
        return Uri.parse("file:///$imageFile")
    }

    /**
     * Question-level audio, with mp3 as the default extension; the private overload below does the
     * same lookup by response id.
     */
    fun audioUri(context: Context, dmpKey: String, profile: DmpMediaProfile, dmpSession: JsQuestionnaire, sessionVer: DmpSessionVersionRecord?, question: JsQuestion) : Uri? {
        val audiosFolder = File(getSessionVersionFolder(context, dmpKey, profile.profileId, dmpSession.sid, sessionVer.ver()), AUDIO_FOLDER)
        val extension = profile.metadata.audio?.extension ?: "mp3"
        val audioFile = File(audiosFolder, "${question.id}.$extension")
        if (!audioFile.exists()) return null
        return Uri.parse("file:///$audioFile")
    }

    private fun audioUri(context: Context, dmpKey: String, profile: DmpMediaProfile, dmpSession: JsQuestionnaire, sessionVer: DmpSessionVersionRecord?, option: JsResponse) : Uri? {
        val audiosFolder = File(getSessionVersionFolder(context, dmpKey, profile.profileId, dmpSession.sid, sessionVer.ver()), AUDIO_FOLDER)
        val extension = profile.metadata.audio?.extension ?: "mp3"
        val audioFile = File(audiosFolder, "${option.id}.$extension")
        if (!audioFile.exists()) return null
        return Uri.parse("file:///$audioFile")
    }

    /**
     * Returns false and plays nothing when the response has no audio file. A true result only
     * means playback was requested, since AudioPlayer logs its errors without reporting them.
     */
    fun playSound(context: Context, dmpKey: String, profile: DmpMediaProfile, dmpSession: JsQuestionnaire, sessionVer: DmpSessionVersionRecord?, option: JsResponse, speed: Float): Boolean {
        val audioUri = this.audioUri(context, dmpKey, profile, dmpSession, sessionVer, option)
        if (audioUri == null)
            return false
        AudioPlayer.instance.playSound(context, audioUri, null, speed)
        return true
    }

    /**
     * Responses without an audio file are skipped, and the rest keep the order of responsesSorted.
     * For example, with r1, r2 and r3 where r2 has no file, r1 plays and then r3. It returns false
     * when no response has audio.
     */
    fun playSounds(context: Context, dmpKey: String, profile: DmpMediaProfile, dmpSession: JsQuestionnaire, sessionVer: DmpSessionVersionRecord?, question: JsQuestion, speed: Float) : Boolean {
        val responses = question.responsesSorted()
        val uris = ArrayList<Uri>();
        for (response in responses) {
            val optionSound = this.audioUri(context, dmpKey, profile, dmpSession, sessionVer, response)
            if (optionSound != null)
                uris.add(optionSound)
        }

        if (uris.isEmpty())
            return false

        AudioPlayer.instance.playSounds(context, uris, speed);
        return true
    }

    /**
     * stop() drops any utterances already queued, then QUEUE_ADD speaks the texts in list order.
     * Every utterance carries the same uid, so progress callbacks cannot tell them apart by id. A
     * speed of 1 is the engine's normal rate.
     */
    fun playSoundOptionsByTTS(textToSpeech: TextToSpeech, uid: String, texts: List<String>, speed: Float = 1f) {
        _textToSpeech = textToSpeech;
        textToSpeech.setSpeechRate(speed)
        textToSpeech.stop()
        for (text in texts) {
            val params = Bundle()
            params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, uid)
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, params, uid);
        }
    }

    /**
     * Stops both AudioPlayer playback and any TTS speech started through playSoundOptionsByTTS.
     */
    fun stopSound() {
        AudioPlayer.instance.stopSound();
        _textToSpeech?.stop();
    }

    /**
     * Returns true when the session version folder is non-empty and at least one of the video or
     * image folders holds files; audio is not considered. For example, a folder holding only
     * audio/ with files passes the first checks but fails at the video/image check.
     */
    fun checkDmpMaterialIsReady(context: Context, dmpKey: String, profile: DmpMediaProfile, sid: String, sessionVer: DmpSessionVersionRecord?) : Boolean {
        val sessionFolder = getSessionVersionFolder(context, dmpKey, profile.profileId, sid, sessionVer.ver())
        if (!sessionFolder.exists()) return false
        if (sessionFolder.listFiles().isNullOrEmpty()) return false
        val videos = File(sessionFolder, VIDEO_FOLDER)
        val images = File(sessionFolder, GRAPHIC_FOLDER)
        if (!videos.exists()  && !images.exists()) return false
        if (videos.listFiles().isNullOrEmpty() && images.listFiles().isNullOrEmpty()) return false
        return true
    }
}
