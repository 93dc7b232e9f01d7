package com.galrovel.appradio.activities

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.facebook.CallbackManager
import com.google.android.material.navigation.NavigationView
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.galrovel.appradio.adapters.ChatAdapter
import com.galrovel.appradio.models.Chat
import com.galrovel.appradio.utilities.Tools
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    Tools.EventListener {

    private var adapter:ChatAdapter?=null
    private val firestoreListener:ArrayList<ListenerRegistration> = arrayListOf()
    private var recyclerChat: RecyclerView?=null
    var isLoading=false
    private var sendMessage=false
    fun getsChats(isPrimero:Boolean, ultChat: DocumentSnapshot?){
        val query=if(isPrimero){
            FirebaseFirestore
                .getInstance()
                .collection("Chat")
                .orderBy("timestamp", Query.Direction.ASCENDING)
                .limitToLast(20)
        }else{
            FirebaseFirestore
                .getInstance()
                .collection("Chat")
                .orderBy("timestamp", Query.Direction.ASCENDING)
                .endBefore(ultChat)
                .limitToLast(20)
        }
        // Each call adds a live listener, so earlier pages keep receiving updates; every
        // registration is kept so removeListeners can detach them all.
        val listen=query.addSnapshotListener { snapshot, firebaseFirestoreException ->
            if (firebaseFirestoreException != null) {
                Log.e("ErrorChatListener", firebaseFirestoreException.toString())
                return@addSnapshotListener
            }
            if (snapshot != null) {
                // Cleared on any non-null snapshot, including an empty page, so another page can
                // be requested.
                isLoading=false
                // Only ADDED changes are applied; modified or removed documents do not alter the
                // adapter.
                for (di in snapshot.documentChanges.indices) {
                    val chat=snapshot.documentChanges[di].document.toObject(Chat::class.java)
                    if(snapshot.documentChanges[di].type==DocumentChange.Type.ADDED){
                        // The snapshot is stored on the chat so a later call can pass it as
                        // ultChat to fetch the next older page.
                        chat.doc=snapshot.documentChanges[di].document
                        adapter?.addMensaje(chat,snapshot.documentChanges[di].newIndex,isPrimero)
                    }
                }
                if (adapter != null) {
                    // Scroll to the newest item only on the first page or right after sending, so
                    // loading older pages keeps the user's position.
                    if (isPrimero||sendMessage) {
                        if(adapter!!.itemCount>0){
                            recyclerChat?.scrollToPosition(adapter!!.itemCount - 1)
                            // Reset only when a scroll actually happened, so an empty adapter
                            // leaves the pending send-scroll in place.
                            sendMessage=false
                            Log.e("SEND","scroll")
                            Log.e("SEND","scroll $isPrimero")
                            Log.e("SEND","scroll $sendMessage")
                        }
                    }
                }
            }
        }
        firestoreListener.add(listen)
    }

    private fun removeListeners(){
        for(lis in firestoreListener.indices){
            firestoreListener[lis].remove()
        }
        // Cleared after removal so registrations are not removed twice and the list does not grow
        // across reloads.
        firestoreListener.clear()
    }
    private fun getHashCodeFacebook(){
        try {
            // Looks up signatures of the named package, not this app; if it is not installed only
            // the NameNotFoundException is logged.
            val info= packageManager.getPackageInfo("com.example.keyhashapp", PackageManager.GET_SIGNATURES)
            for(signature in info.signatures){
                // Base64 of the SHA digest of each signing certificate is logged as the Facebook
                // key hash.
                val md= MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        }catch (e: PackageManager.NameNotFoundException){ Log.e("KeyHash", "" + e)
        }catch (e: NoSuchAlgorithmException){ Log.e("KeyHash", "" + e)
        }
    }
    override fun onAudioSessionId(p0: Int) {

    }
    private lateinit var callbackManager: CallbackManager
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // CallbackManager must see the result first; it is lateinit, so this throws if it was
        // never assigned.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
    private fun observeBoolean(bool: Boolean?) {}
    private var lisContador:ListenerRegistration?=null
    private var textVistas:TextView?=null
    private fun listenerContador(){
        lisContador=FirebaseFirestore
            .getInstance()
            .collection("Contador")
            .document("contador")
            .addSnapshotListener { snapshot, firebaseFirestoreException ->
                if (firebaseFirestoreException != null) {
                    return@addSnapshotListener
                }
                if(snapshot!=null){
                    // A missing field is shown as 0.
                    val count=snapshot.getLong("vistas")?:0
                    // Singular label only for exactly 1.
                    val text=if(count==1L){"Conetado"}else{"Conectados"}
                    val stext="$count $text"
                    textVistas?.let {
                        it.text=stext
                    }
                }
            }
    }
    private  fun removeLis(){
        lisContador?.remove()
    }
    private fun onCreateAction(){

    }
    private fun openFragment(){

    }
    private fun openTimeDialogClick(dialog: DialogInterface, which: Int){

    }
    private fun openTimeSelectDialogClick(dialog: DialogInterface, which: Int){

    }
    interface OnBackClickListener{
        fun onBackClick(): Boolean
    }

    companion object{
        var FRAGMENT_DATA="transaction_data"
        var FRAGMENT_CLASS="transation_target"
    }
    private fun setSumContador(){
        val docRef = FirebaseFirestore
            .getInstance()
            .collection("Contador")
            .document("contador")

        // Read and write run in one Firestore transaction, so concurrent increments from other
        // clients are retried rather than lost; a missing field or document starts the count at 1.
        FirebaseFirestore.getInstance().runTransaction { transaction ->
            val snapshot = transaction.get(docRef)
            val contador= snapshot.getLong("vistas")
            if (contador == null) {
                // Crear el documento inicial si no existe
                transaction.set(docRef, mapOf("vistas" to 1L))
            } else {
                // Incrementar el valor existente
                transaction.update(docRef,"vistas", contador + 1)
            }
            null
        }
    }
    private fun setResContador(){
        val docRef = FirebaseFirestore
            .getInstance()
            .collection("Contador")
            .document("contador")

        // Same transaction pattern as the increment; a missing count is left untouched and a count
        // of 0 is never written below zero.
        FirebaseFirestore.getInstance().runTransaction { transaction ->
            val snapshot = transaction.get(docRef)
            val contador= snapshot.getLong("vistas")
            if (contador == null) {
                // This value is discarded; the transaction result is the trailing null either way.
                0L
            } else {
                // Decrementar el valor existente sin bajar de cero
                if(contador>0){
                    transaction.update(docRef,"vistas", contador - 1)
                }
            }
           null
        }
    }
}
