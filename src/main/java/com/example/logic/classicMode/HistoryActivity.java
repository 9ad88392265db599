/*
 * Shows a read-only list of guesses handed over by the caller. onCreate sets up the toolbar with
 * an up arrow and binds the list extra to a SimpleAdapter. Both the up arrow and the back key only
 * finish the screen.
 */
package com.example.logic.classicMode;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.example.logic.R;
import com.example.logic.base.BaseActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Shows the classic-mode guesses passed in the "list" extra, one row per guess with its nAnB hint.
 */
public class HistoryActivity extends BaseActivity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rankpanel_layout);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ListView listview = findViewById(R.id.rank_list);

        // The extra must be a serializable ArrayList of maps with the keys numbers and hint. The
        // adapter copies these into number_tv and ab_tv of each history row; the cast is
        // unchecked.
        ArrayList<Map<String, String>> list = (ArrayList<Map<String, String>>) getIntent().getSerializableExtra("list");
        listview.setAdapter(new SimpleAdapter(this, list, R.layout.history,
                new String[]{"numbers", "hint"}, new int[]{R.id.number_tv, R.id.ab_tv}));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
