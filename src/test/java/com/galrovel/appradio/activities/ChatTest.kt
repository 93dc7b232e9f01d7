/*
 * Robolectric tests of the chat sheet in MainActivity, run through AppHost against
 * FirebaseFirestore. Each test starts and ends with an empty store and a signed-out user, opens
 * the chat with bt_chat, and polls with host.waitUntil because the screen updates asynchronously.
 * The tests cover the Facebook login flow and sending messages, loading older messages at the top
 * of the list, and the shared connected-user counter in the Contador document.
 */
package com.galrovel.appradio.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.galrovel.appradio.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private lateinit var host: AppHost
    private val db = FirebaseFirestore.getInstance()
    /**
     * The document whose vistas field the app raises when the activity resumes and lowers when it
     * pauses.
     */
    private val contador = db.collection("Contador").document("contador")

    @Before fun setUp() {
        // Clearing before each test as well as after it means a test that ended early still leaves
        // no documents for the next one.
        clearStore()
        host = AppHost()
    }

    @After fun tearDown() {
        host.stop()
        FirebaseAuth.getInstance().signOut()
        clearStore()
    }

    /** The Firestore stand-in lives for the whole JVM: each test starts with an empty store. */
    private fun clearStore() = synchronized(db) {
        (FirebaseFirestore::class.java.getDeclaredField("docs").apply { isAccessible = true }.get(db) as MutableMap<*, *>).clear()
    }

    private fun openChat(main: MainActivity): RecyclerView {
        main.findViewById<View>(R.id.bt_chat).performClick()
        return main.findViewById(R.id.recyclerChat)
    }

    /**
     * Reads only the rows that are laid out, so the result is what is on screen, not the adapter's
     * whole list.
     */
    private fun shown(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textMensajeChat).text.toString() }

    /**
     * The count is read inside a transaction, and .result takes the task's value at once.
     */
    private fun vistas() = db.runTransaction { it.get(contador).getLong("vistas") }.result

    private fun setVistas(n: Long) = db.runTransaction { it.set(contador, mapOf("vistas" to n)); null }

    @Test
    fun signedOutUserLogsInWithFacebookAndSendsMessages() {
        val main = host.startApp().get()
        val list = openChat(main)
        val login = main.findViewById<View>(R.id.buttonLogin)
        val edit = main.findViewById<EditText>(R.id.editChat)
        assertEquals(View.VISIBLE, login.visibility)
        assertEquals(View.GONE, edit.visibility)

        login.performClick()
        // The login button starts the Facebook login activity for a result. Its request is read
        // back from that intent so the token carries the permissions that were asked for.
        val started = shadowOf(main).nextStartedActivityForResult
        val request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("token", FacebookSdk.getApplicationId(), "1", request.permissions, null, null, null, null, null, null)
        // Returning a successful token result plays the part of the user finishing the login.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)))
        assertTrue(host.waitUntil { edit.visibility == View.VISIBLE })
        assertEquals(View.GONE, login.visibility)

        val fab = main.findViewById<View>(R.id.fabChat)
        // Sending with an empty field must post nothing; the fixed 500 ms wait gives a wrongly
        // sent message time to show up.
        fab.performClick()
        host.waitUntil(500) { false }
        assertEquals(listOf<String>(), shown(list))

        edit.setText("Hola a todos")
        fab.performClick()
        assertTrue(host.waitUntil { shown(list) == listOf("Hola a todos") })
        // After a successful send, the input field is emptied.
        assertEquals("", edit.text.toString())
    }

    @Test
    fun olderPageLoadsWhenTheListReachesTheTop() {
        val chat = db.collection("Chat")
        // Timestamps 1 to 25 fix the order, with m1 as the oldest message.
        for (i in 1..25) chat.add(mapOf("nombre" to "Ana", "mensaje" to "m$i", "timestamp" to i.toLong()))
        val main = host.startApp().get()
        val list = openChat(main)
        assertTrue(host.waitUntil { shown(list).lastOrNull() == "m25" })
        // The first page holds the newest 20 of the 25 messages, ending with m25.
        assertEquals(20, list.adapter!!.itemCount)

        list.scrollToPosition(0)
        // Reaching the top loads the 5 older messages; the second scroll then brings the new first
        // row, m1, into view.
        assertTrue(host.waitUntil { list.adapter!!.itemCount == 25 })
        list.scrollToPosition(0)
        assertTrue(host.waitUntil { shown(list).firstOrNull() == "m1" })
    }

    @Test
    fun counterRisesOnResumeFallsOnPauseNeverBelowZero() {
        val app = host.startApp()
        val text = app.get().findViewById<TextView>(R.id.textConectadoChat)
        // The store starts empty, so one resumed screen reads a count of one, in the singular
        // form.
        assertTrue(host.waitUntil { text.text.toString() == "1 Conectado" })

        app.pause()
        // Pausing brings the counter back down to zero.
        assertEquals(0L, vistas())
        // A value written by another client is kept: 2 plus this resume gives 3.
        setVistas(2)
        app.resume()
        assertTrue(host.waitUntil { text.text.toString() == "3 Conectados" })

        // Setting 0 while the screen is resumed makes the next pause the case that would go
        // negative; the assertion shows the count stays at 0.
        setVistas(0)
        assertTrue(host.waitUntil { text.text.toString() == "0 Conectados" })
        app.pause()
        assertEquals(0L, vistas())
    }
}
