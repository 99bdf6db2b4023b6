package com.ixsazo.iot.ch.iot.main;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.iot.device.fragment.ColdStorageListFragment;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

/**
 * The cold-storage world (typeScenes 2): its list and its map, the twins of HomeActivity's tabs 0
 * and 3, switched the way HomeActivity switches its tabs. Opened from the More tab.
 */
public class ColdStorageActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private final Fragment[] fragments = {ColdStorageListFragment.getInstance(), AllColdStorageLocationFragment.getInstance()};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cold_storage);
        RadioGroup rg = findViewById(R.id.rg_cold_storage);
        rg.setOnCheckedChangeListener(this);
        rg.check(R.id.rb_cold_storage_list);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment shown = fragments[checkedId == R.id.rb_cold_storage_map ? 1 : 0];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!shown.isAdded()) {
            transaction.add(R.id.cold_storage_container, shown);
        }
        for (Fragment fragment : fragments) {
            if (fragment != shown && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.show(shown).commitNow();
    }
}
