/*
 * Brings the repository's stored migration version up to a target version by running versioned
 * device migration scripts. The Builder gathers MigrationScript objects into one
 * MigrationContainer. The manager asks that container for a path from the stored version to the
 * target, and doMigration runs the steps in that order. Each companion script writes its end
 * version back to the repository. It does so at once when no device migration is needed, or only
 * after every matching device has been registered.
 */
package com.obvero.rpm.data.migrations

import androidx.room.rxjava3.EmptyResultSetException
import com.obvero.rpm.data.repository.MigrationRepository
import com.obvero.rpm.helper.MigrationScript
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class MigrationManager(
    private val targetVersion: Int,
    private val migrationRepository: MigrationRepository,
    private val migrationContainer: MigrationScript.MigrationContainer? = null
) {
    companion object {
        /**
         * Moves version 0 to 1 by registering again only the devices whose model is spo2a. Any
         * other registration error fails the Completable and leaves the stored version unchanged.
         */
        var MIGRATION_0_1: MigrationScript =
            object : MigrationScript(0, 1) {
                override fun migrate(migrationRepository: MigrationRepository): Completable {
                    // In this branch the version is written when migrate() is called, not when the
                    // returned Completable is subscribed.
                    return if (!migrationRepository.isMigrateDeviceNeeded()) {
                        migrationRepository.migrationVersion = endVersion
                        Completable.complete()
                    } else {
                        // An empty device list ends the chain early but still counts as a completed migration
                        migrationRepository.devices
                            .map { devices -> devices.filter { it.model == "spo2a" } }
                            .map { devices -> if (devices.isEmpty()) throw EmptyResultSetException("empty result") else devices }
                            .flatMapObservable { Observable.fromIterable(it) }
                            .flatMapSingle { device -> migrationRepository.registerDevice(device) }
                            .ignoreElements()
                            .onErrorComplete { e -> e is EmptyResultSetException }
                            .doOnComplete { migrationRepository.migrationVersion = endVersion }
                    }
                }
            }

        /**
         * Moves version 1 to 2 by registering again only devices whose type is glucose, with the
         * same error and version handling as the step above.
         */
        var MIGRATION_1_2: MigrationScript =
            object : MigrationScript(1, 2) {
                override fun migrate(migrationRepository: MigrationRepository): Completable {
                    return if (!migrationRepository.isMigrateDeviceNeeded()) {
                        migrationRepository.migrationVersion = endVersion
                        Completable.complete()
                    } else {
                        // An empty device list ends the chain early but still counts as a completed migration
                        migrationRepository.devices
                            .map { devices -> devices.filter { it.type == "glucose" } }
                            .map { devices -> if (devices.isEmpty()) throw EmptyResultSetException("empty result") else devices }
                            .flatMapObservable { Observable.fromIterable(it) }
                            .flatMapSingle { device -> migrationRepository.registerDevice(device) }
                            .ignoreElements()
                            .onErrorComplete { e -> e is EmptyResultSetException }
                            .doOnComplete { migrationRepository.migrationVersion = endVersion }
                    }
                }
            }
    }

    /**
     * Returns null when no migrations were ever added, because the Builder then passes a null
     * container.
     */
    private fun findMigrationPath(current: Int, goal: Int): List<MigrationScript>? {
        return migrationContainer?.findMigrationPath(current, goal)
    }

    fun isNeedMigrate(): Boolean {
        // Only a stored version strictly below the target counts; for example, stored 1 with
        // target 2 gives true, and stored 2 gives false.
        return migrationRepository.migrationVersion < targetVersion
    }

    fun doMigration(): Completable {
        // The stored version is read once here, when doMigration is called, not at subscription.
        val migrationPaths = findMigrationPath(migrationRepository.migrationVersion, targetVersion)

        return if(!migrationPaths.isNullOrEmpty()) {
            // concatMapSingle subscribes each step only after the previous one completes, so later
            // steps see the version the earlier ones wrote. The first error skips the rest.
            // toSingleDefault(1) exists only to fit concatMapSingle, and its value is discarded.
            Observable.fromIterable(migrationPaths)
                .concatMapSingle { migration -> migration.migrate(migrationRepository).toSingleDefault(1) }
                .ignoreElements()
        } else {
            // With no container or no path, the stored version is left as it is.
            Completable.complete()
        }
    }

    class Builder(
        private val targetVersion: Int,
        private val migrationRepository: MigrationRepository,
        private var mMigrations: MigrationScript.MigrationContainer? = null
    ) {

        /**
         * The container is created on the first call, and later calls add to that same container.
         */
        fun addMigrations(vararg migrations: MigrationScript): Builder {
            if (mMigrations == null) {
                mMigrations = MigrationScript.MigrationContainer()
            }
            mMigrations?.addMigrations(*migrations)
            return this
        }

        fun build(): MigrationManager {
            return MigrationManager(targetVersion, migrationRepository, mMigrations)
        }
    }
}
