/*
 * Backs a test screen that reads fixed text lines aloud with Android TextToSpeech. initTts sets
 * loading to true and starts the engine. When the engine reports its status, success sets language
 * and voice from the current locale, then loading clears and the callback gets the outcome. speak
 * plays a line, and onCleared releases the engine.
 */
package com.obvero.rpm.ui.dmp.video.vm

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.TTSHelper
import com.obvero.rpm.ui.setting_voice.TTSService
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Holds one TextToSpeech instance per initTts call; onCleared disposes the Rx subscriptions
 * and shuts the engine down.
 */
class DmpTestViewModel @Inject constructor(val ttsService: TTSService) : ViewModel() {
    /**
     * Starts already filled with the companion list, so observers get the lines without a load
     * step.
     */
    val data = MutableLiveData<List<String>>(texts)

    private var textToSpeech: TextToSpeech? = null

    var disposables = CompositeDisposable()
    /**
     * Set true by initTts and back to false once the engine reports its status.
     */
    val loading = SingleLiveEvent(false)

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        textToSpeech?.shutdown()
        textToSpeech = null
    }

    /**
     * The callback gets true only for SUCCESS; postValue is valid from whatever thread the status
     * listener runs on.
     */
    fun initTts(context: Context, callback: (Boolean) -> Any) {
        loading.postValue(true)
        // The third argument names the engine package to bind instead of the device default.
        textToSpeech = TextToSpeech(context, { status ->
            if (status == TextToSpeech.SUCCESS) {
                setTextToSpeechLanguage()
                loading.postValue(false)
                callback.invoke(true)
            } else {
                loading.postValue(false)
                callback.invoke(false)
            }
        }, "com.google.android.tts")
    }

    private fun setTextToSpeechLanguage() {
        // The locale is parsed twice: once to look up the voice name in ttsService, once as the
        // langCode for the helper.
        val currentLocale = LocaleHelper.getCurrentLocale()
        val voiceName = ttsService.getVoiceNameOf(LocaleHelper.parseLangCode(currentLocale))
        TTSHelper.configTTSLanguageAndVoice(
            textToSpeech = this.textToSpeech!!,
            langCode = LocaleHelper.parseLangCode(currentLocale),
            voiceName = voiceName
        ) {
            // The helper's result only goes to standard output; it changes neither loading nor the
            // callback.
            println("Init Voice success? $it")
        }
    }

    /**
     * Does nothing while textToSpeech is null, before initTts or after onCleared.
     */
    fun speak(text: String) {
        val params = Bundle()
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "_ignore")
        // QUEUE_FLUSH drops anything queued or playing, so each call replaces the previous
        // utterance.
        textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, params, "_ignore")
    }

    companion object {
        val texts = arrayListOf(
            "你好！你喜欢旅游吗？",
            "You: - 1.Hello! Do you like traveling?- \n Nǐ hǎo! Wǒ chao Linh, san xĩ hụ xê. Si tà, ủa hĩnh xì- khoang lùy dạo.",
            "最近你去哪里旅行了吗?",
            "You: - 2.Have you traveled anywhere recently?\n Chuây-chìn, ủa chi-lờ Tha-lưa, Tha-lưa wuây-dũ Duê-nãn tơ chung-pù cao-doãn, Si dĩ-cưa tru-mĩn tơ lũy dão sâng-tì.",
            "大叻有什么特别的地方让你感到喜欢呢？",
            "You: - 3. What is special about Đà Lạt that you like?\n Ta lưa dì chĩ lẵn xoàng tờ si hậu, \n Mầy li tờ khoa doãn khứa mĩ rẫn đơ pha sì chiêan chu ớ wén mĩn., \nSúng lĩn khừa nhĩn ching đờ hữpua sĩ tha chuẫn wẫy dĩ cưa lĩ xèng tờ phàn sung chi tì",
            "这次旅行你和谁一起去的？",
            "You: - 4.Who did you travel with this time?\n Trưa sư wo hứa wo đờ cha doẽn hứa chin doẽn di xị chi ta. \n Wo minh xỉ khoai di sĩ tu khừa sĩ khoang, \n Than sủa xin tờ tì phân, \n Pin lĩu xa mẫy hạo đờ khoái dì",
            "跟他们一起旅行有什么特别的呢？",
            "You: -5.What makes traveling with them special for you? \nHữa tha mĩnh di chỉ lũy xỉn ghổng suy hẫn dạo si. \nỦa mận khữa dĩ phân xảo ụa mận tờ chinli,\nHù xeng chư xị,\nPin thiên li chĩ chịu đờ nhiểu taa",
            "如果有机会，你还会再去大叻吗？",
            "You: - 6.If you have the chance, would you like to visit Đà Lạt again? \n Rủ gủa dạo chi khuê, \n ụa dĩ đing khoai chai sì ta lừa.\nNa lì chân tờ hẩn mầy,\nỤa xèng hừa cha doẽn di xĩ tai chi,\nChoân xao kân tua đờ khoáy dì",
        )
    }
}
