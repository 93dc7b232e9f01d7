package com.galrovel.appradio.models

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Exclude

/**
 * One message of the "Chat" collection. doc is the snapshot it was read from, kept only on the
 * device (never stored) so older pages can be asked for before it.
 */
class Chat {
    var foto: String? = null
    var nombre: String? = null
    var mensaje: String? = null
    /**
     * This orders chats in ChatAdapter; it stays 0 when the document has no timestamp.
     */
    var timestamp: Long = 0
    /**
     * Firestore reads properties through getters, so excluding the getter keeps doc out of stored
     * documents.
     */
    @get:Exclude
    var doc: DocumentSnapshot? = null
}
