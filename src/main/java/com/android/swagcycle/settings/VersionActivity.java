/*
 * Displays the installed package's version name under a fixed title. onCreate binds the views,
 * registers the activity with MyApplication and fills in the version text. The back arrow is the
 * only clickable view and closes the screen.
 */
package com.android.swagcycle.settings;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.swagcycle.R;
import com.android.swagcycle.utils.MyApplication;

public class VersionActivity extends AppCompatActivity {


    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_left_text)
    TextView topLeftText;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right_text)
    TextView topRightText;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.version)
    TextView mversion;
    @BindView(R.id.activity_version)
    LinearLayout activityVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        topTitle.setText("APP VERSION");


        PackageManager manager = this.getPackageManager();
        try {
            // The version comes from the package manager's entry for this app's own package, so it
            // follows the installed build. If the lookup throws NameNotFoundException, the trace
            // is printed and the text stays as the layout defines it.
            String version = manager.getPackageInfo(getPackageName(), 0).versionName;
            mversion.setText("SwagCycle II Version: " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no parameter because it handles a single id, and the binding calls it without passing
     * the view.
     */
    @OnClick(R.id.top_back)
    public void onViewClicked() {
        finish();
    }
}
