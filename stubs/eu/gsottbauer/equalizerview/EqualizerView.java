// Stand-in for eu.gsottbauer.equalizerview.EqualizerView (animated equalizer bars): a small
// in-process replacement, not the real library.
package eu.gsottbauer.equalizerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/** Three bars; while animating, their heights change every 120 ms. */
public class EqualizerView extends View {

    private final float[] heights = {0.3f, 0.6f, 0.45f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private boolean animating;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < heights.length; i++) {
                heights[i] = 0.2f + 0.8f * random.nextFloat();
            }
            invalidate();
            postDelayed(this, 120);
        }
    };

    public EqualizerView(Context context) {
        this(context, null);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar colour is fixed and attrs are ignored here, while the real EqualizerView takes
        // its colour from XML attributes.
        paint.setColor(0xFFFFC107);
    }

    public void animateBars() {
        if (!animating) {
            animating = true;
            post(step);
        }
    }

    public void stopBars() {
        animating = false;
        removeCallbacks(step);
        for (int i = 0; i < heights.length; i++) {
            heights[i] = 0.15f;
        }
        invalidate();
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / (2f * heights.length - 1);
        for (int i = 0; i < heights.length; i++) {
            float left = 2 * i * barWidth;
            canvas.drawRect(left, getHeight() * (1 - heights[i]), left + barWidth, getHeight(), paint);
        }
    }
}
