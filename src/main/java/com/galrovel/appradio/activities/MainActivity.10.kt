package com.galrovel.appradio.activities

import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.galrovel.appradio.R
import com.galrovel.appradio.Remote.RadioModel
import com.galrovel.appradio.adapters.ChatAdapter
import com.galrovel.appradio.models.Chat
import com.galrovel.appradio.programa.ProgramaModel
import com.galrovel.appradio.utilities.Tools
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    Tools.EventListener {
    private var imageProgMain: ImageView? = null
    private var radioModel:RadioModel? = null

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    private var buttonLogin: Button? = null
    private var editChat: EditText? = null
    private var fabChat: FloatingActionButton? = null
    private var recyclerChat: RecyclerView? = null
    var adapter: ChatAdapter? = null
    private var sendMessage = false

    private fun initObservers() {
        getViewModel().progs.observe(this) { progs: ArrayList<ProgramaModel> ->  changeProg(progs)}
        getViewModel().errorP.observe(this){ Toast.makeText(this, "Error al cargar los programas", Toast.LENGTH_SHORT).show() }
        getViewModel().loading.observe(this) { }
    }

    /**
     * Requires radioModel to be set first; the !! throws otherwise.
     */
    fun barNavi(){
        // color para statusBar
        if(radioModel!!.statusBar_color != null) {
            // The colour strings may hold the placeholders "null", "" or "_", which are skipped
            // because Color.parseColor throws on them.
            if (radioModel!!.statusBar_color != "null" && radioModel!!.statusBar_color != "" && radioModel!!.statusBar_color != "_") {
                val window = window
                // This flag is needed for statusBarColor to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.parseColor(radioModel!!.statusBar_color)
            }
        }
        // color para navigationBar
        if(radioModel!!.navigationBar_color != null) {
            if (radioModel!!.navigationBar_color != "null" && radioModel!!.navigationBar_color != "" && radioModel!!.navigationBar_color != "_") {
                val window = window
                window.navigationBarColor = Color.parseColor(radioModel!!.navigationBar_color )
            }
        }
    }

    private fun removeObservers() {
        getViewModel().progs.removeObservers(this)
        getViewModel().loading.removeObservers(this)
        getViewModel().errorP.removeObservers(this)
    }

    /**
     * Keeps only the programmes that have a non-blank time for today, sorts them by that time, and
     * loads the photo of the one airing now into imageProgMain.
     */
    private fun changeProg(progs: ArrayList<ProgramaModel>) {
        val c: Calendar = Calendar.getInstance()
        // Maps Calendar's Sunday-first numbering to a Monday-first index 0..6, matching the order
        // of the prog_horario_* fields.
        var dia = 0 /// lunes
        when(c.get(Calendar.DAY_OF_WEEK)){
            Calendar.MONDAY ->  dia= 0
            Calendar.TUESDAY ->  dia= 1
            Calendar.WEDNESDAY ->  dia= 2
            Calendar.THURSDAY ->  dia= 3
            Calendar.FRIDAY ->  dia= 4
            Calendar.SATURDAY ->  dia= 5
            Calendar.SUNDAY ->  dia= 6
        }
        val progsAux = arrayListOf<ProgramaModel>()
        for(prog in progs){
            val hor:String? =  when (dia){
                0 ->  prog.prog_horario_lu
                1 ->  prog.prog_horario_ma
                2 ->  prog.prog_horario_mi
                3 ->  prog.prog_horario_ju
                4 ->  prog.prog_horario_vi
                5 ->  prog.prog_horario_sa
                6 ->  prog.prog_horario_do
                else ->  prog.prog_horario_lu
            }
            if(!hor.isNullOrBlank()) progsAux.add(prog)
        }
        // The sort must use the same day field as the filter and as getHorario, because getHorario
        // assumes ascending start times to find the interval containing now.
        val progsSorted = progsAux.sortedBy {
            when (dia){
                0 ->  it.prog_horario_lu
                1 ->  it.prog_horario_ma
                2 ->  it.prog_horario_mi
                3 ->  it.prog_horario_ju
                4 ->  it.prog_horario_vi
                5 ->  it.prog_horario_sa
                6 ->  it.prog_horario_do
                else ->  it.prog_horario_lu
            }
        }
        progsSorted.let {
            val posH = getHorario(ArrayList(it), dia)
            // posH is -1 only when the filtered list is empty, so both checks reject the same
            // case.
            if(posH > -1 && it.isNotEmpty() ){
                val programaActual = it[posH]

                val foto = programaActual.prog_foto
                val image = imageProgMain
                if (!foto.isNullOrEmpty() && image != null) {
                    Glide.with(this).load(
                        "http://media.example/panelradiotv/server/public/" + programaActual.prog_foto
                    ).into(image)
                }
            }
        }
    }

    /**
     * Picks the index of the programme airing now for weekday tipo (0 = Monday … 6 = Sunday).
     * Times are compared as "HH:mm" strings, which only orders correctly when every schedule value
     * is zero-padded. Example: "09:00" <= "09:30" < "11:00" selects the "09:00" entry.
     */
    private fun getHorario(progsT: ArrayList<ProgramaModel>, tipo: Int): Int {
        val pattern = "HH:mm"
        val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        val horaActual = simpleDateFormat.format(Date())
        var pos = -1
        val size = progsT.size
        for(i in progsT.indices){
            val horaProg1 = when (tipo){
                0 ->  progsT[i].prog_horario_lu
                1 ->  progsT[i].prog_horario_ma
                2 ->  progsT[i].prog_horario_mi
                3 ->  progsT[i].prog_horario_ju
                4 ->  progsT[i].prog_horario_vi
                5 ->  progsT[i].prog_horario_sa
                6 ->  progsT[i].prog_horario_do
                else ->  progsT[i].prog_horario_lu
            }
            // The last entry has no successor, so it matches any current time at or after its
            // start and is never closed by an end time.
            if(i == (size - 1)){
                if(horaProg1 != null && horaActual >= horaProg1) {
                    pos=i
                }
            }else{
                val horaProg2 = when (tipo){
                    0 ->  progsT[i+1].prog_horario_lu
                    1 ->  progsT[i+1].prog_horario_ma
                    2 ->  progsT[i+1].prog_horario_mi
                    3 ->  progsT[i+1].prog_horario_ju
                    4 ->  progsT[i+1].prog_horario_vi
                    5 ->  progsT[i+1].prog_horario_sa
                    6 ->  progsT[i+1].prog_horario_do
                    else ->  progsT[i].prog_horario_lu
                }
                if(horaProg1 != null && horaProg2 != null && horaProg1 <= horaActual && horaActual < horaProg2){
                    pos=i
                }
            }
        }
        // When nothing matches, for example before the first programme of the day, the last entry
        // is returned. On an empty list that gives -1, which changeProg guards against.
        if(pos == -1){
            pos = progsT.size -1 //mando el ultimo pues no encontre a menor a la hora actual
        }
        return pos
    }



    /**
     * Observers, chat data and listeners are dropped on pause so updates do not reach a paused
     * screen, and they must be attached again on resume.
     */
    override fun onPause() {
        super.onPause()
        setResContador()
        removeObservers()
        adapter?.removeChats()
        removeListeners()
        removeLis()
    }

    private fun initChatCom() {
        fabChat?.setOnClickListener {
            val sC = editChat?.text.toString()
            // Empty messages are ignored.
            if(sC.length>0) {
                val user = FirebaseAuth.getInstance().currentUser
                // With no user this becomes the text "null", and the display name stays null.
                val photoUri = user?.photoUrl.toString()
                val display = user?.displayName
                val chat = Chat()
                chat.foto = photoUri
                chat.nombre = display
                chat.mensaje = sC
                chat.timestamp = Date().time
                // The field is cleared before the write is issued, and a failed write is not
                // reported.
                editChat?.setText("")
                sendMessage(chat)
            }
        }
        val chats : ArrayList<Chat> =  arrayListOf<Chat>()
        adapter = ChatAdapter(chats, this)
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerChat?.layoutManager = linearLayoutManager
        recyclerChat?.adapter = adapter
        recyclerChat?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val totalItemCount = linearLayoutManager.itemCount
                val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // loadMoreChat must be non-zero or the modulo throws.
                val loadVal = resources.getInteger(R.integer.loadMoreChat) /// saco el valor de int
                // Loads another page only when the list is scrolled to the bottom and holds an
                // exact multiple of loadVal items. A non-multiple means the last page came back
                // short, so nothing more is requested. Example: with loadVal 20 and 40 items, page
                // 2 is requested.
                if (totalItemCount % loadVal == 0 && totalItemCount == lastVisibleItem + 1) adapter?.itemCount?.let { adapter?.local_loadMore(totalItemCount / loadVal) }
            }
        })
        buttonLogin?.setOnClickListener{ loginFacebook() }
        changeViewsLogin()
    }

    // ********MANDAMOS EL LOGIN -----------------------------------------------------------------------------------------------------------------------------------------------
    private fun loginFacebook() {
        val loginManager = LoginManager.getInstance()
        val permission: ArrayList<String> = ArrayList()
        permission.add("email")
        permission.add("public_profile")
        // The callback is registered after the login is started and on every button press, so
        // repeated presses add more callbacks to the same callbackManager.
        loginManager.logInWithReadPermissions(this, permission)

        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult?> {
                override fun onSuccess(loginResult: LoginResult?) {
                    if (loginResult != null) {
                        // Exchanges the Facebook access token for a Firebase credential so the
                        // chat runs under a Firebase user.
                        val credentials: AuthCredential = FacebookAuthProvider.getCredential(loginResult.accessToken.token)
                        loginCredencial(credentials)
                    }else{
                        Toast.makeText(this@MainActivity, "Error", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onCancel() {
                    Toast.makeText(this@MainActivity, "Se cancelo", Toast.LENGTH_SHORT).show()
                }

                override fun onError(error: FacebookException) {
                    Log.e("ErrorFacebook", error.toString())
                    Toast.makeText(this@MainActivity, "Error", Toast.LENGTH_SHORT).show()
                }

            })
    }

    private fun loginCredencial(cred: AuthCredential) {
        val firebaseAuth = FirebaseAuth.getInstance()
        firebaseAuth.signInWithCredential(cred)
            .addOnSuccessListener { changeViewsLogin() }
            .addOnFailureListener { e ->
                Log.e("ErrorFirebaseAut", e.toString())
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show()
            }
    }


    /**
     * Shows the chat input only to a signed-in Firebase user and the login button otherwise. It is
     * called at init and after a successful sign-in.
     */
    private fun changeViewsLogin() {
        val user = FirebaseAuth.getInstance().currentUser
        if(user != null){
            buttonLogin?.visibility = View.GONE
            editChat?.visibility = View.VISIBLE
            fabChat?.show()
        }else{
            buttonLogin?.visibility = View.VISIBLE
            editChat?.visibility = View.GONE
            fabChat?.hide()
        }
    }
    //----------------------------------------CHATS EN VIVO=---------------------------------------------------------------------------------------------------

    private fun sendMessage(chat: Chat){
        // Marks that this client sent a message, presumably so its own echo from the listener can
        // be told apart.
        sendMessage = true
        val db = FirebaseFirestore.getInstance()
        db.collection("Chat").add(chat)
    }
}
