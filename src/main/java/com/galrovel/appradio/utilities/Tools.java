/*
 * A static event hub between the player service and the UI. Listeners go into one shared
 * copy-on-write list, and each dispatcher posts a runnable to the main looper that walks the list
 * when it runs. The constructor keeps nothing, and convertToMilliSeconds is a separate instance
 * helper that does not touch the listener list.
 */
package com.galrovel.appradio.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.galrovel.appradio.services.metadata.Metadata;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class Tools {

    /**
     * Copy-on-write iteration walks a snapshot, so a listener can unregister itself during a
     * callback without breaking the loop.
     */
    private static final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public Tools(Context context) {
    }

    /** "HH:MM" to milliseconds, e.g. "01:15" is 75 minutes. */
    public long convertToMilliSeconds(String time) {
        // Needs at least two colon-separated numbers. A missing minutes part throws
        // ArrayIndexOutOfBoundsException, a non-number throws NumberFormatException, and anything
        // after a second colon is ignored.
        String[] parts = time.split(":");
        return TimeUnit.HOURS.toMillis(Long.parseLong(parts[0]))
                + TimeUnit.MINUTES.toMillis(Long.parseLong(parts[1]));
    }

    public interface EventListener {
        void onEvent(String status);

        void onMetaDataReceived(Metadata meta, Bitmap image);

        void onAudioSessionId(int id);
    }

    public static void registerAsListener(EventListener listener) {
        // Registering the same listener again does nothing, so each listener gets one callback per
        // event.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public static void unregisterAsListener(EventListener listener) {
        listeners.remove(listener);
    }

    /** The dispatchers below deliver on the main thread, whichever thread calls them. */
    public static void onEvent(String status) {
        // The list is read when the posted runnable runs, not when onEvent is called, so a
        // listener added in between still receives this event.
        onMain(() -> {
            for (EventListener listener : listeners) listener.onEvent(status);
        });
    }

    public static void onMetaDataReceived(Metadata meta, Bitmap image) {
        onMain(() -> {
            for (EventListener listener : listeners) listener.onMetaDataReceived(meta, image);
        });
    }

    public static void onAudioSessionId(int id) {
        onMain(() -> {
            for (EventListener listener : listeners) listener.onAudioSessionId(id);
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
