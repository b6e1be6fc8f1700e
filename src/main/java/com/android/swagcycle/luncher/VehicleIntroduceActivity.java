/*
 * Shows a two-page introduction in a ViewFlipper that the user pages with horizontal swipes, plus
 * a start-riding button. The touch listener records where a finger goes down and where it lifts. A
 * horizontal distance over 100 pixels flips one page, and currentIndex keeps the flipper between
 * pages 1 and 2. The button stores isFirstConnect as true, opens ConnectActivity and finishes.
 */
package com.android.swagcycle.luncher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.swagcycle.R;
import com.android.swagcycle.utils.MyApplication;

public class VehicleIntroduceActivity extends AppCompatActivity implements View.OnTouchListener {
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.start_riding_btn)
    TextView startRidingBtn;

    private float touchDownX;
    private float touchUpX;
    /**
     * Page number counted from 1 and kept within 1..2, so the flipper never wraps past either end.
     */
    private int currentIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_introduce);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        viewFlipper.setOnTouchListener(this);
    }

    @OnClick(R.id.start_riding_btn)
    public void onViewClicked() {
        startActivity(new Intent(this, ConnectActivity.class));
        MyApplication.preferences.edit().putBoolean("isFirstConnect", true).commit();
        finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 手指按下
            touchDownX = event.getX();
            // The down event must be consumed here, or this listener would not receive the
            // matching ACTION_UP.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // 手指松开
            touchUpX = event.getX();
            // The finger moved right by more than 100 px. For example, down at 120 and up at 300
            // gives 180, which goes back one page unless the user is already on page 1.
            if (touchUpX - touchDownX > 100) {
                viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
                        android.R.anim.slide_in_left));
                viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                        android.R.anim.slide_out_right));
                //显示上一页
                if (currentIndex > 1) {
                    currentIndex--;
                    viewFlipper.showPrevious();
                }
            } else if (touchDownX - touchUpX > 100) {
                // The finger moved left by more than 100 px. For example, down at 400 and up at
                // 250 gives 150, which moves forward unless the user is already on page 2. A move
                // of 100 px or less flips nothing but is still consumed.
                viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.slide_in_right));
                viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.slide_out_left));
                //显示下一页
                if (currentIndex < 2) {
                    currentIndex++;
                    viewFlipper.showNext();
                }
            }
            return true;
        }
        // Other actions, such as ACTION_MOVE, are not consumed.
        return false;
    }
}
