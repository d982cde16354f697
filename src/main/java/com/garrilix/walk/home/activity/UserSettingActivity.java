/*
 * Reads the serialized feature list from the launching intent and shows it in a vertical
 * RecyclerView through a MultiTypeAdapter, where FeatureViewBinder draws each ListBean row.
 */
package com.garrilix.walk.home.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.walk.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.FeatureViewBinder;

/**
 * The settings screen: the feature rows that the me tab moved out of its list (extra
 * "HomeMeFeaturesList"); a tap on a row opens its page.
 */
public class UserSettingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        List<?> features = (List<?>) getIntent().getSerializableExtra("HomeMeFeaturesList");
        // A missing extra becomes an empty list, so the screen shows no rows instead of failing.
        MultiTypeAdapter adapter = new MultiTypeAdapter(features == null ? new ArrayList<>() : features);
        // ListBean is the only class registered, so every item in the list must be of that class.
        adapter.register(HomeMeFeatures.DataBean.ListBean.class, new FeatureViewBinder());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
