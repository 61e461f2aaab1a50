/*
 * Base support Fragment that keeps its host Activity, binds a header layout with a back button and
 * a content layout from an already inflated view, and reports whether a network is available. The
 * view passed to bindViews and bindContentView must contain the header_layout, main_back_btn and
 * content_layout ids.
 */
package com.nordetix.nocrop.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.nordetix.nocrop.R;

public class NetworkFragment extends Fragment {


    protected Activity activity;

    protected RelativeLayout headerLayout;
    protected RelativeLayout contentLayout;
    protected ImageButton backButton;

    public NetworkFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored because isNetworkAvailable uses it; it is set only on attach, so the network
        // check throws NullPointerException before onAttach.
        this.activity = activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void bindViews(View view) {
        headerLayout = (RelativeLayout) view.findViewById(R.id.header_layout);
        backButton = (ImageButton) view.findViewById(R.id.main_back_btn);
        // If the view has no main_back_btn, findViewById gives null and this call throws
        // NullPointerException.
        backButton.setOnClickListener(new BackClickListener(this));
    }

    protected void bindContentView(View view) {
        contentLayout = (RelativeLayout) view.findViewById(R.id.content_layout);
    }

    protected void onLoadData() {
    }

    protected boolean isNetworkAvailable() {
        ConnectivityManager cmgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cmgr.getActiveNetworkInfo();
        boolean available = false;
        // With no active network, getActiveNetworkInfo returns null, which counts as unavailable.
        if (activeNetworkInfo != null) {
            available = activeNetworkInfo.isAvailable();
        }
        return available;
    }

    protected boolean hasNetwork() {
        return isNetworkAvailable();
    }

}
