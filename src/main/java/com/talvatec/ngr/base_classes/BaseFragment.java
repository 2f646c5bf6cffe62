/*
 * Shared helpers for the app's fragments. Each one reaches the hosting activity through
 * getActivity(), so it may only be called while the fragment is attached.
 */
package com.talvatec.ngr.base_classes;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {


    /**
     * Requires the host to be a BaseActivity; any other host fails the cast with a
     * ClassCastException.
     */
    public void setToolBarTitle(String title) {
        ((BaseActivity) getActivity()).setToolbarTitle(title);
    }

    public void openActivity(Class<?> c) {
        Intent intent = new Intent(getActivity(), c);
        startActivity(intent);
    }


    // check internet
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
