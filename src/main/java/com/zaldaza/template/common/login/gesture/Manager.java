/*
 * Draws a gesture pad and records one stroke as a string of dot digits. onTouchEvent adds every
 * dot the finger comes near, each only once, and on lift compares the string with the saved
 * pattern and calls the Listener.Callback. onDraw paints from the same pattern buffer, so the
 * lines follow the stroke while it is drawn and disappear once it is reported. All geometry comes
 * from cell(), which scales with the view's size.
 */
package com.zaldaza.template.common.login.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The 3x3 gesture pad. One stroke joins dots, numbered 1 to 9 row by row; when the finger lifts,
 * a pattern equal to the saved one completes, any other is reported as drawn.
 */
public class Manager extends FrameLayout {
    private final String savedPassword;
    private final Listener.Callback callback;
    /**
     * The stroke in progress. It is emptied on finger-down and again just before reporting.
     */
    private final StringBuilder pattern = new StringBuilder();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Manager(Context context, String savedPassword, Listener.Callback callback) {
        super(context);
        this.savedPassword = savedPassword;
        this.callback = callback;
        // A FrameLayout skips onDraw unless this flag is cleared, so without this line the pad
        // would never paint.
        setWillNotDraw(false);
        paint.setStrokeWidth(8);
    }

    /**
     * Fills the given layout with the pad.
     */
    public void setParentView(FrameLayout parent) {
        parent.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The pad is a square of three cells a side, centred in the view.
     */
    private float cell() {
        // For a 900x1200 view: cell 300, pad offset (0, 150), dot 5 at (450, 600), touch radius
        // 75, drawn radius 50.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float dotX(int index) {
        return (getWidth() - 3 * cell()) / 2 + (index % 3 + 0.5f) * cell();
    }

    private float dotY(int index) {
        return (getHeight() - 3 * cell()) / 2 + (index / 3 + 0.5f) * cell();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a new touch clears the buffer; moves and the lift keep adding to it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) pattern.setLength(0);
        for (int i = 0; i < 9; i++) {
            String dot = String.valueOf(i + 1);
            // A dot counts when the touch point is closer than a quarter cell to its centre and
            // the dot is not already in the stroke, so no dot repeats.
            if (Math.hypot(event.getX() - dotX(i), event.getY() - dotY(i)) < cell() / 4 && pattern.indexOf(dot) < 0) {
                pattern.append(dot);
            }
        }
        // A lift that touched no dot reports nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && pattern.length() > 0) {
            String drawn = pattern.toString();
            // Cleared before the callback, so the next redraw shows an empty pad whatever the
            // callback does.
            pattern.setLength(0);
            if (drawn.equals(savedPassword)) {
                callback.onPatternComplete();
            } else {
                callback.onPatternDrawn(drawn);
            }
        }
        invalidate();
        // Returning true for the down event is what makes Android send the moves and the lift
        // here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < pattern.length(); i++) {
            // Maps the digit characters "1" to "9" back to dot indexes 0 to 8.
            int from = pattern.charAt(i - 1) - '1';
            int to = pattern.charAt(i) - '1';
            paint.setColor(Color.rgb(21, 101, 192));
            canvas.drawLine(dotX(from), dotY(from), dotX(to), dotY(to), paint);
        }
        // Dots are painted after the lines, so they sit on top of them.
        for (int i = 0; i < 9; i++) {
            boolean chosen = pattern.indexOf(String.valueOf(i + 1)) >= 0;
            paint.setColor(chosen ? Color.rgb(21, 101, 192) : Color.GRAY);
            canvas.drawCircle(dotX(i), dotY(i), cell() / 6, paint);
        }
    }
}
