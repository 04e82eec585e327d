/*
 * Runs a suspending edit on a fresh mutable copy of the preferences, so the input is never passed
 * to it, and returns that copy while ignoring the edit's own result.
 */
package store.prefs

import androidx.datastore.preferences.core.MutablePreferences

class CopyPreferencesContinuation(
    private val upstream: suspend (MutablePreferences) -> Any?,
) {
    suspend operator fun invoke(prefs: MutablePreferences): MutablePreferences {
        val copy = prefs.toMutablePreferences()
        upstream(copy)
        return copy
    }
}
