/*
 * Lets the user change the password held by LFBluetootService, using three text fields for the
 * current password and the new one entered twice. initView turns the header into Cancel and Done
 * buttons and fetches the service instance. Pressing Done checks the inputs in order, and only
 * when all checks pass does it send the new password through the service and save it in shared
 * preferences under "blue_pwd". Each outcome is reported with a short toast, and the screen stays
 * open after a change.
 */
package com.android.swagcycle.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.swagcycle.R;
import com.android.swagcycle.bluetooth.LFBluetootService;
import com.android.swagcycle.utils.MyApplication;

public class ModityPwdActivity extends AppCompatActivity {


    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_left_text)
    TextView topLeftText;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right_text)
    TextView topRightText;
    @BindView(R.id.modity_blue_current_pwd)
    EditText modityBlueCurrentPwd;
    @BindView(R.id.modity_blue_new_pwd)
    EditText modityBlueNewPwd;
    @BindView(R.id.modity_blue_new_again_pwd)
    EditText modityBlueNewAgainPwd;
    @BindView(R.id.activity_modity_pwd)
    LinearLayout activityModityPwd;
    /**
     * Fetched once in initView. If it is null, password stays null, the current-password check
     * always fails and sendString is never reached.
     */
    private LFBluetootService bleService;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modity_pwd);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);

        initView();


    }

    private void initView() {
        // The back arrow is hidden and the left text shown instead, so top_left_text acts as
        // Cancel and top_right_text as Done. These two are the only views wired to onViewClicked.
        topBack.setVisibility(View.GONE);
        topLeftText.setVisibility(View.VISIBLE);
        topLeftText.setText(R.string.modity_blue_pwd_cancel);
        topTitle.setText(R.string.modity_blue_pwd_title);
        topRightText.setText(R.string.modity_blue_pwd_Done);

        bleService = LFBluetootService.getInstent();
    }

    @OnClick({R.id.top_left_text, R.id.top_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.top_left_text:
                finish();
                break;
            case R.id.top_right_text:
                if (bleService != null) {
                    // The expected password is re-read from the service on every Done press rather
                    // than cached at startup.
                    password = bleService.password;
                }
                // Inputs are trimmed, so a field holding only spaces counts as empty and
                // surrounding spaces never reach the comparison or the sent string.
                String currentPwd = modityBlueCurrentPwd.getText().toString().trim();
                String newPwd = modityBlueNewPwd.getText().toString().trim();
                String againPwd = modityBlueNewAgainPwd.getText().toString().trim();
                if (TextUtils.isEmpty(currentPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(againPwd)) {
                    Toast.makeText(this, R.string.user_toast, Toast.LENGTH_SHORT).show();
                } else {
                    // Checks run in a fixed order: empty fields, then the current password against
                    // the service's, then the two new entries against each other. For example, a
                    // correct current password with "1234" and "1243" yields register_toast_text1
                    // and sends nothing.
                    if (!currentPwd.equals(password)) {
                        Toast.makeText(this, R.string.old_pwd_error_toast, Toast.LENGTH_SHORT).show();
                    } else if (!newPwd.equals(againPwd)) {
                        Toast.makeText(this, R.string.register_toast_text1, Toast.LENGTH_SHORT).show();
                    } else {
                        // The command is "SC+" joined to the new password, e.g. "SC+5678". It is
                        // sent before the preference is written, and the result of neither step is
                        // checked.
                        bleService.sendString("SC+" + newPwd);
                        MyApplication.preferences.edit().putString("blue_pwd", newPwd).commit();
                        Toast.makeText(this, R.string.pwd_modity_success, Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }
}
