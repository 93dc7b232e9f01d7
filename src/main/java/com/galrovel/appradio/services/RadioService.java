/*
 * Owns one ExoPlayer for the service's lifetime and keeps a small string status around it. play
 * sets LOADING; player callbacks then move the status to PLAYING, back to LOADING while buffering
 * during playback, to STOPPED at the end and to ERROR on failure, while pause and stop set PAUSED
 * and STOPPED directly. Every change goes through setStatus, which broadcasts it through Tools,
 * and the audio session id and ICY stream titles are forwarded the same way. Clients get the
 * instance through LocalBinder and read its state with isPlaying, isActive and getStreamUrl.
 */
package com.galrovel.appradio.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.galrovel.appradio.services.metadata.Metadata;
import com.galrovel.appradio.utilities.Tools;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;

/** Plays the radio stream with ExoPlayer and reports its status and ICY titles through Tools. */
public class RadioService extends Service implements Player.Listener {

    /**
     * Statuses are compared with equals, and listeners receive these exact strings through
     * Tools.onEvent.
     */
    public static final String LOADING = "PlaybackStatus_LOADING";
    public static final String PLAYING = "PlaybackStatus_PLAYING";
    public static final String PAUSED = "PlaybackStatus_PAUSED";
    public static final String STOPPED = "PlaybackStatus_STOPPED";
    public static final String ERROR = "PlaybackStatus_ERROR";

    private final IBinder binder = new LocalBinder();
    private SimpleExoPlayer exoPlayer;
    private String streamUrl;
    /**
     * Starts as STOPPED, so isPlaying and isActive both report false until play is called.
     */
    private String status = STOPPED;

    public class LocalBinder extends Binder {
        public RadioService getService() {
            return RadioService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The player is built here and released in onDestroy, so the control methods work only
        // between these two calls.
        exoPlayer = new SimpleExoPlayer.Builder(this).build();
        exoPlayer.addListener(this);
    }

    @Override
    public void onDestroy() {
        exoPlayer.release();
        super.onDestroy();
    }

    public void play(String url) {
        streamUrl = url;
        setStatus(LOADING);
        // Setting a new media item replaces whatever was loaded, so calling play with another url
        // switches streams.
        exoPlayer.setMediaItem(MediaItem.fromUri(url));
        exoPlayer.prepare();
        exoPlayer.play();
    }

    public void pause() {
        exoPlayer.pause();
        setStatus(PAUSED);
    }

    public void stop() {
        exoPlayer.stop();
        setStatus(STOPPED);
    }

    public boolean isPlaying() {
        return PLAYING.equals(status);
    }

    /** True while the stream is loading or playing. */
    public boolean isActive() {
        return LOADING.equals(status) || PLAYING.equals(status);
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    private void setStatus(String status) {
        this.status = status;
        Tools.onEvent(status);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // The PLAYING check stops repeated READY callbacks from announcing the status again. A
        // READY while paused, with playWhenReady false, leaves the status as it is.
        if (state == Player.STATE_READY && exoPlayer.getPlayWhenReady() && !PLAYING.equals(status)) {
            setStatus(PLAYING);
            Tools.onAudioSessionId(exoPlayer.getAudioSessionId());
        } else if (state == Player.STATE_BUFFERING && PLAYING.equals(status)) {
            // Only a rebuffer during playback returns to LOADING; buffering while paused or
            // loading keeps the current status.
            setStatus(LOADING);
        } else if (state == Player.STATE_ENDED) {
            setStatus(STOPPED);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        setStatus(ERROR);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        Tools.onAudioSessionId(audioSessionId);
    }

    /** An ICY StreamTitle "Artist - Song" becomes a Metadata (no " - ": the whole title is the song). */
    @Override
    public void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata) {
        for (int i = 0; i < metadata.length(); i++) {
            if (!(metadata.get(i) instanceof IcyInfo) || ((IcyInfo) metadata.get(i)).title == null) continue;
            String title = ((IcyInfo) metadata.get(i)).title;
            // The title is split at the first " - " only. For example, "A - B" gives dash 1, so
            // the artist is substring(0, 1) = "A" and the song starts at index 4, giving "B". Any
            // later " - " stays inside the song.
            int dash = title.indexOf(" - ");
            // Each ICY title in the batch is dispatched on its own, always with a null image.
            Tools.onMetaDataReceived(dash < 0 ? new Metadata(null, title)
                    : new Metadata(title.substring(0, dash).trim(), title.substring(dash + 3).trim()), null);
        }
    }
}
