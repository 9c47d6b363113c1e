/*
 * A dialog that shows a message beside a spinning image while work runs. The constructors store
 * the text, onCreate builds the views and loads the animation, and onStart and onStop run and
 * clear that animation while the dialog is visible.
 */
package com.torvano.benben380.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvano.benben380.R;

public class LoadingDialog extends AlertDialog {

    private String message;
    private ImageView imageView;
    private TextView messageView;
    private Animation animation;

    public LoadingDialog(Context context, String message) {
        // Without an explicit theme, the dialog uses the app's Theme_D1NoTitleDim style.
        super(context, R.style.Theme_D1NoTitleDim);

        this.message = message;
    }

    public LoadingDialog(Context context, int theme, String message) {
        super(context, theme);

        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loading_dialog);

        // Touches outside the dialog do not dismiss it, so it stays up until code closes it.
        setCanceledOnTouchOutside(false);

        messageView = (TextView) findViewById(R.id.message);
        messageView.setText(message);

        imageView = (ImageView) findViewById(R.id.spinnerImageView);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.roatite);
        // Fill-after keeps the image at the animation's final frame instead of jumping back when
        // it ends.
        animation.setFillAfter(true);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The animation is only loaded in onCreate, so this check skips starting it if it is still
        // null.
        if(animation != null) {
            imageView.startAnimation(animation);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if(animation != null) {
            // Clearing on stop means a reshown dialog restarts the rotation from the beginning in
            // onStart.
            imageView.clearAnimation();
        }
    }
}
