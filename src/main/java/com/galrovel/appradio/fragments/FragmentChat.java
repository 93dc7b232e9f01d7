/*
 * Runs a chat screen: a Facebook login is traded for a Firebase sign-in, messages go to the
 * Firestore "Chat" collection, and live snapshot listeners fill a RecyclerView in pages of ten
 * ordered by timestamp. onResume resets the paging flags and listens to the newest ten; when the
 * scroll listener calls loadMoreItems, a further listener fetches the ten before the adapter's
 * first document. Each listener hands added documents to the adapter and is kept in a list, so
 * onPause can empty the adapter and remove them all. The flags isLoading, isLastPage and
 * sendMessage are shared between the scroll listener, the send button and the snapshot callbacks.
 */
package com.galrovel.appradio.fragments;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.galrovel.appradio.R;
import com.galrovel.appradio.adapters.ChatAdapter;
import com.galrovel.appradio.adapters.PagListener;
import com.galrovel.appradio.models.Chat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragmentChat extends Fragment {
    private EditText editChat;
    private FloatingActionButton fabChat;
    private Button buttonLogin;
    private RecyclerView recyclerChat;
    private ChatAdapter adapter;
    /**
     * Set before an older page is requested and cleared by the next snapshot from any listener, so
     * the scroll listener does not request the same page twice.
     */
    private boolean isLoading = false;
    /**
     * Becomes true once an older page returns fewer than ten chats; only onResume sets it back to
     * false.
     */
    private boolean isLastPage = false;
    private boolean isFirst = true;
    /**
     * Raised by a send so the next snapshot scrolls the list to its newest message.
     */
    private boolean sendMessage = false;

    /**
     * Receives the activity results forwarded in onActivityResult and passes them to the Facebook
     * callback registered in loginFacebook.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();
    /**
     * Holds every snapshot listener opened by getsChats, one for the newest page plus one per
     * older page.
     */
    private ArrayList<ListenerRegistration> firestoreListener = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_chat, container, false);
        editChat = v.findViewById(R.id.editChat);
        fabChat = v.findViewById(R.id.fabChat);
        buttonLogin = v.findViewById(R.id.buttonLogin);
        recyclerChat = v.findViewById(R.id.recyclerChat);

        // The send button is shown only while a user is signed in, so the current user's name and
        // photo URL are read without sign-in checks; an empty message sends nothing.
        fabChat.setOnClickListener(view -> {
            String message = editChat.getText().toString();
            if (!message.isEmpty()) {
                FirebaseAuth fAuth = FirebaseAuth.getInstance();
                FirebaseUser fUser = fAuth.getCurrentUser();
                String url = fUser.getPhotoUrl().toString();
                String name = fUser.getDisplayName();

                Chat chat = new Chat();
                chat.setFoto(url);
                chat.setNombre(name);
                chat.setMensaje(message);
                chat.setTimestamp(new Date().getTime());
                editChat.setText("");
                sendMessage(chat);
            }
        });

        ArrayList<Chat> list = new ArrayList<>();
        adapter = new ChatAdapter(list, requireActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerChat.setLayoutManager(layoutManager);
        recyclerChat.setAdapter(adapter);
        recyclerChat.addOnScrollListener(new PagListener(layoutManager) {
            @Override
            public void loadMoreItems() {
                // An older page is anchored on the adapter's first document, so nothing is
                // requested while the list is empty.
                if (adapter.getItemCount() > 0) {
                    isLoading = true;
                    isFirst = false;
                    getsChats(false, adapter.getFirstDoc());
                }
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        buttonLogin.setOnClickListener(view -> {
            loginFacebook();
        });
        changeViewsLogin();
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without forwarding the result, the Facebook login never reaches onSuccess, onCancel or
        // onError.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loginFacebook() {
        LoginManager fbLogin = LoginManager.getInstance();
        List<String> permission = new ArrayList<String>();
        permission.add("email");
        permission.add("public_profile");
        // The login screen opens asking for email and public profile; its outcome comes back
        // through onActivityResult into the callback registered next.
        fbLogin.logInWithReadPermissions(this, permission);
        fbLogin.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The Facebook access token is exchanged for a Firebase credential, so the chat
                // identity comes from Firebase Auth rather than from Facebook directly.
                AuthCredential credencial = FacebookAuthProvider.getCredential(loginResult.getAccessToken().getToken());
                loginCredencial(credencial);
            }

            @Override
            public void onCancel() {
                Toast.makeText(requireContext(), "Se cancelo", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException exception) {
                Log.e("ErrorFacebook", "" + exception.toString());
                Toast.makeText(requireContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loginCredencial(AuthCredential credencial) {
        FirebaseAuth.getInstance().signInWithCredential(credencial)
                .addOnSuccessListener(authResult -> {
                    changeViewsLogin();
                })
                .addOnFailureListener(e -> {
                    Log.e("ErrorFirebaseAut", "" + e.toString());
                    Toast.makeText(requireContext(), "Error", Toast.LENGTH_SHORT).show();
                });
    }

    private void changeViewsLogin() {
        // Runs on view creation as well as after sign-in, so a user already signed in to Firebase
        // never sees the login button.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            buttonLogin.setVisibility(View.GONE);
            editChat.setVisibility(View.VISIBLE);
            fabChat.show();
        } else {
            buttonLogin.setVisibility(View.VISIBLE);
            editChat.setVisibility(View.GONE);
            fabChat.hide();
        }
    }

    private void sendMessage(Chat mensaje) {
        // Reset once the list has scrolled to the end, so older pages keep their position.
        sendMessage = true;
        // The write has no result listener; the message reaches the list only when the active
        // newest-page listener reports it as an added document.
        FirebaseFirestore.getInstance()
                .collection("Chat")
                .add(mensaje);
    }

    /**
     * With primero the query listens to the last ten chats by ascending timestamp; otherwise it
     * takes the ten just before firstDoc. For example, if the list holds chats with timestamps 11
     * through 20 and firstDoc is the one at 11, the older query returns at most the chats at 1
     * through 10.
     */
    private void getsChats(boolean primero, DocumentSnapshot firstDoc) {
        Query query;
        if (primero) {
            Log.e("CHAT", "Primero");
            query = FirebaseFirestore.getInstance()
                    .collection("Chat").orderBy("timestamp", Query.Direction.ASCENDING).limitToLast(10);
        } else {
            query = FirebaseFirestore.getInstance()
                    .collection("Chat").orderBy("timestamp", Query.Direction.ASCENDING).endBefore(firstDoc).limitToLast(10);
        }

        // The listener stays open, so each later change to its range calls this again with only
        // the new changes.
        final ListenerRegistration registration = query.addSnapshotListener((value, error) -> {
            if (error != null) {
                Log.e("ErrorChatListener", error.toString());
            } else {
                if (value != null) {
                    isLoading = false;
                    // An older page short of ten is the oldest, so none is asked after it.
                    if (!primero && value.size() < 10) {
                        isLastPage = true;
                    }
                    // Only added documents are passed on; modified and removed ones leave the list
                    // unchanged.
                    for (int i = 0; i < value.getDocumentChanges().size(); i++) {
                        Chat chat = value.getDocumentChanges().get(i).getDocument().toObject(Chat.class);
                        if (value.getDocumentChanges().get(i).getType() == DocumentChange.Type.ADDED) {
                            // The stored snapshot is what endBefore needs as a paging cursor for
                            // the next older page.
                            chat.setDoc(value.getDocumentChanges().get(i).getDocument()); //Para referencia
                            // getNewIndex is the chat's position within this query's own result of
                            // at most ten, not within the whole list.
                            adapter.addMensaje(chat, value.getDocumentChanges().get(i).getNewIndex(), primero);
                        }
                    }
                    // Scrolls to the newest chat after the first page or after a local send;
                    // sendMessage is cleared only when the list has items.
                    if (primero || sendMessage) {
                        if (adapter.getItemCount() > 0) {
                            recyclerChat.scrollToPosition(adapter.getItemCount() - 1);
                            sendMessage = false;
                        }
                    }
                }
            }
        });
        // Kept so onPause can remove it; an unremoved listener would keep adding chats to the
        // adapter.
        firestoreListener.add(registration);
    }

    public void removeListeners() {
        for (int i = 0; i < firestoreListener.size(); i++) {
            firestoreListener.get(i).remove();
        }
        // Clearing after removal keeps already removed registrations from being removed again on
        // the next pause.
        firestoreListener.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        getHashCodeFacebook();
        Log.e("RESUME", "onresume");
        // Starting over from the newest page means paging restarts each time the fragment returns
        // to the foreground.
        isFirst = true;
        isLastPage = false;
        getsChats(true, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("PAUSE", "onPause");
        // The adapter is emptied as the listeners close, so the fresh query in onResume does not
        // add the same chats twice.
        adapter.removeChats();
        removeListeners();
    }

    // Imprime el key hash de la firma, usado al configurar Facebook
    private void getHashCodeFacebook() {
        // Each signing certificate of the named package is hashed with SHA and logged in Base64;
        // if that package is not installed the exception is swallowed and nothing is logged.
        try {
            PackageInfo info = requireActivity().getPackageManager().getPackageInfo("com.creativoagencia.hitsradio2022", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }
}
