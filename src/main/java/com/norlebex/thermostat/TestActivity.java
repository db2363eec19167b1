/*
 * Shows a pump image that spins while running. A click on the start view swaps in the running
 * image and starts an endless rotation, and a click on any other bound view swaps in the stopped
 * image and cancels it. ButterKnife.bind fills ivPump and routes clicks here through
 * TestActivity_ViewBinding.
 */
package com.norlebex.thermostat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class TestActivity extends AppCompatActivity {

    ImageView ivPump;

    private RotateAnimation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        ButterKnife.bind(this);

        LinearInterpolator lir =new LinearInterpolator();

        // One full turn about the image's centre per second, repeated without end at a constant
        // speed.
        animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f);

        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(lir);

    }

    void onclick(View v){
        switch (v.getId()){
            case R.id.start:
                ivPump.setImageResource(R.drawable.pump_on);
               // Starts only when the animation has not started yet or has already ended, so
               // repeat clicks don't restart a running spin.
               if(!animation.hasStarted() || animation.hasEnded()){
                   ivPump.startAnimation(animation);
               }
               break;
            default:
                ivPump.setImageResource(R.drawable.pump_off);
                if(!animation.hasEnded()){
                    animation.cancel();
                }
                break;
        }
    }
}
