/*
 * Runs a suspending edit on the given preferences, casts its result to MutablePreferences and
 * freezes it before returning; the suppression allows the call to DataStore's internal freeze.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package store.prefs

import androidx.datastore.preferences.core.MutablePreferences

class EditPreferencesContinuation(
    private val upstream: suspend (MutablePreferences) -> Any?,
) {
    suspend operator fun invoke(prefs: MutablePreferences): MutablePreferences =
        (upstream(prefs) as MutablePreferences).also { snapshot -> snapshot.freeze() }
}
