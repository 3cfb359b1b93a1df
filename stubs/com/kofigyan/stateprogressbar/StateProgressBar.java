// Stand-in for com.kofigyan:stateprogressbar's StateProgressBar (not served by the registry): a row of numbered step circles.
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StateProgressBar extends View {
    public enum StateNumber {
        ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] descriptions = new String[0];
    private int currentState = 1;
    private boolean allCompleted;
    private boolean currentCompleted;
    private boolean animate;

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateDescriptionData(String[] data) {
        descriptions = data;
        invalidate();
    }

    /**
     * Empty in this stub, while the library loads the description font from this asset path.
     */
    public void setStateDescriptionTypeface(String path) {
    }

    /**
     * Ignored too, unlike the library, which sets the numbers' font from this asset path.
     */
    public void setStateNumberTypeface(String path) {
    }

    public void setCurrentStateNumber(StateNumber number) {
        currentState = number.getValue();
        invalidate();
    }

    public void setAllStatesCompleted(boolean completed) {
        allCompleted = completed;
        invalidate();
    }

    public void checkStateCompleted(boolean completed) {
        currentCompleted = completed;
        invalidate();
    }

    public void enableAnimationToCurrentState(boolean enable) {
        animate = enable;
    }

    /** Milliseconds the move to the current state takes; 0 when it is not animated. */
    public int getAnimationDuration() {
        return animate ? 300 : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle count here is the larger of the description count and the current state, not
        // the library's configured maximum state number.
        int count = Math.max(descriptions.length, currentState);
        float step = getWidth() / (float) Math.max(count, 1);
        float radius = Math.min(step, getHeight()) / 4f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius);
        for (int i = 1; i <= count; i++) {
            boolean done = allCompleted || i < currentState || (i == currentState && currentCompleted);
            paint.setColor(done ? 0xFF2E7D32 : i == currentState ? 0xFF1565C0 : 0xFFBDBDBD);
            float x = step * (i - 0.5f);
            canvas.drawCircle(x, radius * 1.5f, radius, paint);
            paint.setColor(0xFFFFFFFF);
            canvas.drawText(String.valueOf(i), x, radius * 1.8f, paint);
            if (i <= descriptions.length) {
                paint.setColor(0xFF424242);
                canvas.drawText(descriptions[i - 1], x, radius * 3.5f, paint);
            }
        }
    }
}
