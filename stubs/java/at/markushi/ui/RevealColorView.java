package at.markushi.ui;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the RevealColorView library, which no registry serves: reveal fills the view with
 * its colour and hide with the other one, without the circular animation.
 */
public class RevealColorView extends View {

    public RevealColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reveal(int x, int y, int color, int startRadius, long duration, Animator.AnimatorListener listener) {
        setBackgroundColor(color);
    }

    public void hide(int x, int y, int color, int endRadius, long duration, Animator.AnimatorListener listener) {
        setBackgroundColor(color);
    }
}
