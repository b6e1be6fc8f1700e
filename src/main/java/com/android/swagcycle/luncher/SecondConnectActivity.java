/*
 * Shows a connect screen titled CONNECT, with a search icon in the header's right slot. Tapping
 * that icon opens DiscoverActivity, and tapping the back icon closes this screen. The header setup
 * in onCreate must run after ButterKnife.bind, because the fields are null until then.
 */
package com.android.swagcycle.luncher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.swagcycle.R;
import com.android.swagcycle.bluetooth.DiscoverActivity;
import com.android.swagcycle.utils.MyApplication;

public class SecondConnectActivity extends AppCompatActivity {
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_left_text)
    TextView topLeftText;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right_text)
    TextView topRightText;
    @BindView(R.id.activity_second_connect)
    FrameLayout activitySecondConnect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_connect);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        topTitle.setText("CONNECT");
        // The icon is set as the text view's background, so the right header text acts as an image
        // button.
        topRightText.setBackgroundResource(R.mipmap.search_icon);
    }




    @OnClick({R.id.top_back,R.id.top_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.top_right_text:
                // DiscoverActivity opens on top of this screen, which stays in the back stack, so
                // pressing back returns here.
                startActivity(new Intent(SecondConnectActivity.this, DiscoverActivity.class));
                break;
        }
    }



}
