/*
 * Hosts the cold-storage list and map fragments in one container and switches between them with a
 * radio group. Each fragment is added the first time it is picked and afterwards only hidden or
 * shown, so it keeps its state. Fragments are tagged by index so that a recreated activity reuses
 * the ones the FragmentManager restored.
 */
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
        // After recreation the FragmentManager has already re-added the old fragments. Swapping
        // them into the array stops fresh copies from being added a second time.
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("cold_storage_" + i);
            if (restored != null) {
                fragments[i] = restored;
            }
        }
        RadioGroup rg = findViewById(R.id.rg_cold_storage);
        rg.setOnCheckedChangeListener(this);
        // Checking the list button fires onCheckedChanged, which shows the list on first open.
        rg.check(R.id.rb_cold_storage_list);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = checkedId == R.id.rb_cold_storage_map ? 1 : 0;
        Fragment shown = fragments[index];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!shown.isAdded()) {
            transaction.add(R.id.cold_storage_container, shown, "cold_storage_" + index);
        }
        for (Fragment fragment : fragments) {
            if (fragment != shown && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.show(shown).commitNow();
    }
}
