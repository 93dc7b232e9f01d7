// Stand-in for com.warkiz.widget.SeekParams (IndicatorSeekBar library): a small in-process
// replacement, not the real library.
package com.warkiz.widget;

/** The seek bar's value passed to OnSeekChangeListener.onSeeking. */
public class SeekParams {
    /**
     * Only the progress is carried here; the library's SeekParams also holds the seek bar, a float
     * progress and fromUser.
     */
    public int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}
