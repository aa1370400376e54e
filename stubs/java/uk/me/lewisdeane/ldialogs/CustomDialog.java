/*
 * The listener is read only when a button is clicked, so setClickListener may be called after
 * build. The colour is applied in onStart because AlertDialog creates its buttons only once the
 * dialog is shown.
 */
package uk.me.lewisdeane.ldialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;

/**
 * Stand-in for the ldialogs library, which no registry serves: a plain AlertDialog with a title,
 * content, a positive button in its colour and a negative button when one is set. Both buttons
 * report to the ClickListener.
 */
public class CustomDialog extends AlertDialog {

    public interface ClickListener {
        void onConfirmClick();

        void onCancelClick();
    }

    private final int positiveColor;
    private ClickListener clickListener;

    CustomDialog(Builder builder) {
        super(builder.context);
        positiveColor = builder.positiveColor;
        setTitle(builder.title);
        if (builder.content != null) {
            setMessage(builder.content);
        }
        setButton(BUTTON_POSITIVE, builder.positiveText, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (clickListener != null) {
                    clickListener.onConfirmClick();
                }
            }
        });
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (clickListener != null) {
                        clickListener.onCancelClick();
                    }
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        getButton(BUTTON_POSITIVE).setTextColor(positiveColor);
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public static class Builder {
        final Context context;
        final String title;
        final String positiveText;
        String content;
        String negativeText;
        int positiveColor = Color.BLACK;

        public Builder(Context context, String title, String positiveText) {
            this.context = context;
            this.title = title;
            this.positiveText = positiveText;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder negativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder positiveColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder positiveColor(String color) {
            return positiveColor(Color.parseColor(color));
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
