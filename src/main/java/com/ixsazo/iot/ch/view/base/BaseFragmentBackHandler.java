/*
 * Base fragment with the same setup as the plain base class. onAttach fills the host context, HTTP
 * helper, action bar and parameter maps, and onActivityCreated registers a connectivity receiver
 * that slides the view with id layout in or out as the network drops or returns. It also
 * implements BackPressHelper.Interceptor, so the host can offer Back presses to it. Subclasses use
 * the progress dialog helpers, the action bar helpers, startFragment and relogin. Teardown
 * unregisters the receiver in onDestroy and cancels a showing dialog in onDestroyView.
 */
package com.ixsazo.iot.ch.view.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.dialog.CustomProgressDialog;
import com.ixsazo.iot.ch.network.okhttp.OkHttpHelper;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.view.activity.IxsaZoLoginActivity;

import java.util.HashMap;
import java.util.Map;

import androidx.fragment.app.Fragment;

import unnamed.BackPressHelper;

public class BaseFragmentBackHandler extends Fragment implements BackPressHelper.Interceptor {
    /**
     * Computed from the runtime class, so each subclass reports its own simple name.
     */
    public final String TAG = getClass().getSimpleName();
    public Context mContext;
    public OkHttpHelper mOkHttpHelper;
    public FragmentActivity mActivity;
    public ActionBar mActionBar;
    public Map<String, String>[] mMaps;
    public Map<String, String> paramsMap;
    public Map<String, Object> paramsObjectMap;
    private TextView actionBarTitle;
    /**
     * Made on first use in onActivityCreated and reused afterwards; onDestroy unregisters it only
     * if it exists.
     */
    public NetChangeReceiver StateReceiver;
    /**
     * Banner looked up by id layout in this fragment's view; null when no view with that id is
     * present.
     */
    public LinearLayout layout;
    /**
     * Dialog that addLoad creates, isLoading checks and removeLoad cancels.
     */
    public CustomProgressDialog progressDialog = null;

    /**
     * Creates a plain instance and passes args to setArguments before it is attached.
     */
    public static BaseFragmentBackHandler newInstance(Bundle args) {
        BaseFragmentBackHandler fragment = new BaseFragmentBackHandler();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Shows the progress dialog with no message text.
     */
    public void addLoad() {
        addLoad("");
    }

    public boolean isLoading() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * Safe to call with no dialog or a closed one, which is why onDestroyView can call it
     * unconditionally.
     */
    public void removeLoad() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null only if onCreateView returned a view; any exception in the lookup,
        // cast or registration is caught and printed, and the banner is then not wired.
        try {
            layout = (LinearLayout) getView().findViewById(R.id.layout);
            IntentFilter filter = new IntentFilter();
            // Keeps one receiver instance, so running onActivityCreated again does not create a
            // second one.
            if(StateReceiver == null) {
                StateReceiver = new NetChangeReceiver();
            }
            // The receiver goes onto mActivity from onAttach, and onDestroy unregisters it from
            // that same activity.
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // 注册广播
            mActivity.registerReceiver(StateReceiver, filter);
        } catch (Exception e) {
            System.out.println("Exception -->" + e.getMessage());
        }
    }

