/*
 * Opens AppDatabase through PersistenceModule with a real SharedPrefsApi and UserAuth, as the app
 * does. It then saves and reads one glucose reading through GlucoseRepository. The migration test
 * builds an older file by hand: it takes the current schema's SQL from an in-memory database and
 * removes what later migrations add. It writes one device and one reading with raw SQL, then
 * reopens through the module so Room must migrate and validate.
 */
package com.obvero.rpm.data.local.db

import android.app.Application
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.local.prefs.SharedPrefsApi
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.omh.schema.BloodGlucose
import com.obvero.omh.schema.EffectiveTimeFrame
import com.obvero.omh.schema.MeasureIntValue
import com.obvero.rpm.data.local.db.repo.GlucoseRepository
import com.obvero.rpm.di.PersistenceModule
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Room database as the app opens it (PersistenceModule): a glucose reading saved and read back
 * through GlucoseRepository, and a version 36 database migrated to 39.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = SharedPrefsApi(app.getSharedPreferences("share_prefs", 0))
    private val userAuth = UserAuth(prefs, LocalizedUnit(prefs))
    /**
     * The raw rows in the migration test reuse this hwid and the user u1, so the repository can
     * find them after migrating.
     */
    private val device = HealthDevice(7L, "glucose", "GM", "00:11:22:33:44:55", -60, userId = "u1")
    /**
     * A fixed time lets the last-record time be compared exactly.
     */
    private val time = 1_700_000_000_000L
    private var db: AppDatabase? = null

    @After
    fun close() {
        db?.close()
    }

    /**
     * Room does not allow queries on the main thread, so each Single is subscribed on io before
     * blocking.
     */
    private fun <T : Any> Single<T>.await(): T = subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Opens the database exactly as the app's module builds it, and stores it for closing.
     */
    private fun open() = PersistenceModule.provideAppDatabase(app, userAuth, prefs).also { db = it }

    @Test
    fun savesAndReadsGlucoseReading() {
        val db = open()
        db.healthDeviceDAO().add(device).await()
        val repo = GlucoseRepository(db.glucoseRecordDAO(), userAuth)
        val reading = BloodGlucose(MeasureIntValue(112), EffectiveTimeFrame(dateTime = time))

        repo.storeGlucoseRecord(device, reading).await()

        assertTrue(repo.isGlucoseStored(device, reading).await())
        assertEquals(time, repo.getLastRecordTime(device).await())
    }

    @Test
    fun migratesVersion36To39() {
        // The tables of version 39 less those MIGRATION_36_37 and MIGRATION_37_38 create or add.
        val later = listOf("DmpSessionVersionRecord", "DmpHeadRecord", "DmpProfileRecord", "DmpReminderRecord",
            "DmpSessionRecord", "DmpSessionQuestionRecord", "room_master_table", "android_metadata")
        // A fresh in-memory database of the current version yields the CREATE statements for every
        // table and index.
        val current = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        // Sorting by type descending puts "table" before "index", since t sorts after i, so each
        // index is created after its table.
        val v36 = current.openHelper.readableDatabase.query(
            "SELECT sql FROM sqlite_master WHERE sql IS NOT NULL AND name NOT LIKE 'sqlite%' " +
                "AND name != 'index_DmpRecord_patientId_dmpKey' ORDER BY type DESC"
        ).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
            .filter { sql -> later.none { sql.contains(it) } }
            .map { it.replace(", `mediaVersion` TEXT NOT NULL, `mediaProfiles` TEXT", "") }
        current.close()
        // This must be the same name open() uses, so the second open finds this file and migrates
        // it.
        val config = SupportSQLiteOpenHelper.Configuration.builder(app).name("idlogiq_rpm")
            .callback(object : SupportSQLiteOpenHelper.Callback(36) {
                override fun onCreate(db: SupportSQLiteDatabase) = v36.forEach { db.execSQL(it) }
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            }).build()
        FrameworkSQLiteOpenHelperFactory().create(config).apply {
            // One device and one reading are written before migrating, so the test can show data
            // survives the upgrade.
            writableDatabase.execSQL(
                "INSERT INTO healthdevice (hw_identifier, hwid, rssi, user_id, measure_interval, sync_pending, paired_at) " +
                    "VALUES (7, ?, -60, 'u1', 5, 0, 0)", arrayOf(device.hwid)
            )
            writableDatabase.execSQL(
                "INSERT INTO GlucoseRecord (hwid, user_id, time) VALUES (?, 'u1', ?)", arrayOf(device.hwid, time)
            )
            close()
        }

        val db = open()

        // Opening runs 36 -> 39 and checks the result against the schema of version 39.
        assertEquals(time, GlucoseRepository(db.glucoseRecordDAO(), userAuth).getLastRecordTime(device).await())
        // Querying a table the migrations added proves it exists. A fresh table has no rows.
        assertEquals(0, db.dmpUserRecordDAO().getHead("u1", "d1", "1").await().size)
        assertEquals(39, db.openHelper.readableDatabase.version)
    }
}
