/*
 * Shows a screen for choosing the unit of measure and stores the choice as the boolean "per" in
 * the application's shared preferences. onCreate binds the views, registers the activity with
 * MyApplication and reads the flag to decide which image each of the two options shows.
 * onViewClicked swaps the images and writes the flag when an option is tapped, or closes the
 * screen on back.
 */
package com.android.swagcycle.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.swagcycle.R;
import com.android.swagcycle.utils.MyApplication;

public class MetricActivity extends AppCompatActivity {


    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_left_text)
    TextView topLeftText;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right_text)
    TextView topRightText;
    @BindView(R.id.per_metric)
    ImageView perMetric;
    @BindView(R.id.per_imperial)
    ImageView perImperial;
    @BindView(R.id.activity_metric)
    LinearLayout activityMetric;
    /**
     * Taken from MyApplication rather than opened here, so it must already be set before onCreate
     * reads from it.
     */
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_metric);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        preferences=MyApplication.preferences;

        topTitle.setText("UNIT OF MEASURE");

        // The flag defaults to true when never written, so on a first run perMetric shows km_image
        // and perImperial shows im_image; false reverses the pair.
        if (preferences.getBoolean("per",true)){
            perMetric.setImageResource(R.mipmap.km_image);
            perImperial.setImageResource(R.mipmap.im_image);
        }else{
            perMetric.setImageResource(R.mipmap.im_image);
            perImperial.setImageResource(R.mipmap.km_image);
        }

    }

    @OnClick({R.id.top_back, R.id.per_metric, R.id.per_imperial})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.per_metric:
                // Tapping perMetric stores false and tapping perImperial stores true. Each tap
                // sets the same image pair that onCreate shows for that value, so a relaunch looks
                // the same.
                perMetric.setImageResource(R.mipmap.im_image);
                perImperial.setImageResource(R.mipmap.km_image);
                // commit writes synchronously, so the value is on disk before the click handler
                // returns.
                preferences.edit().putBoolean("per",false).commit();
                break;
            case R.id.per_imperial:
                perMetric.setImageResource(R.mipmap.km_image);
                perImperial.setImageResource(R.mipmap.im_image);
                preferences.edit().putBoolean("per",true).commit();
                break;
        }
    }
}
