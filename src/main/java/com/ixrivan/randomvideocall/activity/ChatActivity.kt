/*
 * Runs a one-to-one text chat screen with the user whose id arrives in the "userId" intent extra.
 * It reads that user's name and avatar from Realm, sends typed text and typing-state packets as
 * JSON to "ChatServer" through SocketHandler, and shows outgoing text in ChatAdapter straight
 * away. Incoming socket events reach call(), which updates the message list and the online and
 * typing labels. The activity registers as a socket client in onCreate and again in every
 * onResume, and unregisters in onDestroy. The Realm instance opened in onCreate is closed there
 * too.
 */
package com.ixrivan.randomvideocall.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrivan.randomvideocall.IxriVan
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.callback.CONNECTION_VIDEO_NODE
import com.ixrivan.randomvideocall.callback.user as appUser
import com.ixrivan.randomvideocall.callback.userIdApp
import com.ixrivan.randomvideocall.callback.isValidUrl
import com.ixrivan.randomvideocall.db.api.getUserInfoFromID
import com.ixrivan.randomvideocall.socket.SocketConnection
import com.ixrivan.randomvideocall.socket.SocketHandler
import com.ixrivan.randomvideocall.socket.getInstance
import com.ixrivan.randomvideocall.adapter.ChatAdapter
import com.ixrivan.randomvideocall.db.model.User
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson

