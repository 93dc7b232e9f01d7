package com.galrovel.appradio.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galrovel.appradio.R
import com.galrovel.appradio.models.Chat
import com.google.firebase.firestore.DocumentSnapshot

/**
 * Chat messages, oldest first: older pages go at the start and the live newest page at the end.
 */
class ChatAdapter(private val chats: ArrayList<Chat>, private val context: Context) :
    RecyclerView.Adapter<ChatAdapter.ChatViewHolder>() {

    /** Snapshot of the oldest chat held; the next older page ends before it. */
    val firstDoc: DocumentSnapshot?
        get() = chats.firstOrNull()?.doc

    /**
     * This is an inner class so bind can reach the adapter's context for Glide.
     */
    inner class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageItemChat: ImageView = itemView.findViewById(R.id.imageItemChat)
        private val textNombreChat: TextView = itemView.findViewById(R.id.textNombreChat)
        private val textMensajeChat: TextView = itemView.findViewById(R.id.textMensajeChat)

        fun bind(chat: Chat) {
            Glide.with(context).load(chat.foto).into(imageItemChat)
            textNombreChat.text = chat.nombre
            textMensajeChat.text = chat.mensaje
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder =
        ChatViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat, parent, false))

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) = holder.bind(chats[position])

    override fun getItemCount(): Int = chats.size

    /**
     * newIndex is the chat's place in its page's result (oldest first). An older page
     * (isPrimero false) is older than everything held, so its result fills the start of the list.
     * The newest page is the end of the list; its dropped documents are not passed here and stay,
     * so the chat goes before the held chats newer than it, the ones after newIndex in that result.
     */
    fun addMensaje(chat: Chat, newIndex: Int, isPrimero: Boolean) {
        // Example with isPrimero true: the held timestamps are [10, 20, 40] and the chat's is 30.
        // pos starts at 3 and steps back past 40 to 2, giving [10, 20, 30, 40]. On equal
        // timestamps the walk stops, so the new chat goes after the held one.
        var pos = newIndex
        if (isPrimero) {
            pos = chats.size
            while (pos > 0 && chats[pos - 1].timestamp > chat.timestamp) pos--
        }
        // For an older page, newIndex must be at most chats.size, or add throws
        // IndexOutOfBoundsException.
        chats.add(pos, chat)
        notifyItemInserted(pos)
    }

    fun removeChats() {
        // The count is read before clear(), which would make it 0 and notify nothing.
        val count = chats.size
        chats.clear()
        notifyItemRangeRemoved(0, count)
    }

    /**
     * Asked when the end of the list (the newest message) is reached while it holds page full
     * pages. The newest page's listener already brings every later message and older pages come
     * from the start of the list (firstDoc), so there is no page past the end: nothing to add.
     * Asking here for older pages would chain through the whole history on every resume, since
     * the list rests at its end.
     */
    fun local_loadMore(page: Int) {
    }
}
