/*
 * Plays a wheel-spin animation and then moves to the winner screen. The title and name texts come
 * from the intent that started this screen. When the spin ends, the sweepstake id from the same
 * intent is passed on and this screen closes.
 */
package com.talvatec.ngr.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatec.ngr.R;
import com.talvatec.ngr.base_classes.BaseActivity;

public class SpinWheel extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_wheel);
        setTitle("Instant Sweepstakes");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("name"));
        ImageView wheel = findViewById(R.id.wheel);
        // 1800 degrees is five full turns over 3000 ms. DecelerateInterpolator makes the wheel
        // start fast and slow down to a stop.
        ObjectAnimator spin = ObjectAnimator.ofFloat(wheel, "rotation", 0f, 1800f).setDuration(3000);
        spin.setInterpolator(new DecelerateInterpolator());
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only once the animation ends. If the extra is absent, null is passed on as
                // the id.
                startActivity(new Intent(SpinWheel.this, WinnerActivity.class)
                        .putExtra("instantsweepstakeid", getIntent().getStringExtra("instantsweepstakeid")));
                // Finishing removes the spin screen, so going back from the winner screen does not
                // play the spin again.
                finish();
            }
        });
        spin.start();
    }
}
