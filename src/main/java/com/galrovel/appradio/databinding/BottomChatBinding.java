/*
 * Binds the bottom_chat layout, whose root card is exposed twice, as getRoot and as cardChat,
 * beside a coordinator, a close image and two text views. inflate produces the tree and delegates
 * to bind. bind looks up the four children in a fixed order and builds the instance only when all
 * are present; otherwise it reports the first absent ID as a NullPointerException.
 */
package com.galrovel.appradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrovel.appradio.R;

public final class BottomChatBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardChat;

  @NonNull
  public final CoordinatorLayout containerWebInit;

  @NonNull
  public final ImageView imageCloseInit;

  @NonNull
  public final TextView textConectadoChat;

  @NonNull
  public final TextView textVivoChat;

  private BottomChatBinding(@NonNull CardView rootView, @NonNull CardView cardChat,
      @NonNull CoordinatorLayout containerWebInit, @NonNull ImageView imageCloseInit,
      @NonNull TextView textConectadoChat, @NonNull TextView textVivoChat) {
    this.rootView = rootView;
    this.cardChat = cardChat;
    this.containerWebInit = containerWebInit;
    this.imageCloseInit = imageCloseInit;
    this.textConectadoChat = textConectadoChat;
    this.textVivoChat = textVivoChat;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_chat, parent, false);
    // Attaching happens here rather than inside the inflater call, so the root is added at most
    // once; attachToParent true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardChat is the root itself, taken by casting rootView with no ID lookup, so it never
      // reaches the missing-ID path; a root that is not a CardView throws ClassCastException
      // before any child is searched.
      CardView cardChat = (CardView) rootView;

      id = R.id.containerWebInit;
      CoordinatorLayout containerWebInit = ViewBindings.findChildViewById(rootView, id);
      if (containerWebInit == null) {
        break missingId;
      }

      id = R.id.imageCloseInit;
      ImageView imageCloseInit = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseInit == null) {
        break missingId;
      }

      id = R.id.textConectadoChat;
      TextView textConectadoChat = ViewBindings.findChildViewById(rootView, id);
      if (textConectadoChat == null) {
        break missingId;
      }

      id = R.id.textVivoChat;
      TextView textVivoChat = ViewBindings.findChildViewById(rootView, id);
      if (textVivoChat == null) {
        break missingId;
      }

      return new BottomChatBinding((CardView) rootView, cardChat, containerWebInit, imageCloseInit,
          textConectadoChat, textVivoChat);
    }
    // Turns the numeric ID left in id into its resource name, in the package:type/entry form, so
    // the message names the absent view; if only textVivoChat is missing, the name ends in
    // id/textVivoChat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
