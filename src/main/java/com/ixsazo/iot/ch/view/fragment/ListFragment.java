/*
 * Abstract base for list screens that adds a progress dialog, a forced re-login and a
 * reload-on-result to the pull-to-refresh list view built by RefreshListFragment. onAttach must
 * come first, because it sets the context, the HTTP helper and the parameter maps that subclasses
 * use. onCreateView then has the subclass build mListAdapter in initAdapterURL, binds it, and
 * registers this fragment as both the query listener and the item-click listener.
 * onActivityCreated then starts the first load when needRefresh is set. addLoad, removeLoad and
 * isLoading share the single progressDialog field.
 */
package com.ixsazo.iot.ch.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.inter.OnQueryData;
import com.ixsazo.iot.ch.dialog.CustomProgressDialog;
import com.ixsazo.iot.ch.network.okhttp.OkHttpHelper;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.view.activity.IxsaZoLoginActivity;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ListFragment extends RefreshListFragment implements AdapterView.OnItemClickListener,
        OnQueryData {
    /**
     * Only a result with this request code and RESULT_OK reloads the list in onActivityResult.
     */
    public static final int REQUEST_REFRESH = 1001;
    public static final String TAG = BaseActivity.class.getSimpleName();
    public Context mContext;
    public BaseAdapter mListAdapter;
    public OkHttpHelper mOkHttpHelper;
    /**
     * Starts empty, and nothing in this class fills or clears it.
     */
    public List<Map<String, String>> data = new ArrayList<Map<String, String>>();
    private View mView;
    public Map<String, String> paramsMap;
    public Map<String, Object> paramsObjectMap;
    public CustomProgressDialog progressDialog = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mOkHttpHelper = OkHttpHelper.getInstance(mContext);
        // Both maps are recreated on every attach, so parameters from an earlier attachment are
        // dropped.
        paramsMap = new HashMap<>();
        paramsObjectMap = new HashMap<>();
    }

    /**
     * Runs inside onCreateView just before setAdapter, so it must assign mListAdapter or a null
     * adapter is bound.
     */
    public abstract void initAdapterURL();

    public void addLoad() {
        addLoad("");
    }

    public void addLoad(String message) {
        // Any dialog still showing is closed first, so only the latest one is ever shown and
        // referenced.
        removeLoad();
        progressDialog = CustomProgressDialog.createDialog(getActivity());
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    abstract public void onItemClick(AdapterView<?> parent, View view, int position, long id);

    /**
     * Returns false after removeLoad, because a cancelled dialog is no longer showing even though
     * the field still holds it.
     */
    public boolean isLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the list view already exists when refreshData calls
        // firstLoad.
        if (needRefresh) {
            refreshData();
        }
    }

    /**
     * Hook that returns its input unchanged; subclasses may override it to reshape rows.
     */
    public List<Map<String, String>> onDataRecieve(List<Map<String, String>> data) {
        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REFRESH && resultCode == Activity.RESULT_OK) {
            getListView().firstLoad();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Needs the fragment attached, since getActivity() is used. The token is emptied before
     * "action.exit" is broadcast and the login screen started, and the host activity is finished.
     */
    public void relogin() {
        Toast.makeText(mContext, R.string.token_expired, Toast.LENGTH_SHORT).show();
        PreferenceUtils.setPrefString(mContext, "token", "");
        Intent intent = new Intent(mContext, IxsaZoLoginActivity.class);
        intent.setAction("action.exit");
        getActivity().sendBroadcast(new Intent("action.exit"));
        startActivity(intent);
        getActivity().finish();
    }

    public void removeLoad() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Only cancels the dialog; the reference is kept and is replaced by the next addLoad.
            progressDialog.cancel();
        }
    }

    public View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // A kept view is detached from its old parent and returned as is, so the adapter setup
        // below runs only once per fragment instance.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }
        mView = super.onCreateView(inflater, container, savedInstanceState);
        initAdapterURL();
        setAdapter(mListAdapter);
        setOnQueryLisetener(this);
        getListView().setOnItemClickListener(this);
        return mView;
    }
}
