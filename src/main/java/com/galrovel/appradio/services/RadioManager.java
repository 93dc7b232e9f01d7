/*
 * Keeps one process-wide handle to the bound RadioService and forwards play, pause and stop to it.
 * bind must run before any control can reach the service. A play issued before onServiceConnected
 * is stored in streamUrl and playOnConnect and replayed when the binding arrives. The service
 * reference is static and exposed through getService, and it is cleared on disconnect or unbind.
 * After that, play waits for a new binding, while pause, stop and isPlaying do nothing or report
 * false.
 */
package com.galrovel.appradio.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/** One per process: binds RadioService and forwards the play controls to it. */
public class RadioManager {

    private static RadioManager instance;
    private static RadioService service;

    /** The last url asked to play; startRadio plays it again. */
    private String streamUrl;
    /** A play asked before the service was bound, done once it is. */
    private boolean playOnConnect;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A pending play runs once here and its flag is cleared, so a later reconnect does not
            // restart the stream by itself.
            service = ((RadioService.LocalBinder) binder).getService();
            if (playOnConnect) {
                playOnConnect = false;
                service.play(streamUrl);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public static RadioManager with() {
        if (instance == null) instance = new RadioManager();
        return instance;
    }

    public static RadioService getService() {
        return service;
    }

    public void bind(Context context) {
        // Binding through the application context ties the connection to the process rather than
        // to the calling activity. BIND_AUTO_CREATE creates the service if it is not already
        // running.
        context.getApplicationContext().bindService(new Intent(context, RadioService.class),
                connection, Context.BIND_AUTO_CREATE);
    }

    public void unbind(Context context) {
        context.getApplicationContext().unbindService(connection);
        service = null;
    }

    public void play(String url) {
        streamUrl = url;
        if (service == null) {
            playOnConnect = true;
        } else {
            service.play(url);
        }
    }

    public void pause() {
        if (service != null) service.pause();
    }

    public void playOrPause(String url) {
        // Pauses only when this same url is playing. A different url, or a stream that is paused
        // or still loading, starts url instead.
        if (isPlaying() && url.equals(service.getStreamUrl())) {
            pause();
        } else {
            play(url);
        }
    }

    /** Plays url unless the service is already loading or playing it. */
    public void playResume(String url) {
        if (service == null || !service.isActive() || !url.equals(service.getStreamUrl())) {
            play(url);
        }
    }

    public void startRadio() {
        // Does nothing before the first play, because streamUrl is still null then.
        if (streamUrl != null) play(streamUrl);
    }

    public void stopRadio() {
        if (service != null) service.stop();
    }

    public void stopServices() {
        if (service != null) {
            service.stop();
            // stopSelf ends the started state of the service; while a client is still bound,
            // Android keeps the service alive until it unbinds.
            service.stopSelf();
        }
    }

    public boolean isPlaying() {
        return service != null && service.isPlaying();
    }
}
