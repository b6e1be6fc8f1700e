/*
 * Shows a first-connection screen with a shared header bar, whose back icon is hidden, and a
 * button that continues to MainActivity. The button stores isFirstConnect as true in
 * MyApplication's preferences and then finishes this screen. LuncherActivity reads that flag to
 * choose MainActivity on later launches.
 */
package com.android.swagcycle.luncher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.swagcycle.MainActivity;
import com.android.swagcycle.R;
import com.android.swagcycle.utils.MyApplication;

public class FirstConnectActivity extends AppCompatActivity {
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_left_text)
    TextView topLeftText;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right_text)
    TextView topRightText;

    @BindView(R.id.first_blue_btn)
    Button firstBlueBtn;
    @BindView(R.id.activity_first_connect)
    LinearLayout activityFirstConnect;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_connect);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        topLeftText.setText("CONTROL CENTER");
        // INVISIBLE hides the icon but keeps its space, so the header layout does not shift.
        topBack.setVisibility(View.INVISIBLE);
    }


    @OnClick({R.id.first_blue_btn, R.id.top_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.first_blue_btn:
                startActivity(new Intent(FirstConnectActivity.this, MainActivity.class));
                // commit writes the flag synchronously, so it is stored before finish runs. A true
                // value makes later launches from LuncherActivity go straight to MainActivity.
                MyApplication.preferences.edit().putBoolean("isFirstConnect", true).commit();
                finish();
                break;
            case R.id.top_back:
                finish();
                break;
        }
    }
}
