/*
 * Robolectric tests of the preference helpers: the single SessionHolder client, KeySetPredicate's
 * migration check, and the copy and edit continuations. Each suspend call is wrapped in
 * runBlocking, so it finishes on the test thread before the assertions run.
 */
package store.prefs

import android.content.ContextWrapper
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import app.filter.KeySetPredicate
import app.filter.KeySets
import app.session.SessionHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private val name = stringPreferencesKey("name")
    private val city = stringPreferencesKey("city")

    /**
     * getClient with a ContextWrapper and with the application return the same client. That client
     * holds the application itself, not the wrapper, and has kind 3.
     */
    @Test
    fun oneClientForTheProcess() {
        val app = RuntimeEnvironment.getApplication()
        val client = SessionHolder.getClient(ContextWrapper(app))
        assertSame(client, SessionHolder.getClient(app))
        assertSame(app, client.context)
        assertEquals(3, client.kind)
    }

    @Suppress("UNCHECKED_CAST")
    private fun needsMigration(keys: Set<String>, prefs: Preferences): Any? {
        // The predicate is invoked as a suspend function of Preferences, with null as its second
        // constructor argument.
        val predicate = KeySetPredicate(keys, null) as suspend (Preferences) -> Any?
        return runBlocking { predicate(prefs) }
    }

    /**
     * The MATCH_ALL sentinel always asks for migration. A set naming a key absent from the
     * preferences ("age") also asks for it. A set whose keys are all present does not.
     */
    @Test
    fun keySetPredicateAsksForMissingKeys() {
        val prefs = mutablePreferencesOf(name to "a", city to "b")
        assertEquals(true, needsMigration(KeySets.MATCH_ALL, prefs))
        assertEquals(true, needsMigration(setOf("name", "age"), prefs))
        assertEquals(false, needsMigration(setOf("name", "city"), prefs))
    }

    @Test
    fun copyLeavesGivenPreferences() {
        val prefs = mutablePreferencesOf(name to "a")
        val copy = runBlocking { CopyPreferencesContinuation { it.set(city, "b") }(prefs) }
        assertEquals("b", copy[city])
        assertEquals("a", copy[name])
        assertNull(prefs[city])
    }

    @Test
    fun editFreezesWhatUpstreamReturns() {
        val edited = mutablePreferencesOf(name to "a")
        val result = runBlocking { EditPreferencesContinuation { edited }(mutablePreferencesOf()) }
        assertSame(edited, result)
        assertTrue(runCatching { result[city] = "b" }.isFailure)
        assertFalse(result.contains(city))
    }
}
