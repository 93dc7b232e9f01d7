/*
 * Wraps one inflated layout and hands out typed references to its views, so callers reach each
 * widget through a field instead of looking it up by id. Control enters through inflate, which
 * builds the view tree and passes its root to bind, or straight through bind when the tree already
 * exists. bind looks up each required id under the root in a fixed order and, only when all are
 * present, passes the references to the private constructor, which stores them in final fields. If
 * any id is absent, bind throws instead of returning, so a returned object never holds a null
 * reference.
 */
package com.galrovel.appradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galrovel.appradio.R;

import eu.gsottbauer.equalizerview.EqualizerView;

/**
 * Each public field is final and set once in the constructor, so the references stay fixed for the
 * object's life and point into the same view tree that getRoot returns.
 */
public final class BottomfragmentRadioBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout. The same object is also stored in
   * relativeRadioMain, so both references reach the same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView albumArt;

  @NonNull
  public final TextView alreadyPlayingTooltip;

  @NonNull
  public final ImageView btChat;

  @NonNull
  public final ImageView btFacebook;

  @NonNull
  public final ImageView btInstagram;

  @NonNull
  public final ImageView btMenu;

  @NonNull
  public final ImageView btPhone;

  @NonNull
  public final ImageView btPlay;

  @NonNull
  public final ImageView btShare;

  @NonNull
  public final TextView btSite;

  @NonNull
  public final ImageView btSitefondo;

  @NonNull
  public final ImageView btTv;

  /**
   * Typed as Button rather than ImageView, unlike most bt fields. The bt and btn prefixed fields
   * come from separate ids, so for example btFacebook and btnFacebook are different views.
   */
  @NonNull
  public final Button btVideo;

  @NonNull
  public final ImageView btVolumeDown;

  @NonNull
  public final ImageView btVolumeUp;

  @NonNull
  public final TextView btWeb2;

  @NonNull
  public final ImageView btWhatsapp;

  @NonNull
  public final ImageView btYoutube;

  @NonNull
  public final ImageView btnFacebook;

  @NonNull
  public final ImageView btnInstagram;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnWeb;

  @NonNull
  public final ImageView btnWebsite;

  @NonNull
  public final ImageView btnWhatsapp;

  @NonNull
  public final ImageView btnYoutube;

  @NonNull
  public final Button buttonLocutores;

  @NonNull
  public final ConstraintLayout constraintButtons;

  @NonNull
  public final ConstraintLayout constraintTexts;

  /**
   * The lookup returns the first view with this id in the root's child order. Two views sharing
   * the id would leave the later one out of reach through this field.
   */
  @NonNull
  public final CoordinatorLayout coordinatorChatMain;

  @NonNull
  public final EqualizerView equalizer;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RoundedImageView imageArrowtopRadio;

  @NonNull
  public final ImageView imageBottomFondoMain;

  @NonNull
  public final RoundedImageView imageBottomRadio;

  @NonNull
  public final ImageView imageFondoRadio;

  @NonNull
  public final RoundedImageView imagePlayRadio;

  @NonNull
  public final ImageView imageProgMain;

  @NonNull
  public final ImageView imageViewAnim;

  @NonNull
  public final ImageButton imgTimer;

  @NonNull
  public final ImageButton imgVolume;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final ConstraintLayout layoutAction;

  /**
   * The layout prefixed fields share one type and are bound from their own ids, separate from the
   * bt and btn image fields with similar names.
   */
  @NonNull
  public final MaterialRippleLayout layoutFacebook;

  @NonNull
  public final MaterialRippleLayout layoutInstagram;

  @NonNull
  public final MaterialRippleLayout layoutShare;

  @NonNull
  public final MaterialRippleLayout layoutWebsite;

  @NonNull
  public final MaterialRippleLayout layoutWhatsapp;

  @NonNull
  public final MaterialRippleLayout layoutYoutube;

  @NonNull
  public final ImageView line1Anim;

  @NonNull
  public final LinearLayout linearBottomRadio;

  @NonNull
  public final ImageView lines3Anim;

  @NonNull
  public final LinearLayout ln;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout lytMetadata;

  @NonNull
  public final LinearLayout lytPlaybar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeRadio;

  /**
   * Unlike the other fields, this one is not looked up by id: bind fills it with the root view
   * itself, so it always refers to the same object as rootView.
   */
  @NonNull
  public final RelativeLayout relativeRadioMain;

  /**
   * Shares its type with volume. Each is bound from its own id, and vertical holds the
   * VerticalSeekBarWrapper type from the same library.
   */
  @NonNull
  public final VerticalSeekBar seekBar;

  @NonNull
  public final TextView textArtistaRadio;

  @NonNull
  public final TextView textCancionRadio;

  @NonNull
  public final TextView textEnVivo;

  @NonNull
  public final TextView textRep;

  @NonNull
  public final TextView textSubtitRadio;

  @NonNull
  public final TextView textTitRadio;

  @NonNull
  public final TextView textViewArtist;

  @NonNull
  public final TextView textViewMusic;

  @NonNull
  public final Toolbar toolbarRadio;

  @NonNull
  public final VerticalSeekBarWrapper vertical;

  /**
   * Declared as plain View, so callers reach only View methods here and must cast themselves to
   * use anything more specific.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewAuxMain;

  @NonNull
  public final TextView visita;

  @NonNull
  public final VerticalSeekBar volume;

  @NonNull
  public final TextView web;

  /**
   * Private, so bind is the only way to build an instance. Arguments are taken by position, so
   * their order must match the order of the call in bind exactly. A mismatch between two
   * parameters of the same type would compile but store the wrong view in a field.
   */
  private BottomfragmentRadioBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView albumArt, @NonNull TextView alreadyPlayingTooltip,
      @NonNull ImageView btChat, @NonNull ImageView btFacebook, @NonNull ImageView btInstagram,
      @NonNull ImageView btMenu, @NonNull ImageView btPhone, @NonNull ImageView btPlay,
      @NonNull ImageView btShare, @NonNull TextView btSite, @NonNull ImageView btSitefondo,
      @NonNull ImageView btTv, @NonNull Button btVideo, @NonNull ImageView btVolumeDown,
      @NonNull ImageView btVolumeUp, @NonNull TextView btWeb2, @NonNull ImageView btWhatsapp,
      @NonNull ImageView btYoutube, @NonNull ImageView btnFacebook, @NonNull ImageView btnInstagram,
      @NonNull ImageView btnShare, @NonNull ImageView btnWeb, @NonNull ImageView btnWebsite,
      @NonNull ImageView btnWhatsapp, @NonNull ImageView btnYoutube,
      @NonNull Button buttonLocutores, @NonNull ConstraintLayout constraintButtons,
      @NonNull ConstraintLayout constraintTexts, @NonNull CoordinatorLayout coordinatorChatMain,
      @NonNull EqualizerView equalizer, @NonNull LinearLayout footer,
      @NonNull RoundedImageView imageArrowtopRadio, @NonNull ImageView imageBottomFondoMain,
      @NonNull RoundedImageView imageBottomRadio, @NonNull ImageView imageFondoRadio,
      @NonNull RoundedImageView imagePlayRadio, @NonNull ImageView imageProgMain,
      @NonNull ImageView imageViewAnim, @NonNull ImageButton imgTimer,
      @NonNull ImageButton imgVolume, @NonNull LinearLayout l,
      @NonNull ConstraintLayout layoutAction, @NonNull MaterialRippleLayout layoutFacebook,
      @NonNull MaterialRippleLayout layoutInstagram, @NonNull MaterialRippleLayout layoutShare,
      @NonNull MaterialRippleLayout layoutWebsite, @NonNull MaterialRippleLayout layoutWhatsapp,
      @NonNull MaterialRippleLayout layoutYoutube, @NonNull ImageView line1Anim,
      @NonNull LinearLayout linearBottomRadio, @NonNull ImageView lines3Anim,
      @NonNull LinearLayout ln, @NonNull ImageView logo, @NonNull LinearLayout lytMetadata,
      @NonNull LinearLayout lytPlaybar, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeRadio, @NonNull RelativeLayout relativeRadioMain,
      @NonNull VerticalSeekBar seekBar, @NonNull TextView textArtistaRadio,
      @NonNull TextView textCancionRadio, @NonNull TextView textEnVivo, @NonNull TextView textRep,
      @NonNull TextView textSubtitRadio, @NonNull TextView textTitRadio,
      @NonNull TextView textViewArtist, @NonNull TextView textViewMusic,
      @NonNull Toolbar toolbarRadio, @NonNull VerticalSeekBarWrapper vertical, @NonNull View view,
      @NonNull View viewAuxMain, @NonNull TextView visita, @NonNull VerticalSeekBar volume,
      @NonNull TextView web) {
    // The constructor only copies references; it runs no null checks of its own and relies on bind
    // having checked each argument first.
    this.rootView = rootView;
    this.albumArt = albumArt;
    this.alreadyPlayingTooltip = alreadyPlayingTooltip;
    this.btChat = btChat;
    this.btFacebook = btFacebook;
    this.btInstagram = btInstagram;
    this.btMenu = btMenu;
    this.btPhone = btPhone;
    this.btPlay = btPlay;
    this.btShare = btShare;
    this.btSite = btSite;
    this.btSitefondo = btSitefondo;
    this.btTv = btTv;
    this.btVideo = btVideo;
    this.btVolumeDown = btVolumeDown;
    this.btVolumeUp = btVolumeUp;
    this.btWeb2 = btWeb2;
    this.btWhatsapp = btWhatsapp;
    this.btYoutube = btYoutube;
    this.btnFacebook = btnFacebook;
    this.btnInstagram = btnInstagram;
    this.btnShare = btnShare;
    this.btnWeb = btnWeb;
    this.btnWebsite = btnWebsite;
    this.btnWhatsapp = btnWhatsapp;
    this.btnYoutube = btnYoutube;
    this.buttonLocutores = buttonLocutores;
    this.constraintButtons = constraintButtons;
    this.constraintTexts = constraintTexts;
    this.coordinatorChatMain = coordinatorChatMain;
    this.equalizer = equalizer;
    this.footer = footer;
    this.imageArrowtopRadio = imageArrowtopRadio;
    this.imageBottomFondoMain = imageBottomFondoMain;
    this.imageBottomRadio = imageBottomRadio;
    this.imageFondoRadio = imageFondoRadio;
    this.imagePlayRadio = imagePlayRadio;
    this.imageProgMain = imageProgMain;
    this.imageViewAnim = imageViewAnim;
    this.imgTimer = imgTimer;
    this.imgVolume = imgVolume;
    this.l = l;
    this.layoutAction = layoutAction;
    this.layoutFacebook = layoutFacebook;
    this.layoutInstagram = layoutInstagram;
    this.layoutShare = layoutShare;
    this.layoutWebsite = layoutWebsite;
    this.layoutWhatsapp = layoutWhatsapp;
    this.layoutYoutube = layoutYoutube;
    this.line1Anim = line1Anim;
    this.linearBottomRadio = linearBottomRadio;
    this.lines3Anim = lines3Anim;
    this.ln = ln;
    this.logo = logo;
    this.lytMetadata = lytMetadata;
    this.lytPlaybar = lytPlaybar;
    this.progressBar = progressBar;
    this.relativeRadio = relativeRadio;
    this.relativeRadioMain = relativeRadioMain;
    this.seekBar = seekBar;
    this.textArtistaRadio = textArtistaRadio;
    this.textCancionRadio = textCancionRadio;
    this.textEnVivo = textEnVivo;
    this.textRep = textRep;
    this.textSubtitRadio = textSubtitRadio;
    this.textTitRadio = textTitRadio;
    this.textViewArtist = textViewArtist;
    this.textViewMusic = textViewMusic;
    this.toolbarRadio = toolbarRadio;
    this.vertical = vertical;
    this.view = view;
    this.viewAuxMain = viewAuxMain;
    this.visita = visita;
    this.volume = volume;
    this.web = web;
  }

  /**
   * Satisfies ViewBinding and returns the RelativeLayout that bind received, which is the view a
   * caller attaches to the screen or returns from a fragment's view creation.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, LayoutInflater has nothing to
   * build the root's layout parameters from, so the root's own layout attributes take effect only
   * once a caller adds it to a container.
   */
  @NonNull
  public static BottomfragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used for building the root's layout parameters even when attachToParent
   * is false. When attachToParent is true, parent must be non-null, because it is dereferenced to
   * add the root.
   */
  @NonNull
  public static BottomfragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and adds the view separately below. This keeps
    // the returned value the layout's own root, since LayoutInflater returns the parent instead
    // when asked to attach, and bind needs the root.
    View root = inflater.inflate(R.layout.bottomfragment_radio, parent, false);
    // Attaching happens before binding. If bind then throws for a missing id, the root has already
    // been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the new root to bind, so both inflate paths share one set of lookups and one failure
    // rule.
    return bind(root);
  }

  /**
   * Builds the object from an existing view tree. The tree must hold every required id below the
   * root, and the root must be a RelativeLayout. Otherwise bind throws rather than returning a
   * partially filled object.
   */
  @NonNull
  public static BottomfragmentRadioBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a failed check it still names the id that
    // failed, which the error message after the labeled block reads.
    int id;
    // The labeled block gives every failed check one exit: break skips the return and falls
    // through to building the exception. Reaching the end of the block without a break is
    // impossible, because its last statement returns.
    missingId: {
      // Lookups run in a fixed order and the first missing id stops the search. If both albumArt
      // and logo were absent, the message would name albumArt's id, because it is checked first.
      id = R.id.albumArt;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches. If rootView is not a ViewGroup it returns null
      // here, so the first check fails and the error names this id.
      ShapeableImageView albumArt = ViewBindings.findChildViewById(rootView, id);
      if (albumArt == null) {
        break missingId;
      }

      // The id names here mix underscores and camel case, while the fields use camel case
      // throughout. A field's name therefore does not always match its id's spelling, as with
      // already_playing_tooltip and alreadyPlayingTooltip.
      id = R.id.already_playing_tooltip;
      TextView alreadyPlayingTooltip = ViewBindings.findChildViewById(rootView, id);
      if (alreadyPlayingTooltip == null) {
        break missingId;
      }

      id = R.id.bt_chat;
      ImageView btChat = ViewBindings.findChildViewById(rootView, id);
      if (btChat == null) {
        break missingId;
      }

      id = R.id.bt_facebook;
      ImageView btFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btFacebook == null) {
        break missingId;
      }

      id = R.id.bt_instagram;
      ImageView btInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btInstagram == null) {
        break missingId;
      }

      id = R.id.bt_menu;
      ImageView btMenu = ViewBindings.findChildViewById(rootView, id);
      if (btMenu == null) {
        break missingId;
      }

      id = R.id.bt_phone;
      ImageView btPhone = ViewBindings.findChildViewById(rootView, id);
      if (btPhone == null) {
        break missingId;
      }

      id = R.id.bt_play;
      ImageView btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.bt_share;
      ImageView btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.bt_site;
      TextView btSite = ViewBindings.findChildViewById(rootView, id);
      if (btSite == null) {
        break missingId;
      }

      id = R.id.bt_sitefondo;
      ImageView btSitefondo = ViewBindings.findChildViewById(rootView, id);
      if (btSitefondo == null) {
        break missingId;
      }

      id = R.id.bt_tv;
      ImageView btTv = ViewBindings.findChildViewById(rootView, id);
      if (btTv == null) {
        break missingId;
      }

      id = R.id.bt_video;
      // The result is cast to the variable's type when assigned. A view that carries this id but
      // is not a Button throws ClassCastException here instead of reaching the null check, so the
      // missing-id message does not cover a wrong view type.
      Button btVideo = ViewBindings.findChildViewById(rootView, id);
      if (btVideo == null) {
        break missingId;
      }

      id = R.id.bt_volume_down;
      ImageView btVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (btVolumeDown == null) {
        break missingId;
      }

      id = R.id.bt_volume_up;
      ImageView btVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (btVolumeUp == null) {
        break missingId;
      }

      id = R.id.bt_web2;
      TextView btWeb2 = ViewBindings.findChildViewById(rootView, id);
      if (btWeb2 == null) {
        break missingId;
      }

      id = R.id.bt_whatsapp;
      ImageView btWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btWhatsapp == null) {
        break missingId;
      }

      id = R.id.bt_youtube;
      ImageView btYoutube = ViewBindings.findChildViewById(rootView, id);
      if (btYoutube == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      ImageView btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_instagram;
      ImageView btnInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_web;
      ImageView btnWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnWeb == null) {
        break missingId;
      }

      id = R.id.btn_website;
      ImageView btnWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnWebsite == null) {
        break missingId;
      }

      id = R.id.btn_whatsapp;
      ImageView btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      id = R.id.btn_youtube;
      ImageView btnYoutube = ViewBindings.findChildViewById(rootView, id);
      if (btnYoutube == null) {
        break missingId;
      }

      id = R.id.buttonLocutores;
      Button buttonLocutores = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocutores == null) {
        break missingId;
      }

      id = R.id.constraintButtons;
      ConstraintLayout constraintButtons = ViewBindings.findChildViewById(rootView, id);
      if (constraintButtons == null) {
        break missingId;
      }

      id = R.id.constraintTexts;
      ConstraintLayout constraintTexts = ViewBindings.findChildViewById(rootView, id);
      if (constraintTexts == null) {
        break missingId;
      }

      id = R.id.coordinatorChatMain;
      CoordinatorLayout coordinatorChatMain = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorChatMain == null) {
        break missingId;
      }

      id = R.id.equalizer;
      // The lookup infers the view type from the variable. A custom view class from another
      // library is bound the same way as the platform widgets, with no extra step.
      EqualizerView equalizer = ViewBindings.findChildViewById(rootView, id);
      if (equalizer == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.image_arrowtop_radio;
      RoundedImageView imageArrowtopRadio = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowtopRadio == null) {
        break missingId;
      }

      id = R.id.imageBottomFondoMain;
      ImageView imageBottomFondoMain = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomFondoMain == null) {
        break missingId;
      }

      id = R.id.image_bottom_radio;
      RoundedImageView imageBottomRadio = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomRadio == null) {
        break missingId;
      }

      id = R.id.image_fondo_radio;
      ImageView imageFondoRadio = ViewBindings.findChildViewById(rootView, id);
      if (imageFondoRadio == null) {
        break missingId;
      }

      id = R.id.image_play_radio;
      RoundedImageView imagePlayRadio = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayRadio == null) {
        break missingId;
      }

      id = R.id.imageProgMain;
      ImageView imageProgMain = ViewBindings.findChildViewById(rootView, id);
      if (imageProgMain == null) {
        break missingId;
      }

      id = R.id.imageView_anim;
      ImageView imageViewAnim = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAnim == null) {
        break missingId;
      }

      id = R.id.img_timer;
      // Two views are declared as ImageButton, both with an img prefix. Most other clickable
      // images here are plain ImageView.
      ImageButton imgTimer = ViewBindings.findChildViewById(rootView, id);
      if (imgTimer == null) {
        break missingId;
      }

      id = R.id.img_volume;
      ImageButton imgVolume = ViewBindings.findChildViewById(rootView, id);
      if (imgVolume == null) {
        break missingId;
      }

      id = R.id.l;
      LinearLayout l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.layout_action;
      ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_facebook;
      MaterialRippleLayout layoutFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layoutFacebook == null) {
        break missingId;
      }

      id = R.id.layout_instagram;
      MaterialRippleLayout layoutInstagram = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstagram == null) {
        break missingId;
      }

      id = R.id.layout_share;
      MaterialRippleLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_website;
      MaterialRippleLayout layoutWebsite = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebsite == null) {
        break missingId;
      }

      id = R.id.layout_whatsapp;
      MaterialRippleLayout layoutWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhatsapp == null) {
        break missingId;
      }

      id = R.id.layout_youtube;
      MaterialRippleLayout layoutYoutube = ViewBindings.findChildViewById(rootView, id);
      if (layoutYoutube == null) {
        break missingId;
      }

      id = R.id.line1_anim;
      ImageView line1Anim = ViewBindings.findChildViewById(rootView, id);
      if (line1Anim == null) {
        break missingId;
      }

      id = R.id.linear_bottom_radio;
      LinearLayout linearBottomRadio = ViewBindings.findChildViewById(rootView, id);
      if (linearBottomRadio == null) {
        break missingId;
      }

      id = R.id.lines3_anim;
      ImageView lines3Anim = ViewBindings.findChildViewById(rootView, id);
      if (lines3Anim == null) {
        break missingId;
      }

      id = R.id.ln;
      LinearLayout ln = ViewBindings.findChildViewById(rootView, id);
      if (ln == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.lyt_metadata;
      LinearLayout lytMetadata = ViewBindings.findChildViewById(rootView, id);
      if (lytMetadata == null) {
        break missingId;
      }

      id = R.id.lyt_playbar;
      LinearLayout lytPlaybar = ViewBindings.findChildViewById(rootView, id);
      if (lytPlaybar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // A view hidden with setVisibility still exists in the tree and is found here. Only a view
      // that is absent from the inflated tree fails this check.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relative_radio;
      // This lookup needs a descendant with this id. It cannot match the root, which is handled
      // separately just below.
      RelativeLayout relativeRadio = ViewBindings.findChildViewById(rootView, id);
      if (relativeRadio == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById never returns the root. A
      // root that is not a RelativeLayout throws ClassCastException here, after the checks above
      // have passed and before the ones below run.
      RelativeLayout relativeRadioMain = (RelativeLayout) rootView;

      id = R.id.seekBar;
      // Both vertical seek bars are looked up by separate ids. Swapping those ids in the layout
      // would still bind without error, with the two fields trading views.
      VerticalSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text_artista_radio;
      TextView textArtistaRadio = ViewBindings.findChildViewById(rootView, id);
      if (textArtistaRadio == null) {
        break missingId;
      }

      id = R.id.text_cancion_radio;
      TextView textCancionRadio = ViewBindings.findChildViewById(rootView, id);
      if (textCancionRadio == null) {
        break missingId;
      }

      id = R.id.textEnVivo;
      TextView textEnVivo = ViewBindings.findChildViewById(rootView, id);
      if (textEnVivo == null) {
        break missingId;
      }

      id = R.id.textRep;
      TextView textRep = ViewBindings.findChildViewById(rootView, id);
      if (textRep == null) {
        break missingId;
      }

      id = R.id.textSubtitRadio;
      TextView textSubtitRadio = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitRadio == null) {
        break missingId;
      }

      id = R.id.textTitRadio;
      TextView textTitRadio = ViewBindings.findChildViewById(rootView, id);
      if (textTitRadio == null) {
        break missingId;
      }

      id = R.id.textView_artist;
      TextView textViewArtist = ViewBindings.findChildViewById(rootView, id);
      if (textViewArtist == null) {
        break missingId;
      }

      id = R.id.textView_music;
      TextView textViewMusic = ViewBindings.findChildViewById(rootView, id);
      if (textViewMusic == null) {
        break missingId;
      }

      id = R.id.toolbarRadio;
      Toolbar toolbarRadio = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRadio == null) {
        break missingId;
      }

      id = R.id.vertical;
      // The wrapper is bound from its own id. Nothing in bind checks whether the seek bars above
      // sit inside it.
      VerticalSeekBarWrapper vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      id = R.id.view;
      // Plain View as the target type, so any view class carrying this id passes the cast.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewAuxMain;
      View viewAuxMain = ViewBindings.findChildViewById(rootView, id);
      if (viewAuxMain == null) {
        break missingId;
      }

      id = R.id.visita;
      TextView visita = ViewBindings.findChildViewById(rootView, id);
      if (visita == null) {
        break missingId;
      }

      id = R.id.volume;
      VerticalSeekBar volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.web;
      // This is the last lookup. Once it passes, every required reference is non-null and the
      // constructor below can run.
      TextView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The root is cast again for the first argument. It is the same object already stored in
      // relativeRadioMain, so rootView and relativeRadioMain end up identical.
      return new BottomfragmentRadioBinding((RelativeLayout) rootView, albumArt,
          alreadyPlayingTooltip, btChat, btFacebook, btInstagram, btMenu, btPhone, btPlay, btShare,
          btSite, btSitefondo, btTv, btVideo, btVolumeDown, btVolumeUp, btWeb2, btWhatsapp,
          btYoutube, btnFacebook, btnInstagram, btnShare, btnWeb, btnWebsite, btnWhatsapp, btnYoutube,
          buttonLocutores, constraintButtons, constraintTexts, coordinatorChatMain, equalizer,
          footer, imageArrowtopRadio, imageBottomFondoMain, imageBottomRadio, imageFondoRadio,
          imagePlayRadio, imageProgMain, imageViewAnim, imgTimer, imgVolume, l, layoutAction,
          layoutFacebook, layoutInstagram, layoutShare, layoutWebsite, layoutWhatsapp, layoutYoutube,
          line1Anim, linearBottomRadio, lines3Anim, ln, logo, lytMetadata, lytPlaybar, progressBar,
          relativeRadio, relativeRadioMain, seekBar, textArtistaRadio, textCancionRadio, textEnVivo,
          textRep, textSubtitRadio, textTitRadio, textViewArtist, textViewMusic, toolbarRadio,
          vertical, view, viewAuxMain, visita, volume, web);
    }
    // getResourceName turns the failed id into a readable name of the form package:type/entry. For
    // example, a missing logo view yields a name ending in :id/logo. If the id is unknown to the
    // resources, this call throws Resources.NotFoundException instead of reaching the throw below.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException ends the method, so callers never get a binding with null fields. Its
    // message joins the fixed prefix with the resource name, for example "Missing required view
    // with ID: " followed by the name ending in :id/logo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
