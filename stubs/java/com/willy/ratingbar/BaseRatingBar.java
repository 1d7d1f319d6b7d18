// Stand-in for SimpleRatingBar (com.github.ome450901:SimpleRatingBar, not served here): a row of
// five stars; tapping star n sets the rating to n and tells the listener. Filled stars are amber,
// empty ones grey.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;
    private static final int FILLED = 0xFFFFB300;
    private static final int EMPTY = 0xFFBDBDBD;

    private float rating;
    private OnRatingChangeListener listener;

    /**
     * The attrs reach only LinearLayout: the library's own attributes (number of stars, step size,
     * star drawables) are not read, so every bar here has five plain ovals and starts at zero.
     */
    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < NUM_STARS; i++) {
            View star = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 8, 0, size / 8, 0);
            star.setLayoutParams(params);
            final int stars = i + 1;
            star.setOnClickListener(v -> changeRating(stars, true));
            addView(star);
        }
        paintStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        changeRating(rating, false);
    }

    private void changeRating(float newRating, boolean fromUser) {
        rating = Math.max(0, Math.min(NUM_STARS, newRating));
        paintStars();
        if (listener != null) listener.onRatingChange(this, rating, fromUser);
    }

    private void paintStars() {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i < rating ? FILLED : EMPTY);
            getChildAt(i).setBackground(shape);
        }
    }
}
