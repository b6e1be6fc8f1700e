/*
 * Shows the contact screen with a fixed title and handles three taps. Back finishes the activity;
 * email and call build intents from string resources. The activity registers itself with
 * MyApplication before binding, so exit() can finish it along with the other screens.
 */
package com.android.swagcycle.settings;

import android.content.Intent;
import android.net.Uri;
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

/**
 * Contact screen: the email row opens a mail app, the call row the dialer.
 */
public class ContactUsActivity extends AppCompatActivity {

    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_left_text)
    TextView topLeftText;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right_text)
    TextView topRightText;
    @BindView(R.id.contact_us_email)
    LinearLayout contactUsEmail;
    @BindView(R.id.contact_us_call_support)
    LinearLayout contactUsCallSupport;
    @BindView(R.id.activity_contact_us)
    LinearLayout activityContactUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        MyApplication.addActivity(this);
        // Binding must come after setContentView, since the bound views come from that layout.
        ButterKnife.bind(this);
        topTitle.setText("CONTACT US");
    }

    @OnClick({R.id.top_back, R.id.contact_us_email, R.id.contact_us_call_support})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.contact_us_email:
                // ACTION_SENDTO with a mailto: URI offers only apps that handle mail. The address
                // is read from resources.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email))));
                break;
            case R.id.contact_us_call_support:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.contact_phone))));
                break;
        }
    }
}
