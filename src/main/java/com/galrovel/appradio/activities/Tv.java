/*
 * Plays a station's HLS video stream full screen with ExoPlayer. onCreate reads the station sent
 * under RADIO_REMOTE, chooses its video address or the configured fallback, builds and prepares
 * the player, and forces landscape. The lifecycle methods share the player field: releasePlayer
 * frees it in onPause below API 24 or in onStop from 24 and sets it to null, and onResume rebuilds
 * it from urlTV. Leaving returns to MainActivity with the same station, and the resize icon
 * switches orientation through the rotation flag.
 */
package com.galrovel.appradio.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.galrovel.appradio.Config;
import com.galrovel.appradio.R;
import com.galrovel.appradio.Remote.RadioModel;

public class Tv extends AppCompatActivity {

    static final String RADIO_REMOTE = "RADIO_REM";
    SimpleExoPlayer player;
    /**
     * True while landscape is requested: onCreate sets it after forcing landscape, and each resize
     * click flips it.
     */
    boolean rotation = false;
      ImageView Iv_video_resize;

    private RadioModel radioModel = new RadioModel();
    private String urlTV="";
    private boolean playWhenReady = true;
    private int currentWindow = 0;
    private long playbackPosition = 0;
    String videoUrl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tv_launcher);

        radioModel = getIntent().getParcelableExtra(RADIO_REMOTE);
        // Without the station extra the screen shows an error and finishes before any view is
        // wired or any player is built.
        if (radioModel == null) {
            Toast.makeText(this, "Error al recuparar información", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The station's own video address wins; a null or empty one falls back to
        // Config.TV_STREAM_URL, which is parsed exactly as given.
        if(radioModel.getRadio_video()!= null && !radioModel.getRadio_video().isEmpty()){
            urlTV =radioModel.getRadio_video();
        }else{
            urlTV = Config.TV_STREAM_URL;
        }

        Iv_video_resize = findViewById(R.id.Iv_video_resize);


        ImageView backButton = findViewById(R.id.back);

        // Obtener el PlayerView desde el layout
        PlayerView playerView = findViewById(R.id.exoplayerView);

        // Creates a new player on every onCreate; a player released in onPause or onStop is
        // recreated in onResume.
        player = new SimpleExoPlayer.Builder(this).build();

        playerView.setPlayer(player);
        // The same user agent string is rebuilt in onResume, so every player instance identifies
        // itself the same way.
        String userAgent = Util.getUserAgent(this, "ExoPlayer");

        // Configurar la URL del video HLS
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent);
        HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(urlTV));

        // Configurar el reproductor
        player.prepare(hlsMediaSource);
        player.setPlayWhenReady(true); // Iniciar reproducción automáticamente

        // Bloquear la orientación en modo horizontal

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        rotation = true;

        backButton.setOnClickListener(v -> {
            // onBackPressed already starts MainActivity and finishes; the super calls after it run
            // only the base lifecycle code, not this class's overrides, so the player is neither
            // paused nor rebuilt by them.
            onBackPressed();
            super.onPause();
            super.onResume();
        });

        resizeVideoView();
    }

    @Override
    public void onBackPressed() {
        // Returns to MainActivity under MainActivity's key, which differs from the key this screen
        // reads.
        startActivity(new Intent(Tv.this, MainActivity.class).putExtra(MainActivity.RADIO_REMOTE, radioModel));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds and reattaches a player from urlTV only when releasePlayer has nulled the
        // field, as after onStop on API 24 and later.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(this).build();
            ((PlayerView) findViewById(R.id.exoplayerView)).setPlayer(player);
            player.prepare(new HlsMediaSource.Factory(new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "ExoPlayer"))).createMediaSource(Uri.parse(urlTV)));
        }
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override


    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Below API 24 the player is freed on pause; from 24 it is only stopped through
        // setPlayWhenReady(false) and is freed later in onStop.
        if (Util.SDK_INT < 24) {
            releasePlayer();
        }

        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT >= 24) {
            releasePlayer();
        }
    }

    /**
     * Libera los recursos del reproductor cuando ya no se necesitan.
     */
    private void releasePlayer() {
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            player.release();
            // Nulling the field is what makes onResume build a new player and keeps later calls
            // from touching a released one.
            player = null;
        }
    }



    private void resizeVideoView(){
        Iv_video_resize.setOnClickListener(v->{
            // Each click flips orientation: from landscape it requests portrait and clears the
            // flag, from portrait it requests landscape and sets it.
            if (rotation){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                rotation= false;
            }else{
                // Bloquear la orientación en modo horizontal
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                rotation= true;
            }
        });
    }
}
