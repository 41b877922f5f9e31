package com.obvero.rpm

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.database.sqlite.SQLiteDatabase
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.ui.dmp.adapter.CheckpointQuestionAdapter
import com.google.android.material.tabs.TabLayout
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.custom.SingleClickListener
import com.obvero.rpm.ui.reminder.views.SchedulerFragment
import com.obvero.rpm.ui.reminder.adapter.SchedulerAdapter
import com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookFragment
import com.obvero.rpm.worker.LocalAlarmWorker
import com.obvero.rpm.ui.dmp.video.DmpAdvanceActivity
import com.obvero.rpm.ui.dmp.video.view.DmpAdvanceDetailFragment
import com.obvero.rpm.widgets.survey.JsDmpVideoWidget
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import com.obvero.rpm.ui.dmp.video.view.DmpSummaryAnswerFragment
import com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogFragment
import com.obvero.rpm.ui.logbook.view.local.LogBookMeasurementDetailFragment
import com.obvero.rpm.ui.logbook.view.local.LocalLogBookFragment
import com.obvero.omh.RecordBuilder
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import java.time.Duration

/** Jobs 55–60 and 63–66 (logbook, DMP, reminders) from where the app starts them. */
@RunWith(RobolectricTestRunner::class)
class LogbookDmpReminderJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    @Before
    fun setUp() {
        // Both outlive the previous test's App in this JVM.
        SingleClickListener.lastTimeClicked = 0
        appTestWorkManager()
    }

    @After
    fun tearDown() = resetDefaultEventBus()

    /** Job 64: a reminder made on the scheduler's create page (once with no note, which it refuses) gets its exact alarm, still set once after the day's alarms are rebuilt. */
    @Test
    fun aReminderMadeInTheSchedulerKeepsOneAlarmWhenTheDayIsRebuilt() {
        val main = signedIn()
        val hhmm = makeReminder(main, "Take the pills")
        assertEquals(1, count("select count(*) from LocalReminderExtendRecord where note = 'Take the pills'"))
        val set = alarmsOf("Take the pills").single()
        assertEquals(hhmm, SimpleDateFormat("HH:mm", Locale.ROOT).format(set.triggerAtTime))
        // LocalAlarmWorker runs again the same day (its daily run, or after the next save).
        LocalAlarmWorker.startOneTimeSetup(app)
        runWork(LocalAlarmWorker.TAG_ONE_TIME)
        assertEquals(listOf(set.triggerAtTime), alarmsOf("Take the pills").map { it.triggerAtTime })
        assertEquals(1, count("select count(*) from AlarmPendingRequest"))
    }

    /** Job 66: a general reminder's alarm posts its notification, which opens the scheduler. */
    @Test
    fun aReminderAlarmNotifiesAndOpensTheScheduler() {
        makeReminder(signedIn(), "Walk 20 minutes")
        alarmsOf("Walk 20 minutes").single().operation!!.send()
        val shown = notified("Walk 20 minutes")
        val open = shadowOf(shown.contentIntent).savedIntents.last()
        val main = Robolectric.buildActivity(MainActivity::class.java, open).setup().get()
        idle()
        assertTrue("shows ${main.shownPage()}", main.shownPage() is SchedulerFragment)
    }

    /** Job 56: the logbook's cloud tab shows the two readings the backend holds from the past week. */
    @Test
    fun theCloudLogbookShowsTheBackendsReadings() {
        val now = System.currentTimeMillis()
        listOf(72 to 2L, 64 to 26L).forEach { (bpm, hoursAgo) ->
            val at = now - hoursAgo * 3_600_000
            AppStart.backend.addVitalSign(ann, JsonParser.parseString("""{"hwId": "C0:26:DA:00:00:01", "session_id": "$at",
                "input_type": "manual", "rpm_platform": "android", "heart_rate": {"heart_rate": {"value": $bpm, "unit": "beats/min"},
                "effective_time_frame": {"date_time": $at}}}""").asJsonObject)
        }
        val main = signedIn()
        val logbook = main.go(R.id.action_navigation_to_logbook)
        logbook.requireView().findViewById<TabLayout>(R.id.tb_layout)!!.getTabAt(1)!!.select()
        idle()
        val cloud = logbook.childFragmentManager.fragments.single { it is CloudLogBookFragment }
        val list = cloud.requireView().findViewById<RecyclerView>(R.id.rv_list_feature)!!
        // The user scrolls through the list: both readings show.
        laidOut { (list.adapter?.itemCount ?: 0) >= 5 }
        val shown = (0 until list.adapter!!.itemCount).flatMap { list.scrollToPosition(it); laidOut { true }; texts(list) }
        assertTrue(shown.toString(), shown.containsAll(listOf("72", "64")))
    }

    /** Job 55: the local logbook lists the two readings Room holds from the cuff; a reading's row opens its detail page. */
    @Test
    fun theLocalLogbookShowsTheStoredReadings() {
        val main = signedIn()
        val cuff = storedDevice(ann, "C0:26:DA:00:00:55")
        val now = System.currentTimeMillis()
        storedBloodPressure(121, 79, now - 60_000, cuff)
        storedBloodPressure(118, 76, now - 120_000, cuff)
        val logbook = main.go(R.id.action_navigation_to_logbook)
        val local = logbook.childFragmentManager.fragments.single { it is LocalLogBookFragment }
        val list = local.requireView().findViewById<RecyclerView>(R.id.rv_list_feature)!!
        // The user scrolls through the list: both readings show.
        laidOut { (list.adapter?.itemCount ?: 0) >= 3 }
        val seen = (0 until list.adapter!!.itemCount).flatMap { list.scrollToPosition(it); laidOut { true }; texts(list) }
        assertTrue(seen.toString(), seen.containsAll(listOf("121/79", "118/76")))
        list.scrollToPosition(0)
        var row: View? = null
        laidOut { tappable(list, "121/79").also { row = it } != null }
        tap(row!!)
        val detail = opened(main)
        assertTrue(shown<LogBookMeasurementDetailFragment>(detail).isResumed)
        listOf("121", "79").forEach { waitForShown(detail.findViewById(R.id.rv_list)!!, it) }
    }

    /** Job 55: a session of two cuff readings shows its pulse as their average, and, opened, each reading's own pulse. */
    @Test
    fun anOpenedReadingGroupShowsEachReadingsOwnValue() {
        val main = signedIn()
        val cuff = storedDevice(ann, "C0:26:DA:00:00:56")
        val at = System.currentTimeMillis() - 60_000
        listOf(70, 80).forEach { pulse ->
            appSingleton<VitalSignMeasureRepository>("vitalSignMeasureRepository")
                .addMeasureRecord(bloodPressure(121, 79, at, cuff).also { it.heartRate = RecordBuilder.createHeartRate(pulse, at, at) })
                .subscribeOn(Schedulers.io()).blockingGet()
        }
        val logbook = main.go(R.id.action_navigation_to_logbook)
        val local = logbook.childFragmentManager.fragments.single { it is LocalLogBookFragment }
        val list = local.requireView().findViewById<RecyclerView>(R.id.rv_list_feature)!!
        var row: View? = null
        laidOut { tappable(list, "121/79").also { row = it } != null }
        tap(row!!)
        val rows = opened(main).findViewById<RecyclerView>(R.id.rv_list)!!
        var group: View? = null
        laidOut { tappable(rows, "75").also { group = it } != null }
        tap(group!!)
        laidOut { rows.adapter!!.itemCount >= 6 }
        val seen = (0 until rows.adapter!!.itemCount).flatMap { rows.scrollToPosition(it); laidOut { true }; texts(rows) }
        assertTrue(seen.toString(), seen.containsAll(listOf("75", "70", "80")))
    }

    /** Job 59: the session's weight typed by hand (first out of range, which the input refuses) is reviewed and submitted with its answer. */
    @Test
    fun aDmpSessionIsSubmittedWithItsMeasuredAnswer() {
        val before = AppStart.backend.posted("dmp-submission").size
        val main = signedIn(feature = "dmp")
        // MainActivity's version check stores the weight range the manual input checks.
        waitFor { count("select count(*) from VitalSignRangeRecord") > 0 }
        val dmp = openDmpSession(main)
        dmp.tapManualInput()
        val manual = dmp.supportFragmentManager.findFragmentByTag(ManualInputDialogFragment.TAG)!!.requireView()
        val submit = manual.findViewById<View>(R.id.submit)!!
        var input: EditText? = null
        laidOut { manual.findViewById<EditText>(R.id.inputValue).also { input = it } != null }
        input!!.setText("900") // lb: over the range
        laidOut { true }
        assertTrue(!submit.isEnabled)
        input!!.setText("165")
        laidOut { submit.isEnabled }
        tap(submit)
        laidOut { dmp.findViewById<View>(R.id.btn_next)?.isEnabled == true }
        tap(dmp.findViewById(R.id.btn_next)!!)
        laidOut { dmp.shownPage() is DmpSummaryAnswerFragment }
        tap(dmp.findViewById(R.id.btnSubmit)!!)
        waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && app.getString(R.string.dmp_submit_success) in texts(it.window!!.decorView) } == true }
        val sent = AppStart.backend.posted("dmp-submission").drop(before).single()
        val answer = sent.getAsJsonArray("questionnaire")[0].asJsonObject.getAsJsonArray("responses").single().asJsonObject
        assertEquals("r1", answer["id"].asString)
        assertTrue(answer.toString(), "74.8" in answer["data"].toString())
        assertEquals("m", answer["data"].asJsonObject.getAsJsonArray("vitalSigns").single().asJsonObject["input_type"].asString)
        assertEquals(1, count("select count(*) from CachedDmpSubmitted where sid = 's1'"))
    }

    /** Job 59: the session's manual input, open while the screen turns, closes rather than come back blank with its log reaching nobody. */
    @Test
    fun dmpManualInputClosesWhenTheScreenTurns() {
        val dmp = openDmpSession()
        dmp.tapManualInput()
        assertNotNull(dmp.supportFragmentManager.findFragmentByTag(ManualInputDialogFragment.TAG))
        assertNull(dmp.rotated().supportFragmentManager.findFragmentByTag(ManualInputDialogFragment.TAG))
    }

    /** Job 58: in the session's checkpoint list, a row recycled from an answered question to an unanswered one shows no answer, and a tap picks its own question. */
    @Test
    fun aRecycledCheckpointRowShowsAndPicksItsOwnQuestion() {
        val main = signedIn()
        for (type in listOf("YESNO", "RADIOGROUP", "RATING")) {
            // the played questions as CheckpointDialogFragment reads them: q1 answered "yes", q2 not yet
            val played: List<JsQuestion> = Gson().fromJson("""[{"id": "q1", "type": "$type", "link": {}, "answer": {"id": "yes", "link": {}}},
                {"id": "q2", "type": "$type", "link": {}}]""", object : TypeToken<List<JsQuestion>>() {}.type)
            val adapter = CheckpointQuestionAdapter(TemplateLocale("en", null, null), played)
            val picked = mutableListOf<String>()
            adapter.setItemOnclick { picked += it.id }
            // one row bound to q1, then recycled for q2 as the list scrolls
            val list = RecyclerView(main).apply { layoutManager = LinearLayoutManager(main); this.adapter = adapter }
            val row = adapter.createViewHolder(list, adapter.getItemViewType(0))
            adapter.bindViewHolder(row, 0)
            adapter.bindViewHolder(row, 1)
            assertEquals(type, listOf("2. q2"), texts(row.itemView))
            assertTrue(row.itemView.performClick())
            assertEquals(type, listOf("q2"), picked)
        }
    }

    /** Job 57: with the DMP on the phone, a DMP notification opens the DMP list; its row opens the DMP's page with its next session. */
    @Test
    fun theDmpListOpensTheDmpsPage() {
        setUpDmp(signedIn())
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("feature", "dmp")).setup().get()
        idle()
        val started = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == DmpAdvanceActivity::class.java.name }
        val dmp = Robolectric.buildActivity(DmpAdvanceActivity::class.java, started).setup().get()
        val list = dmp.findViewById<RecyclerView>(R.id.rv_list)!!
        val row = await { tappable(list, "Heart") }
        tap(row)
        waitFor { dmp.findViewById<TextView>(R.id.tv_current_session_name)?.text?.toString() == "1. Weigh-in" }
    }

    /** Job 63: the scheduler fetches the clinic's two schedule rules (seeded below) and lists them. */
    @Test
    fun theSchedulerListsTheClinicsRules() {
        val main = signedIn()
        main.go(R.id.action_navigation_to_scheduler)
        runWork("onetime_schedule_worker")
        val list = main.findViewById<RecyclerView>(R.id.rc_reminders)!!
        waitFor { texts(list).containsAll(listOf("Nurse call", "Clinic visit")) }
        assertEquals(2, count("select count(*) from LocalReminderExtendRecord where title in ('Nurse call', 'Clinic visit')"))
    }

    /** Job 63: a clinic rule for the last weekday of each month is listed on that day when it falls on the 22nd to 28th. */
    @Test
    fun theSchedulerListsAMonthlyLastWeekdayRuleOnItsDay() {
        // A day of the list (not today or tomorrow) that is the last of its weekday in its month, before the 29th.
        val day = (2 until 30).map { Calendar.getInstance().apply { add(Calendar.DATE, it) } }.first {
            it.get(Calendar.DAY_OF_MONTH) in 22..28 && it.get(Calendar.DAY_OF_MONTH) + 7 > it.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val start = Calendar.getInstance()
        val end = (start.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 1) }
        AppStart.backend.addScheduleRule(ann, JsonParser.parseString("""{"_id": "rule-last", "title": "Lab review",
                "patientNote": "Bring the log", "startTime": "${utc.format(start.time)}", "endTime": "${utc.format(end.time)}",
                "recurringStartTime": "${utc.format(start.time)}", "timezone": "UTC", "isRecurring": true, "reminder": 15,
                "recurringRule": {"freq": 1, "interval": 1, "byweekday": [${(day.get(Calendar.DAY_OF_WEEK) + 5) % 7}], "bysetpos": -1}}""").asJsonObject)
        val main = signedIn()
        main.go(R.id.action_navigation_to_scheduler)
        runWork("onetime_schedule_worker")
        val list = main.findViewById<RecyclerView>(R.id.rc_reminders)!!
        val dayKey = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
        waitFor {
            (list.adapter as SchedulerAdapter).mList.any { shown ->
                dayKey.format(shown.eventDate.time) == dayKey.format(day.time) && shown.events.any { it.title == "Lab review" }
            }
        }
    }

    /** Job 58: the DMP session reads its question's localized text aloud once the speech engine is bound. */
    @Test
    fun aDmpSessionReadsItsQuestionAloud() {
        openDmpSession()
        // The phone's engine has English and its default English voice.
        ShadowTextToSpeech.addLanguageAvailability(Locale("en"))
        ShadowTextToSpeech.addVoice(Voice("en-US-language", Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, setOf()))
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        waitFor { tts.spokenTextList.isNotEmpty() }
        assertTrue(tts.spokenTextList.toString(), tts.spokenTextList.any { "Step on the scale" in it })
    }

    /** Job 58: a question shown as text only (no picture, no speech) does not move on to its answers while paused, and does after Play. */
    @Test
    fun aTextOnlyDmpQuestionWaitsWhilePaused() {
        // q1's picture is not on the phone (the session's image folder holds another's), and the engine has no English.
        val dmp = openDmpSession { it.renameTo(File(it.parentFile, "q0.jpg")) }
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        waitFor { dmp.findViewById<View>(R.id.btn_pause)?.let { it.isShown && it.isEnabled } == true }
        tap(dmp.findViewById(R.id.btn_pause)!!)
        // Paused for longer than the text's 10 seconds on screen.
        val paused = System.currentTimeMillis() + 11_000
        waitFor { System.currentTimeMillis() > paused }
        assertNull(dmp.findViewById<View>(R.id.btn_manual))
        tap(dmp.findViewById(R.id.btn_play)!!)
        waitFor(15) { dmp.findViewById<View>(R.id.btn_manual) != null }
    }

    /** Job 58: a session left with Back (OK on the warning) frees its player's audio and timers once the page is gone. */
    @Test
    fun aLeftDmpSessionFreesItsPlayer() {
        val dmp = openDmpSession()
        val player = dmp.findViewById<JsDmpVideoWidget>(R.id.video_view)!!
        dmp.onBackPressedDispatcher.onBackPressed()
        tap(await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById(R.id.button_positive)!!)
        dmp.closed()
        assertTrue(player.compositeDisposable.isDisposed)
    }

    /** Job 60: the setup page (Profile, "DMP update configuration") downloads the DMP's content; DmpUpdateWorker, enqueued by it, then runs. */
    @Test
    fun theSetupPageDownloadsTheDmpContent() {
        val main = signedIn()
        setUpDmp(main)
        assertEquals(1, count("select count(*) from DmpHeadRecord where dmpId = 'd1'"))
        assertTrue(main.findViewById<TextView>(R.id.tvDmpVersion)!!.text.isNotEmpty())
        runWork("dmp_onetime_worker")
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("dmp_onetime_worker").get().last().state)
    }

    /** Job 60: media whose download breaks off halfway (the zip ends early) is not recorded as downloaded, and leaves no part of it behind. */
    @Test
    fun mediaThatBreaksOffIsNotRecordedAsDownloaded() {
        val whole = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use {
                it.putNextEntry(ZipEntry("image/q1.jpg")); it.write(byteArrayOf(1, 2, 3))
                it.putNextEntry(ZipEntry("video/s1.mp4")); it.write(ByteArray(100_000).also { b -> Random(1).nextBytes(b) })
            }
        }.toByteArray()
        AppStart.backend.addSessionMedia("heart", "s1", "p1", "en", "zip", "application/zip", whole.copyOf(whole.size / 2))
        try {
            val main = signedIn()
            main.go(R.id.navigation_profile, R.id.action_navigation_profile_to_dmp_setting)
            tap(main.findViewById(R.id.lnlFetchDmpContainer)!!)
            val state = "select state from DownloadRecordHead where sid = 's1'"
            waitFor { room(state).any { it == "completed" || it == "failed" } }
            assertEquals(listOf("failed"), room(state).distinct())
            assertFalse(File(main.filesDir, "dmp/dmp-advance/heart/p1/sessions/s1/2/image/q1.jpg").exists())
        } finally {
            AppStart.backend.addSessionMedia("heart", "s1", "p1", "en", "zip", "application/zip", whole)
        }
    }

    /** Job 66: a reminder made for the DMP rings, and its notification opens that DMP's page. */
    @Test
    fun aDmpReminderAlarmOpensTheDmp() {
        val main = signedIn()
        setUpDmp(main)
        makeReminder(main, "Weigh yourself", dmp = 1)
        alarmsOf("Weigh yourself").single().operation!!.send()
        val open = shadowOf(notified("Weigh yourself").contentIntent).savedIntents.last()
        val reopened = Robolectric.buildActivity(MainActivity::class.java, open).setup().get()
        idle()
        val started = generateSequence { shadowOf(reopened).nextStartedActivity }
            .first { it.component?.className == DmpAdvanceActivity::class.java.name }
        val dmp = Robolectric.buildActivity(DmpAdvanceActivity::class.java, started).setup().get()
        waitFor { dmp.shownPage() is DmpAdvanceDetailFragment }
        assertEquals("d1", dmp.shownPage()!!.requireArguments().getString("_user_dmp_id"))
    }

    /** Job 65: a clinic rule's detail page mutes the rule for its day, and its alarm is then not set. */
    @Test
    fun aClinicRuleMutedOnItsDetailPageDoesNotRing() {
        val main = signedIn()
        main.go(R.id.action_navigation_to_scheduler)
        runWork("onetime_schedule_worker")
        runWork(LocalAlarmWorker.TAG_ONE_TIME)
        val list = main.findViewById<RecyclerView>(R.id.rc_reminders)!!
        val row = await { tappable(list, "Nurse call") }
        assertEquals(1, alarmsOf(title = "Nurse call").size)
        tap(row)
        waitFor { main.findViewById<TextView>(R.id.tv_title_schedule)?.text?.toString() == "Nurse call" }
        tap(main.findViewById(R.id.iv_ring)!!)
        // The page sets the day's alarms again: the rule's is gone, and Room holds the muted day.
        waitFor { alarmsOf(title = "Nurse call").isEmpty() }
        assertEquals(1, count("select count(*) from LocalReminderExtendRecord where title = 'Nurse call' and muteOnDates not in ('', '[]')"))
    }

    /** Makes a reminder at the create page's default time (an hour from now) with [note]; returns its time as HH:mm. */
    private fun makeReminder(main: BaseActivity, note: String, dmp: Int = 0): String {
        main.go(R.id.action_navigation_to_scheduler)
        tap(main.findViewById(R.id.btn_add)!!)
        if (dmp > 0) {
            tap(main.findViewById(R.id.for_dmp_value)!!)
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(dmp)
            ShadowAlertDialog.getLatestAlertDialog().dismiss()
        }
        val hhmm = "%s:%s".format(main.findViewById<EditText>(R.id.edt_hh)!!.text, main.findViewById<EditText>(R.id.edt_mm)!!.text)
        // Saved with no note first: the page says a note is needed and stays.
        tap(main.findViewById(R.id.btn_save)!!)
        assertEquals(app.getString(R.string.reminder_note_empty), main.findViewById<TextView>(R.id.tv_message_note)!!.text.toString())
        main.findViewById<EditText>(R.id.note)!!.setText(note)
        tap(main.findViewById(R.id.btn_save)!!)
        waitFor { main.shownPage() is SchedulerFragment }
        runWork(LocalAlarmWorker.TAG_ONE_TIME)
        waitFor { alarmsOf(note).isNotEmpty() }
        return hhmm
    }

    /** Waits as [waitFor] does, letting the screen draw its frames (lists lay their rows out then). */
    private fun laidOut(done: () -> Boolean) = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /** Fetches the DMP on the setup page as Profile's "DMP update configuration" opens it. */
    private fun setUpDmp(main: BaseActivity) {
        main.go(R.id.navigation_profile, R.id.action_navigation_profile_to_dmp_setting)
        tap(main.findViewById(R.id.lnlFetchDmpContainer)!!)
        waitFor { File(main.filesDir, "dmp/dmp-advance/heart/p1/sessions/s1/2/image/q1.jpg").exists() }
        waitFor { main.findViewById<View>(R.id.lnlFetchDmpContainer)?.isEnabled != false && count("select count(*) from DmpHeadRecord") > 0 }
    }

    /** The exact alarms set for a reminder with [note] (or [title]). */
    private fun alarmsOf(note: String? = null, title: String? = null) = alarms.filter {
        val intent = shadowOf(it.operation).savedIntent
        (note == null || intent.getStringExtra("notification_message") == note) && (title == null || intent.getStringExtra("notification_title") == title)
    }

    /** The innermost view showing [text] that the user can tap. */
    private fun tappable(view: View, text: String): View? {
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> tappable(view.getChildAt(i), text)?.let { return it } }
        return view.takeIf { it.hasOnClickListeners() && text in texts(it) }
    }

    private fun notified(text: String): Notification {
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        return await { manager.allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == text } }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun count(sql: String): Int =
        SQLiteDatabase.openDatabase(app.getDatabasePath("idlogiq_rpm").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, null).use { it.moveToFirst(); it.getInt(0) }
        }

    companion object {
        lateinit var ann: String

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            ann = startBackendWithUser()
            addHeartDmp(ann)
            AppStart.backend.setValidationRanges("1", JsonParser.parseString("""[{"model": "byod",
                "vital_sign": [{"name": "body_weight", "unit": "kg", "range": {"gte": 20, "lte": 250}}]}]""").asJsonArray)
            // Two clinic rules, tomorrow and the day after.
            val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
            listOf("Nurse call" to 1, "Clinic visit" to 2).forEachIndexed { i, (title, days) ->
                val start = Calendar.getInstance().apply { add(Calendar.DATE, days) }
                val end = (start.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 1) }
                AppStart.backend.addScheduleRule(ann, JsonParser.parseString("""{"_id": "rule$i", "title": "$title",
                        "patientNote": "Be ready", "startTime": "${utc.format(start.time)}", "endTime": "${utc.format(end.time)}",
                        "timezone": "UTC", "isRecurring": false, "reminder": 15}""").asJsonObject)
            }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = AppStart.stopBackend()
    }
}
