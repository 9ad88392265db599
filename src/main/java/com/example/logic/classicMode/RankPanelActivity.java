/*
 * Shows a ranking list of player names and grades, taken from one of two sources picked by a
 * string extra in the launching intent. The classic source is a serialized ArrayList of Record
 * objects in the app file "record"; the free source is a read-only SQLite table sorted by grade.
 * Both paths turn each record into a map with rank, name and grade keys and bind it to the
 * rank_record row layout through a SimpleAdapter. Long-pressing a row opens a context menu whose
 * choice toasts the row position.
 */
package com.example.logic.classicMode;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.example.logic.R;
import com.example.logic.base.BaseActivity;
import com.example.logic.bean.RecordColumnBean;
import com.example.logic.freeMode.FreeModeActivity;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankPanelActivity extends BaseActivity {
    public static final String TYPE_FREE_RANK = "TYPE_FREE_RANK";
    public static final String TYPE_CLASSIC_RANK = "TYPE_CLASSIC_RANK";
    /**
     * Intent extra key whose value must be one of the two TYPE_ constants above.
     */
    public static String TYPE_EXTRA = "TYPE_EXTRA";
    private ArrayList<Record> recordlist;
    private ListView listview;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rankpanel_layout);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        listview = findViewById(R.id.rank_list);
        listview.setDividerHeight(0);
        registerForContextMenu(listview);

        // Classic is the default both when the intent has no extras and when the extra key is
        // missing.
        String type = TYPE_CLASSIC_RANK;

        if (getIntent().getExtras() !=null) {
            type = getIntent().getExtras().getString(TYPE_EXTRA);
            if (type == null) {
                type = TYPE_CLASSIC_RANK;
            }
        }

        // A type value matching neither constant leaves the list without an adapter, so it stays
        // empty.
        switch (type) {
            case TYPE_CLASSIC_RANK:
                showClassicRank();
                break;
            case TYPE_FREE_RANK:
                // Failures while opening or querying the database are only printed; the screen
                // stays open with an empty list.
                try {
                    showFreeRank();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


    }

    private void showFreeRank() throws Exception {
        // The path is the files directory string followed directly by the DATABASE_RECORD
        // constant; opening read-only means this screen never changes the data.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RankPanelActivity.this.getFilesDir() + FreeModeActivity.DATABASE_RECORD, null, SQLiteDatabase.OPEN_READONLY);
        // Rows come back in ascending grade order, the SQL default, and that order sets the
        // displayed rank.
        Cursor cursor = db.rawQuery("SELECT * FROM TABLE_GUESS_RESULT ORDER BY " + RecordColumnBean.grade, null);
        try {
            List<Map<String, Object>> listitem;
            listitem = new ArrayList<Map<String, Object>>();
            int i = 0;
            while (cursor.moveToNext()) {
                Record record = RecordColumnBean.transformToRecord(cursor);
                Map<String, Object> showitem = new HashMap<String, Object>();
                // Rank is the 1-based row position in the sorted result, not a stored value.
                showitem.put("rank", ++i);
                showitem.put("name", record.getPlayer());
                showitem.put("grade", record.getGrade());
                listitem.add(showitem);
            }
            // The key array and id array pair up by index: rank to rank_rank, name to rank_name,
            // grade to rank_grade.
            SimpleAdapter adapter = new SimpleAdapter(RankPanelActivity.this, listitem, R.layout.rank_record,
                    new String[]{"rank","name", "grade"}, new int[]{R.id.rank_rank, R.id.rank_name, R.id.rank_grade});
            listview.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Mapping errors are caught above, so the cursor and the database are still closed when a
        // row fails to convert.
        cursor.close();
        db.close();
    }

    private void showClassicRank() {
        // readrecord returns null when the file is missing or cannot be deserialized; then nothing
        // is shown and only a log line is written.
        if (readrecord() == null) {
            Log.v("message", "null");

        } else {
            //适配器
            List<Map<String, Object>> listitem;
            listitem = new ArrayList<Map<String, Object>>();
            // The file is read and deserialized again here to get the list that is displayed.
            recordlist = readrecord();
            int count = 0;
            if (recordlist != null) {
                count = recordlist.size();
            }

            for (int i = 0; i < count; i++) {
                Map<String, Object> showitem = new HashMap<String, Object>();
                // Rank follows list order, 1-based, with no sorting here.
                showitem.put("rank", (i + 1));
                showitem.put("name", recordlist.get(i).getPlayer());
                showitem.put("grade", recordlist.get(i).getGrade());
                listitem.add(showitem);
            }
            SimpleAdapter adapter = new SimpleAdapter(RankPanelActivity.this, listitem, R.layout.rank_record,
                    new String[]{"rank","name", "grade"}, new int[]{R.id.rank_rank, R.id.rank_name, R.id.rank_grade});
            listview.setAdapter(adapter);

        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Both entries get ids 1 and 2 in group 0; onContextItemSelected does not look at which
        // one was picked.
        menu.add(0, 1, 0, "menuitem 1");
        menu.add(0, 2, 0, "menuitem 2");
    }


    public boolean onContextItemSelected(MenuItem item) {

        AdapterView.AdapterContextMenuInfo menuinfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // position is the 0-based index of the long-pressed row in the adapter.
        toast(Integer.toString(menuinfo.position));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @SuppressWarnings("unchecked")
    private ArrayList<Record> readrecord() {
        ArrayList<Record> arraylist;

        try {
            // Same location as openFileInput("record") below, checked first so a missing file
            // returns null instead of throwing.
            File f = new File(this.getFilesDir().toString() + "/record");
            if (!f.exists()) {
                return null;
            }

            // try-with-resources closes the stream even when readObject fails.
            try (ObjectInputStream objectinput = new ObjectInputStream(openFileInput("record"))) {
                arraylist = (ArrayList<Record>) objectinput.readObject();
            }

            return arraylist;
        } catch (IOException e) {
            Log.e("rank panel act", e.toString());
            return null;
        } catch (ClassNotFoundException e) {
            Log.e("rank panel act", e.toString());
            return null;
        }

    }


    /**
     * Closes without setting a result, unlike the palette screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
