/*
 * Runs the settings screen. It binds the header and five row views with Butter Knife, hides the
 * back arrow, sets the title, and opens a separate activity for whichever row is tapped.
 * onCreateView binds and prepares the views, onViewClicked maps each row id to one activity class,
 * and onDestroyView releases the bindings.
 */
package com.android.swagcycle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.swagcycle.R;
import com.android.swagcycle.settings.ContactUsActivity;
import com.android.swagcycle.settings.DiagnoseActivity;
import com.android.swagcycle.settings.MetricActivity;
import com.android.swagcycle.settings.ModityPwdActivity;
import com.android.swagcycle.settings.VersionActivity;

public class SettingsFragment extends Fragment {

    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_left_text)
    TextView topLeftText;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right_text)
    TextView topRightText;
    @BindView(R.id.main_setting_diagnose)
    LinearLayout mainSettingDiagnose;
    @BindView(R.id.main_setting_measure)
    LinearLayout mainSettingMeasure;
    @BindView(R.id.main_setting_password)
    LinearLayout mainSettingPassword;
    @BindView(R.id.main_setting_contact_us)
    LinearLayout mainSettingContactUs;
    @BindView(R.id.main_setting_version)
    LinearLayout mainSettingVersion;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // onDestroyView releases these fields and listeners through the kept Unbinder.
        unbinder = ButterKnife.bind(this, view);
        // Must run after binding, because it uses the bound header fields.
        initView();
        return view;
    }

    private void initView() {
        // INVISIBLE hides the arrow but keeps its space, so the header layout doesn't shift.
        topBack.setVisibility(View.INVISIBLE);
        topTitle.setText(R.string.main_setting_title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Lists the same five ids the switch handles. An id listed here without a matching case would
     * be bound but do nothing when tapped.
     */
    @OnClick({R.id.main_setting_diagnose, R.id.main_setting_measure, R.id.main_setting_password, R.id.main_setting_contact_us, R.id.main_setting_version})
    public void onViewClicked(View view) {
        // Each case starts exactly one activity from the fragment's context and leaves this
        // fragment in place.
        switch (view.getId()) {
            case R.id.main_setting_diagnose:
                startActivity(new Intent(getContext(), DiagnoseActivity.class));
                break;
            case R.id.main_setting_measure:
                startActivity(new Intent(getContext(), MetricActivity.class));
                break;
            case R.id.main_setting_password:
                startActivity(new Intent(getContext(), ModityPwdActivity.class));
                break;
            case R.id.main_setting_contact_us:
                startActivity(new Intent(getContext(), ContactUsActivity.class));
                break;
            case R.id.main_setting_version:
                startActivity(new Intent(getContext(), VersionActivity.class));
                break;
        }
    }

}
