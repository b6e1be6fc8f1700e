/*
 * Hosts three tab fragments in one container and switches between them with a bottom radio group.
 * Each click maps a button to an index. selectFragment hides the current fragment, then adds or
 * shows the chosen one and records it in mIndex. On recreation, the restored fragments are found
 * again by their index tags rather than added again. Back must be pressed twice within two seconds
 * to exit.
 */
package com.android.swagcycle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.swagcycle.fragment.PathFragment;
import com.android.swagcycle.fragment.SettingsFragment;
import com.android.swagcycle.fragment.StatusFragment;
import com.android.swagcycle.utils.MyApplication;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.fragment_container) FrameLayout fragmentContainer;
    @BindView(R.id.main_bottom_sport) RadioButton mainBottomSport;
    @BindView(R.id.main_bottom_car) RadioButton mainBottomCar;
    @BindView(R.id.main_bottom_more) RadioButton mainBottomMore;
    @BindView(R.id.main_bottom_rg) RadioGroup mainBottomRg;
    /**
     * Time in ms of the last back press that showed the toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long exittime;
    /**
     * Array position is both the tab index and the fragment tag, so the order must match the
     * button cases in onViewClicked.
     */
    private Fragment[] fragments = new Fragment[]{  //数组
            new StatusFragment(),
            new PathFragment(),
            new SettingsFragment(),
    };
    /**
     * Index of the visible fragment, or -1 before any is shown, so selectFragment knows there is
     * nothing to hide.
     */
    private int mIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MyApplication.addActivity(this);
        // Binding must follow setContentView so the views exist, and precede initEven, which uses
        // mainBottomSport.
        ButterKnife.bind(this);
        // Only a fresh start selects tab 0; after recreation the manager has already restored the
        // added fragments, and adding them again would stack duplicates in the container.
        if (savedInstanceState == null) {
            initEven();
        } else {
            //重建时接回系统已恢复的fragment（连同其显示状态和选中的按钮），不再添加新的
            for (int k = 0; k < fragments.length; k++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(k));
                if (restored != null) {
                    fragments[k] = restored;
                    // Only the previously shown fragment is not hidden: if tabs 0 and 2 were added
                    // and 2 was showing, 0 is hidden and mIndex ends at 2.
                    if (!restored.isHidden()) {
                        mIndex = k;
                    }
                }
            }
        }
    }

    private void initEven() {
        mainBottomSport.setChecked(true); //点击一开始就是第一个按钮
        selectFragment(0);

    }

    @OnClick({R.id.main_bottom_sport, R.id.main_bottom_car, R.id.main_bottom_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_bottom_sport:
                selectFragment(0);
                break;
            case R.id.main_bottom_car:
                selectFragment(1);
                break;
            case R.id.main_bottom_more:
                selectFragment(2);
                break;
        }
    }

    /**
     * 选择fragment
     *
     * @param i 要显示的fragment的下标
     */
    public void selectFragment(int i) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction(); //得到fragment管理器
        //当选择的不是当前的mIndex的时候
        if (mIndex != i) {
            if (mIndex >= 0) { //mIndex默认为-1
                ft.hide(fragments[mIndex]);//不是-1的话就把之前的隐藏，显示新的
            }
            //当当前的fragment没有添加到布局中的时候
            if (!fragments[i].isAdded()) {
                ft.add(R.id.fragment_container, fragments[i], String.valueOf(i)); //向fragment添加，下标作tag供重建时找回
            } else {
                ft.show(fragments[i]);  //显示当前的i
            }
            ft.commit();
            mIndex = i;
        }

    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // Example: a press at time t shows the toast and sets exittime to t; a press at t+1500
        // exits, while one at t+2500 shows the toast again.
        if (System.currentTimeMillis() - exittime > 2000) { //如果系统所维持的时间大于2s
            //exittime跟这个时间比较，初值为0，只要大个几秒就好了
            Toast.makeText(this, R.string.toast_exit, Toast.LENGTH_SHORT).show();//弹出退出提示
            exittime = System.currentTimeMillis();
        } else {
            MyApplication.exit();  //2s内再次按下就直接退出
        }

    }

}
