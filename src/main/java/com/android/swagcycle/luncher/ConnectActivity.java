/*
 * Shows a connect screen whose whole root layout is clickable, and a tap opens a full-screen
 * dialog with two buttons. One button opens the system Bluetooth settings in a new task, and the
 * other opens DiscoverActivity. The dialog is kept in a field so that onDestroy can dismiss the
 * one created last.
 */
package com.android.swagcycle.luncher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.swagcycle.R;
import com.android.swagcycle.bluetooth.DiscoverActivity;
import com.android.swagcycle.utils.MyApplication;

public class ConnectActivity extends AppCompatActivity {
    @BindView(R.id.connect_yuan_image)
    ImageView connectYuanImage;
    @BindView(R.id.activity_connect)
    LinearLayout activityConnect;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        // The activity registers with MyApplication's list before binding. ButterKnife.bind must
        // follow setContentView, or the required views cannot be found.
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.activity_connect)
    public void onViewClicked() {
        showPopuWindow();
    }


    /**
     * Each call builds a new Dialog and overwrites the field. A dialog that is already showing is
     * not dismissed here, only in onDestroy.
     */
    private void showPopuWindow() {

        dialog = new Dialog(this, R.style.myStyle);
        //填充对话框的布局
        dialog.setContentView(R.layout.modity_blue_name_dialog);
        // The dialog is shown before its window attributes change. onWindowAttributesChanged then
        // applies the zero offset and the full-screen size to the window that is already visible.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        //设置dialog的宽高为屏幕的宽高
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Touches outside the dialog do not close it, so it covers the screen until it is
        // cancelled some other way or the activity is destroyed.
        dialog.setCanceledOnTouchOutside(false);
        //将属性设置给窗体
        dialog.onWindowAttributesChanged(wl);


        EditText dialogEdit = (EditText) dialog.findViewById(R.id.setting_modity_blue_name);

        dialog.findViewById(R.id.setting_modity_blue_name_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The system Bluetooth settings screen opens in its own task because of
                // FLAG_ACTIVITY_NEW_TASK. The dialog is not dismissed, so it is still there on
                // return.
                intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        dialog.findViewById(R.id.setting_modity_blue_name_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button also leaves the dialog open.
                startActivity(new Intent(ConnectActivity.this, DiscoverActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dialog stays null until the first tap, so this check covers a screen that closes without
        // the dialog ever being shown.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