    /**
     * Handles an expired token. It clears the stored token, broadcasts "action.exit" to the open
     * screens, opens the login screen and finishes the host activity.
     */
    public void relogin(){

        Toast.makeText(mContext, R.string.token_expired, Toast.LENGTH_SHORT).show();
        PreferenceUtils.setPrefString(mContext, "token","");
        Intent intent = new Intent(getActivity(), IxsaZoLoginActivity.class);
        // The login intent carries the same action string as the broadcast, and the broadcast is
        // sent before the login screen opens and the host finishes.
        intent.setAction("action.exit");
        mContext.sendBroadcast(new Intent("action.exit"));
        startActivity(intent);
        getActivity().finish();
    }
    public void addLoad(String text) {
        // Any dialog still showing is closed first, so progressDialog always refers to the only
        // dialog shown, and isLoading and removeLoad act on that dialog.
        removeLoad();
        // Example: addLoad("A") then addLoad("B") cancels the "A" dialog and shows a new one
        // reading "B". Taps outside do not dismiss it.
        progressDialog= CustomProgressDialog.createDialog(getActivity());
        progressDialog.setMessage(text);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * 封装参数，提交表单
     */
    public Map<String, String> commit() {
        // Returns null unless a subclass overrides it to package the form parameters.
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both context fields hold the host activity. onActivityCreated, relogin, setActionbar,
        // resetActionBar and onDestroy all read what is set here, so they must run after attach.
        mContext = getActivity();
        mActivity = getActivity();
        mActionBar = mActivity.getActionBar();
        mOkHttpHelper = OkHttpHelper.getInstance(mContext);
        // Fresh maps on each attach, so parameters from a previous attach are not carried over.
        paramsMap = new HashMap<String, String>();
        paramsObjectMap = new HashMap<String, Object>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(StateReceiver != null) {
            mActivity.unregisterReceiver(StateReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a showing dialog so that it does not outlive the view.
        removeLoad();
    }

    /**
     * Empty hook that does nothing unless overridden.
     */
    public void onShow(){

    }

    /**
     * Back press offered by the host (BackPressHelper): by default passed on to this fragment's
     * own child fragments. Return true to consume it.
     */
    @Override
    public boolean interceptBackPressed() {
        return BackPressHelper.handleBackPressed(this);
    }


    /**
     * Reverses setActionbar: it clears tabs, restores standard navigation, disables the custom
     * view and shows the bar, using the bar cached in onAttach.
     */
    public void resetActionBar() {
        mActionBar.removeAllTabs();
        mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        mActionBar.setDisplayShowCustomEnabled(false);
        mActionBar.show();
    }

    public void setActionbar(String title) {
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Inflated with no parent, so the MATCH_PARENT, centred params given to setCustomView set
        // its size.
        View v = LayoutInflater.from(mContext).inflate(R.layout.action_bar_title, null);
        actionBarTitle = (TextView) v.findViewById(R.id.title);
        mActivity.getActionBar().setCustomView(v, layoutParams);
        // A single-flag setDisplayOptions clears all other display options, leaving only the
        // custom view with no home icon or default title.
        mActivity.getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mActivity.getActionBar().setDisplayShowCustomEnabled(true);
        actionBarTitle.setText(title);
    }

    /**
     * fragment跳转 通过arguments 传递参数
     *
     * @param containerId //容器ID
     * @param fragment    //要替换的fragment
     * @param arguments   //fragment的参数
     */
    public void startFragment(int containerId, BaseFragmentBackHandler fragment, Bundle arguments) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // Null arguments leave any arguments the fragment already has in place.
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        fragmentTransaction.replace(containerId, fragment);
        // Adding to the back stack lets Back undo the replace and show the previous fragment.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Inner class, so it reads the enclosing fragment's layout field at the time each broadcast
     * arrives.
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        private boolean state;
        private LinearLayout net_layout;

        @Override
        public void onReceive(final Context context, Intent intent) {
            // On every broadcast the banner's click handler is set again to open the system
            // Settings screen.
            net_layout = layout;
            if (net_layout != null) {
                net_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent();
                        intent1.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings"));
                        intent1.setAction("android.intent.action.VIEW");
                        context.startActivity(intent1);
                    }
                });
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            State wifiState = connectivityManager.getNetworkInfo(
                    ConnectivityManager.TYPE_WIFI).getState();
            // Only the CONNECTED state counts; CONNECTING or SUSPENDED Wi-Fi is treated as
            // offline.
            boolean wifi = State.CONNECTED == wifiState;
            boolean mobile = false;
            NetworkInfo nMobile = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Without a mobile network getNetworkInfo returns null, and mobile stays false.
            if (nMobile != null) {
                State mobileState = nMobile.getState();
                mobile = (State.CONNECTED == mobileState && State.CONNECTED == mobileState);
            }
            // Offline case: the banner moves from one own-height above to its place over 500 ms
            // and becomes visible. For example, a 40 px banner starts 40 px up.
            if (!wifi && !mobile) {
                System.out.println("不通");
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                animation.setDuration(500);
                if (net_layout != null) {
                    net_layout.setAnimation(animation);
                    net_layout.setVisibility(View.VISIBLE);
                }
            } else {
                // Online case: the banner slides up by its own height over 500 ms and is set to
                // GONE, so it takes no space in the layout.
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -1.0f);
                animation.setDuration(500);
                if (net_layout != null) {
                    net_layout.setAnimation(animation);
                    net_layout.setVisibility(View.GONE);
                }

            }
        }
    }
}
