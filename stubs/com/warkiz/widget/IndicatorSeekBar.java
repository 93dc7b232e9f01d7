// Stand-in for com.warkiz.widget.IndicatorSeekBar (a seek bar with a value indicator): a small
// in-process replacement built on android.widget.SeekBar, not the real library.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A SeekBar from min to max (whole numbers) with an indicator above the thumb that shows the
 * value while it is dragged.
 */
public class IndicatorSeekBar extends FrameLayout {

    private final SeekBar seekBar;
    private final TextView indicator;
    private final int min;
    private OnSeekChangeListener listener;

    private IndicatorSeekBar(Builder builder) {
        super(builder.context);
        // min, max and progress are rounded to whole numbers in this stub, while the real
        // IndicatorSeekBar keeps floats and can report a float progress through getProgressFloat.
        min = Math.round(builder.min);
        indicator = new TextView(builder.context);
        indicator.setTextColor(Color.WHITE);
        indicator.setBackgroundColor(builder.indicatorColor);
        indicator.setPadding(12, 4, 12, 4);
        indicator.setVisibility(View.INVISIBLE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        seekBar = new SeekBar(builder.context);
        seekBar.setMax(Math.round(builder.max) - min);
        seekBar.setProgress(Math.round(builder.progress) - min);
        seekBar.setThumbTintList(ColorStateList.valueOf(builder.thumbColor));
        seekBar.setProgressTintList(ColorStateList.valueOf(builder.trackProgressColor));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        params.topMargin = (int) (32 * getResources().getDisplayMetrics().density);
        addView(seekBar, params);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                showIndicator();
                if (listener != null) {
                    listener.onSeeking(new SeekParams(getProgress()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                indicator.setVisibility(View.VISIBLE);
                showIndicator();
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                indicator.setVisibility(View.INVISIBLE);
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public int getProgress() {
        return seekBar.getProgress() + min;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private void showIndicator() {
        indicator.setText(String.valueOf(getProgress()));
        float thumbX = seekBar.getLeft() + seekBar.getPaddingLeft() + seekBar.getThumb().getBounds().centerX();
        indicator.setTranslationX(thumbX - indicator.getWidth() / 2f);
    }

    public static class Builder {
        final Context context;
        float min = 0;
        float max = 100;
        float progress = 0;
        int thumbColor = Color.GRAY;
        int indicatorColor = Color.DKGRAY;
        int trackProgressColor = Color.GRAY;

        Builder(Context context) {
            this.context = context;
        }

        public Builder min(float min) {
            this.min = min;
            return this;
        }

        public Builder max(float max) {
            this.max = max;
            return this;
        }

        public Builder progress(float progress) {
            this.progress = progress;
            return this;
        }

        public Builder thumbColor(int color) {
            thumbColor = color;
            return this;
        }

        public Builder indicatorColor(int color) {
            indicatorColor = color;
            return this;
        }

        public Builder trackProgressColor(int color) {
            trackProgressColor = color;
            return this;
        }

        public IndicatorSeekBar build() {
            return new IndicatorSeekBar(this);
        }
    }
}