import io.realm.Realm

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class ChatActivity : BaseActivity(), SocketConnection, TextWatcher {
    /**
     * Each of these getters calls findViewById on every access rather than caching the view, so
     * they are only valid after setContentView has run.
     */
    private val userName get() = findViewById<AppCompatTextView>(R.id.userName)
    private val chatProfile get() = findViewById<ImageView>(R.id.chatProfile)
    private val chat_ed get() = findViewById<AppCompatEditText>(R.id.chat_ed)
    private val actionBack get() = findViewById<View>(R.id.actionBack)
    private val sendbtn get() = findViewById<View>(R.id.sendbtn)
    private val tv_online_txt get() = findViewById<View>(R.id.tv_online_txt)
    private val tv_typing_txt get() = findViewById<View>(R.id.tv_typing_txt)
    private val rv_chat get() = findViewById<RecyclerView>(R.id.rv_chat)
    val chatAdapter = ChatAdapter()
    lateinit var realm: Realm
    /**
     * Set while a "typing" packet is active, so that further keystrokes within the 3-second window
     * do not send another one.
     */
    var isTyping:Boolean = false
    var id:String?=null
    var isOnPause:Boolean =false
    /**
     * Stays false until getChat runs for the first time. This lets the first getChat call skip the
     * UserStatus packet that later calls send.
     */
    var isDataLoad:Boolean =false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)

        realm = Realm.getDefaultInstance()
        id = intent.getStringExtra("userId")
       if(id != null) {
           // Profile lookup by id. If userInfo is null, the name is cleared and the gender check
           // fails, so the female placeholder is used.
           val userInfo = getUserInfoFromID(realm, id!!)
            userName.text = userInfo?.name
         // Absolute URLs load as they are. Anything else is treated as a relative path and
         // prefixed with CONNECTION_VIDEO_NODE. Gender 0 selects the male placeholder and any
         // other value the female one; the disk cache is skipped in both cases.
         if (isValidUrl(userInfo?.profile)){
             Glide.with(IxriVan.context).load(userInfo?.profile)
                 .placeholder(if (userInfo?.gender==0) R.drawable.ic_male else R.drawable.ic_female)
                 .diskCacheStrategy(DiskCacheStrategy.NONE).into(chatProfile)
         }else{
             Glide.with(IxriVan.context).load(CONNECTION_VIDEO_NODE+userInfo?.profile)
                 .placeholder(if (userInfo?.gender==0) R.drawable.ic_male else R.drawable.ic_female)
                 .diskCacheStrategy(DiskCacheStrategy.NONE).into(chatProfile)
         }
       }

        rv_chat.layoutManager = LinearLayoutManager(this)
        rv_chat.adapter = chatAdapter
        chat_ed.addTextChangedListener(this)
        // Nothing typed yet: send starts disabled, and onTextChanged enables it.
        sendbtn.isEnabled = false
        actionBack.setOnClickListener {
            finish()
        }
        // Builds a "Chatting" packet whose data holds both ids, a timestamp, the trimmed text,
        // tickType -1 and type 0 (TEXT). The sender's online flag is taken from whether the online
        // label is currently visible. The message is added to the adapter before it is emitted.
        sendbtn.setOnClickListener {
            val jsonObject = JSONObject()
            val message = JSONObject()
            message.put("userId", userIdApp)
            message.put("otherUserId", id)
            message.put("timestamp", mGetCurrentTimeDate())
            message.put("IsOnline", if (tv_online_txt.visibility== View.VISIBLE) 1 else 0)
            message.put("uniqueID", GetUnique(id))
            message.put("text", chat_ed.text.toString().trim())
            message.put("tickType", -1)
            message.put("type", ChatMessageType.TEXT.ordinal)
            jsonObject.put("eventName", "Chatting")
            jsonObject.put("data", message)
            jsonObject.put("userObj", pojoTojson(appUser))
            chatAdapter.add(appUser, chat_ed.text.toString().trim())


            SocketHandler.getInstance()?.emitMessage("ChatServer", jsonObject)
            // Clearing the field fires onTextChanged with length 0, which disables the send button
            // again.
            chat_ed.text?.clear()
        }
        bindService()
    }

    /**
     * Concatenates the current epoch millis with the other user's id, for example 1700000000123
     * and "42" give "1700000000123 42" without the space. A null id is appended as the text
     * "null".
     */
    fun GetUnique(otherUserId: String?): String? {
        return System.currentTimeMillis().toString() + otherUserId
    }

    fun <T> pojoTojson(o: T): String? {
        return Gson().toJson(o)
    }

    /**
     * Send is enabled only when the trimmed length is between 1 and 999. For example, "   " gives
     * 0 and stays disabled, and a 1000-character text is also disabled. The first enabling
     * keystroke sends is_typing 1, and 3000 ms later a delayed task sends is_typing 0 and clears
     * isTyping.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val length = chat_ed.text.toString().trim().length
        val isEnabled = length > 0 && length < 1000
        sendbtn.isEnabled =isEnabled
        if(sendbtn.isEnabled&&!isTyping){
            isTyping=true
            mIsTyping(true)
            // Reset the typing state after 3 seconds
            handler.postDelayed(Thread {
                isTyping=false
                mIsTyping(false)
            },3000)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}
    private fun bindService() {
        SocketHandler.getInstance()?.registerClient(this)
        SocketHandler.getInstance()?.socketConnect(this)
    }

    private fun unBindService() {
        SocketHandler.getInstance()?.unRegisterClient(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if(::realm.isInitialized){
            realm.close()
        }
        unBindService()
    }
    /**
     * Sends the typing packet under the event name held in R.string.user_typing. call() compares
     * incoming events against the same string. A JSONException while building the packet is
     * ignored and nothing is sent.
     */
    private fun mIsTyping(isType: Boolean) {
        try {
            val jsonObject = JSONObject()
            val message = JSONObject()
            message.put("userId", userIdApp)
            message.put("otherUserId", id)
            message.put("is_typing", if(isType) 1 else 0)
            message.put("IsOnline", if (tv_online_txt.visibility== View.VISIBLE) 1 else 0)
            jsonObject.put("data", message)
            jsonObject.put("eventName", getString(R.string.user_typing))
            SocketHandler.getInstance()?.emitMessage("ChatServer", jsonObject)
        } catch (e: JSONException) {
        }
    }

    /**
     * Dispatches on eventName without regard to case, except for the typing event, which is
     * compared exactly. Any exception, such as a missing "eventName" or "data", is caught by the
     * outer catch and the packet is dropped.
     */
    override fun call(jsonObject: JSONObject) {
        try {
            val event = jsonObject.getString("eventName")
            when {
                event.equals("IsOnline", ignoreCase = true) -> {
                    // Only a top-level "OtherUserId" that matches the peer's id toggles the online
                    // label. A status of 1 shows it and any other value hides it.
                    if (jsonObject.has("OtherUserId")) {
                        val otherUserId = jsonObject.getString("OtherUserId")
                        if (otherUserId.equals(id, ignoreCase = true)) {
                            runOnUiThread {
                                try {
                                    tv_online_txt.visibility = if (jsonObject.getInt("status")==1) View.VISIBLE  else  View.GONE
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
                event.equals("Chatting", ignoreCase = true) -> {
                    // Any "Chatting" packet addressed to the local user is shown, whatever its
                    // sender. The sender is rebuilt from "userObj" with Gson.
                    if (jsonObject.getJSONObject("data")
                            .getString("otherUserId")
                            .equals(userIdApp, ignoreCase = true)
                    ) {

                        val chat: String = jsonObject.getJSONObject("data").getString("text")
                        val from = Gson().fromJson(jsonObject.get("userObj").toString(), User::class.java)
                        runOnUiThread { chatAdapter.add(from, chat) }

                    }
                }
                // These tick events are recognised but have no effect here.
                event.equals("TickUpdate", ignoreCase = true) -> {
                }
                event.equals("TickUpdatePersonal", ignoreCase = true) || event.equals("UpdateReceiverTick", ignoreCase = true) -> {
                }
                event == getString(R.string.user_typing) -> {
                    // A typing packet from the peer swaps the labels. With is_typing 1 the typing
                    // label is shown and the online label hidden; any other value reverses this.
                    if (jsonObject.getJSONObject("data").getString("userId").equals(id, ignoreCase = true)) {
                        runOnUiThread {
                            try {
                                tv_typing_txt.visibility = if (jsonObject.getJSONObject("data").getInt("is_typing")==1) View.VISIBLE else View.GONE
                                if (jsonObject.getJSONObject("data").getInt("is_typing")==1) {
                                    tv_online_txt.visibility = View.GONE
                                } else {
                                    tv_online_txt.visibility = View.VISIBLE
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    private fun mGetCurrentTimeDate(): String? {
        // The pattern gives zero-padded 24-hour local time, for example a "2-digit
        // hour:minute:second" form after the date. Locale.getDefault() only affects digit
        // rendering.
        val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return outputFormat.format(Date())
    }

    /**
     * The first call only sets isDataLoad, on the UI thread. Later calls also send UserStatus with
     * status 0. Every call asks the server whether the peer is online by sending "IsOnline" with
     * the peer's id.
     */
    override fun getChat() {
        if (!isDataLoad) {
            runOnUiThread {
                isDataLoad = true
            }
        } else {
            try {
                val message = JSONObject()
                message.put("userId", userIdApp)
                message.put("status", 0)
                message.put("eventName", "UserStatus")
                SocketHandler.getInstance()?.emitMessage("ChatServer", message)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        try {
            val jsonObject = JSONObject()
            jsonObject.put("userId", id)
            jsonObject.put("eventName", "IsOnline")
            SocketHandler.getInstance()?.emitMessage("ChatServer", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    /**
     * The ordinals are TEXT 0, IMAGE 1, CONTACT 2 and ForwardInside 3. Only TEXT is sent here, as
     * its ordinal, so reordering the constants changes the value on the wire.
     */
    enum class ChatMessageType {
        TEXT, IMAGE, CONTACT, ForwardInside
    }
    /**
     * Sends UserStatus with status 0 on each resume and then registers with the socket again.
     * Because onCreate also calls bindService, a fresh launch registers twice before the first
     * resume completes.
     */
    override fun onResume() {
        super.onResume()
        try {
            val message = JSONObject()
            message.put("userId", userIdApp)
            message.put("status", 0)
            message.put("eventName", "UserStatus")
            SocketHandler.getInstance()?.emitMessage("ChatServer", message)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        bindService()
    }



}
