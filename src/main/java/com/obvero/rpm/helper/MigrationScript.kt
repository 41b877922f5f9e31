/*
 * Registers versioned migration scripts and plans a chain of them between two versions. Scripts
 * are indexed by start version, then by end version in a sorted map. findMigrationPath walks from
 * the start version, choosing one script per step until it reaches the target, and returns the
 * scripts in the order they were chosen.
 */
package com.obvero.rpm.helper

import com.obvero.rpm.data.repository.MigrationRepository
import io.reactivex.rxjava3.core.Completable
import timber.log.Timber
import java.util.TreeMap

abstract class MigrationScript(startVersion: Int, endVersion: Int) {
    val startVersion: Int = startVersion
    val endVersion: Int = endVersion

    abstract fun migrate(migrationRepository: MigrationRepository): Completable

    class MigrationContainer {
        private val mMigrations = HashMap<Int, TreeMap<Int, MigrationScript>>()

        fun addMigrations(vararg migrations: MigrationScript) {
            for (script in migrations) {
                addMigration(script)
            }
        }

        /**
         * A second script with the same start and end replaces the first, with only a warning
         * logged.
         */
        private fun addMigration(migration: MigrationScript) {
            val start = migration.startVersion
            val end = migration.endVersion
            var matches = mMigrations[start]
            if (matches == null) {
                matches = TreeMap()
                mMigrations[start] = matches
            }
            val existing = matches[end]
            if (existing != null) {
                Timber.w("Overriding migration " + existing + " with " + migration)
            }
            matches[end] = migration
        }

        /**
         * Equal versions give an empty list. Null means the walk found no registered chain between
         * the versions.
         */
        fun findMigrationPath(start: Int, end: Int): MutableList<MigrationScript>? {
            if (start == end) {
                return ArrayList<MigrationScript>()
            }
            val upMigrations = end > start
            return findUpMigrationPath(ArrayList<MigrationScript>(), upMigrations, start, end)
        }

        private fun findUpMigrationPath(
            result: MutableList<MigrationScript>, 
            upMigrations: Boolean, 
            start: Int,
            end: Int
        ): MutableList<MigrationScript>? {
            var s = start
            // This is a greedy walk with no backtracking. Going up, end versions are scanned from
            // highest, and going down from lowest, so each step takes the longest jump that does
            // not pass end. With 1→2, 1→3 and 3→4, going from 1 to 4 yields 1→3 then 3→4. If no
            // script started at 3, null would be returned even though 1→2 exists.
            while (if (upMigrations) s < end else s > end) {
                val targetNodes = mMigrations[s] ?: return null

                val keySet = if (upMigrations) targetNodes.descendingKeySet() else targetNodes.keys
                var found = false
                for (targetVersion in keySet) {
                    val shouldAdd = if (upMigrations) {
                        (s + 1 <= targetVersion) && (targetVersion <= end)
                    } else {
                        (end <= targetVersion) && (targetVersion < s)
                    }

                    if (shouldAdd) {
                        found = true
                        targetNodes[targetVersion]?.let { result.add(it) }
                        s = targetVersion
                        break
                    }
                }

                if (!found) {
                    return null
                }
            }
            return result
        }
    }

}
