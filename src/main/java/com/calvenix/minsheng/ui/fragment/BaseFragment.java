/*
 * Base fragment that keeps a reference to its host HomeActivity while attached, and offers helpers
 * that start another activity and can optionally finish the host.
 */
package com.calvenix.minsheng.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calvenix.minsheng.ui.activity.home.HomeActivity;

public class BaseFragment extends Fragment {

    public HomeActivity activity;
    /**
     * Load-mode and paging fields shared with subclasses; nothing in this class reads them.
     */
    public int loadFlag = 0;
    public final int statusInit = 1;
    public final int statusRefresh = 2;
    public final int statusMore = 3;
    public int pageIndex = 1;
    public int pageSize = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the host is not a HomeActivity, so this base works
        // only inside that activity.
        activity = (HomeActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared on detach, so the start helpers may run only while the fragment is attached.
        activity = null;
    }

    /**
     * The Fragment.startActivity that takes an Intent is reached through the helper; this overload
     * does not call itself, because the parameter types differ.
     */
    public void startActivity(Class<?> cls) {
        startActivityWithExtras(cls, false, null);
    }

    public void startActivityWithExtras(Class<?> cls, boolean finish, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) intent.putExtras(extras);
        startActivity(intent);
        // The host finishes only after the new activity has been started, when the caller asks for
        // it.
        if (finish) activity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

}
