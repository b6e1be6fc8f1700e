/*
 * Builds the status tab's view, binds its pager with ButterKnife and fills the pager with two
 * child pages. Position 0 gives the first home page and any other position gives the second.
 * onDestroyView releases the binding, so the fragment keeps no references to views that are gone.
 */
package com.android.swagcycle.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.swagcycle.R;

/**
 * Status tab: the dashboard and the speed-limit page, swiped in a ViewPager.
 */
public class StatusFragment extends Fragment {
    @BindView(R.id.status_viewpager)
    ViewPager statusViewpager;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The pages are the status fragment's children, so they live and die with this tab.
        statusViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls getItem only for a page it has not created yet, so each call
                // builds a new fragment.
                return position == 0 ? new FirstHomeFragment() : new SecondHomeFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, which always runs before this.
        unbinder.unbind();
    }
}
