package com.galtanix.digital.kosovo.Utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * Gives a view a pressed-state background in the given colour, over the background it had.
 */
public class RippleDrawable {

    public static void createRipple(View view, int color) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color));
        Drawable normal = view.getBackground();
        background.addState(new int[]{}, normal != null ? normal : new ColorDrawable(Color.TRANSPARENT));
        view.setBackground(background);
    }
}
