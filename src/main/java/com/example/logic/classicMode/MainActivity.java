/*
 * Runs a four-digit guessing game with A/B hints. The new-number button draws a secret of four
 * distinct digits with a non-zero first digit. The digit buttons fill four guess slots in which 10
 * marks an empty slot, and accept scores the guess against the secret. A miss is added to a
 * history list and the miss count goes up. A win clears the history, asks for a name and inserts a
 * Record into a serialized ranking file kept sorted by grade. The four-slot guess, the secret, the
 * started flag and the counter are fields that the listeners built in onCreate share, and accept
 * only scores after the new-number button has been pressed.
 */
package com.example.logic.classicMode;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.logic.R;
import com.example.logic.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

    private static final String TAG = "Main Activity";
    private TextView scoreBoard;
    /**
     * Holds the 13 Buttons first (b0..b9, accept, back, newnum) and then the four slot TextViews
     * at indices 13..16; the style menu depends on this split at index 13.
     */
    private ArrayList<Object> widgetarray;
    /**
     * Display slots, index-aligned with numbers so slot i shows numbers[i].
     */
    private TextView[] tests;
    /**
     * Current guess, one digit per slot; 10 is the empty marker, so any 10 blocks accept.
     */
    private int[] numbers;
    /**
     * Null until the new-number button runs; accept checks startnew before reading it.
     */
    private int[] answer;
    private boolean startnew;
    /**
     * Miss count shown on the score board; a win adds one more, so the winning guess is counted
     * too.
     */
    private int times = 0;
    private Dialog exitDialog;
    private ArrayList<String> historylist;
    /**
     * Rows for the history ListView, each with the keys "numbers" and "hint" that the adapter
     * binds; the whole list is also sent to HistoryActivity.
     */
    private ArrayList<Map<String, String>> list;
    private ListView listview;
    private SimpleAdapter adapter;
    /**
     * Set only by the win dialog's text watcher; if the player never types, it stays null and no
     * record is saved.
     */
    private String playerName;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    @Override
    protected void onResume() {

        super.onResume();


        Log.e(TAG, "on resume");
    }

    @Override
    protected void onStart() {

        super.onStart();

        Log.e(TAG, "on start");
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e(TAG, "on create");

        setContentView(R.layout.activity_main);

        Toolbar toolbar= findViewById(R.id.main_tool_bar);
        setSupportActionBar(toolbar);

        if(getSupportActionBar()!=null){
            getSupportActionBar().setTitle("经典模式");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Button b0 = findViewById(R.id.b0);
        Button b1 = findViewById(R.id.b1);
        Button b2 = findViewById(R.id.b2);
        Button b3 = findViewById(R.id.b3);
        Button b4 = findViewById(R.id.b4);
        Button b5 = findViewById(R.id.b5);
        Button b6 = findViewById(R.id.b6);
        Button b7 = findViewById(R.id.b7);
        Button b8 = findViewById(R.id.b8);
        Button b9 = findViewById(R.id.b9);
        Button newnum = findViewById(R.id.newnum);
        Button accept = findViewById(R.id.accept);
        Button back = findViewById(R.id.back);
        TextView num1 = findViewById(R.id.num1);
        TextView num2 = findViewById(R.id.num2);
        TextView num3 = findViewById(R.id.num3);
        TextView num4 = findViewById(R.id.num4);
        listview = findViewById(R.id.history_list);

        scoreBoard = findViewById(R.id.score);
        widgetarray = new ArrayList<>();


        historylist = new ArrayList<>();
        list = new ArrayList<>();
        shared = getSharedPreferences("state", MODE_PRIVATE);
        editor = shared.edit();

        // A long press on the score board opens the colour menu built in onCreateContextMenu.
        registerForContextMenu(scoreBoard);

        // Insertion order defines the Button/TextView split that onOptionsItemSelected indexes by.
        widgetarray.add(b0);
        widgetarray.add(b1);
        widgetarray.add(b2);
        widgetarray.add(b3);
        widgetarray.add(b4);
        widgetarray.add(b5);
        widgetarray.add(b6);
        widgetarray.add(b7);
        widgetarray.add(b8);
        widgetarray.add(b9);
        widgetarray.add(accept);
        widgetarray.add(back);
        widgetarray.add(newnum);
        widgetarray.add(num1);
        widgetarray.add(num2);
        widgetarray.add(num3);
        widgetarray.add(num4);


        // 10 marks an empty digit slot
        numbers = new int[]{10, 10, 10, 10};
        tests = new TextView[]{num1, num2, num3, num4};
        startnew = false;

        // Each digit button writes its label into the first empty slot.
        push(b0);
        push(b1);
        push(b2);
        push(b3);
        push(b4);
        push(b5);
        push(b6);
        push(b7);
        push(b8);
        push(b9);
        // Tapping a slot clears it back to empty.
        for (int i = 0; i < tests.length; i++) {
            changevalue(tests[i]);
        }

        // Maps each row's "numbers" and "hint" values to the two TextViews of the history row
        // layout.
        adapter = new SimpleAdapter(getApplicationContext(), list, R.layout.history,
                new String[]{"numbers", "hint"}, new int[]{R.id.number_tv, R.id.ab_tv});


        listview.setDividerHeight(0);

        // Opens the history screen with a copy of the rows sent through the Intent; nothing
        // happens if no guesses have been made.
        listview.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {


            if (list.size() == 0) {
                return;
            }
            Intent intent = new Intent(this, HistoryActivity.class);
            intent.putExtra("list", list);
            startActivity(intent);
        });

        newnum.setOnClickListener(v -> {

            // Math.random()*10 cast to int gives 0..9, and the loop redraws on 0 so the secret
            // never starts with 0.
            int digit1 = 10;
            while (true) {
                digit1 = (int) (Math.random() * 10);
                if (digit1 != 0) {
                    break;
                }
            }
            // Each later digit is redrawn until it differs from all earlier ones, so the four
            // digits are distinct.
            int digit2 = 0;
            while (true) {
                digit2 = (int) (Math.random() * 10);
                if (digit2 != digit1) {
                    break;
                }
            }
            int digit3 = 0;
            while (true) {
                digit3 = (int) (Math.random() * 10);
                if (digit3 != digit1 && digit3 != digit2) {
                    break;
                }
            }
            int digit4 = 0;
            while (true) {
                digit4 = (int) (Math.random() * 10);
                if (digit4 != digit1 && digit4 != digit2 && digit4 != digit3) {
                    break;
                }
            }
            Log.v("answer", Integer.toString(digit1) + Integer.toString(digit2) + Integer.toString(digit3) + Integer.toString(digit4));
            answer = new int[]{digit1, digit2, digit3, digit4};
            startnew = true;

            // A new secret resets the slots, the miss count and the score board.
            for (int i = 0; i < 4; i++) {
                tests[i].setText("--");
                numbers[i] = 10;
            }
            times = 0;
            scoreBoard.setText("0");
            toast("随机4位数已生成！");

            // Removing from the front one at a time empties the same list the adapter holds, and
            // notifyDataSetChanged then redraws it as empty.
            int length = list.size();
            for (int i = 0; i < length; i++) {
                list.remove(0);
            }
            adapter.notifyDataSetChanged();
            listview.setAdapter(adapter);

        });

        accept.setOnClickListener(v -> {

            int aCount = 0;
            int bCount = 0;
            // The full-slots check comes before the started check, so an incomplete guess reports
            // too few digits even before a secret exists.
            if (numbers[0] == 10 || numbers[1] == 10 || numbers[2] == 10 || numbers[3] == 10) {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("提示").setMessage("你输入的数字不够!").setPositiveButton("yes", null)
                        .create().show();
                return;
            }
            if (!startnew) {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("提示").setMessage("还没生成随机数!").setPositiveButton("yes", null)
                        .create().show();
                return;
            }
            // A counts matching digits in the same position, and B counts secret digits found at
            // another guess position. For example, secret 1234 and guess 1243 give 2A (1 and 2),
            // and 3 and 4 crossing give 2B.
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    if (numbers[i] == answer[j] && i == j) {
                        aCount++;
                    }
                    if (answer[i] == numbers[j] && i != j) {
                        bCount++;
                    }
                }
            }
            if (aCount == 4) {

                // With a first-try win, times goes from 0 to 1, so the message reports one
                // attempt.
                times++;
                LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_view, null);
                // Reads the dialog layout by child index: child 0 is the message text and child 2
                // the name field.
                EditText dialog_et = (EditText) view.getChildAt(2);
                TextView dialog_tv = (TextView) view.getChildAt(0);
                // A win clears the guess history shown on screen.
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    list.remove(0);
                }
                adapter.notifyDataSetChanged();
                listview.setAdapter(adapter);


                dialog_et.addTextChangedListener(new TextWatcher() {

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    public void afterTextChanged(Editable s) {
                        if (s != null) {
                            playerName = s.toString();
                        }
                    }

                });
                // Message tiers: under 5 attempts, 5 through 10, and over 10; for example, times 7
                // picks the middle message.
                String over = null;
                if (times < 5) {
                    over = "你就很厉害哦！只用了" + times + "次就猜对了";
                } else if (times >= 5 && times <= 10) {
                    over = "你赢了！用了" + times + "次就猜对了";
                } else if (times > 10) {
                    over = "你很水哦！居然用了" + times + "次才猜对";
                }
                dialog_tv.setText(over);
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("猜对了！").setView(view)
                        .setPositiveButton("OK", (DialogInterface di, int which) -> {
                            // The record is saved and the replay prompt shown only when a name was
                            // typed; an erased name is an empty string, not null, so it is still
                            // saved.
                            if (playerName != null) {
                                Record rc = new Record(playerName, times);
                                saverecord(rc);
                                new AlertDialog.Builder(MainActivity.this)
                                        .setTitle("Message")
                                        .setPositiveButton("再玩一次", (DialogInterface d, int which1) -> {
                                            // Replay clears the slots and sets startnew to false,
                                            // so a new secret must be drawn before the next
                                            // accept.
                                            for (int i = 0; i < 4; i++) {
                                                tests[i].setText("--");
                                                numbers[i] = 10;
                                            }
                                            startnew = false;
                                            times = 0;
                                            scoreBoard.setText("0");
                                        })
                                        .setNegativeButton("退出", (DialogInterface d, int WhichButton) -> {
                                            finish();
                                        }).create().show();
                            }
                        }).create().show();
            } else {
                String a = Integer.toString(aCount);
                String b = Integer.toString(bCount);
                String str = "没猜对哦 : " + a + 'A' + b + 'B';
                LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.history, null);
                // Joins the four slot digits into the guess text, such as 5 0 7 2 giving "5072".
                String guess = Integer.toString(numbers[0]) + Integer.toString(numbers[1]) + Integer.toString(numbers[2]) + Integer.toString(numbers[3]);
                String hint = a + "A" + b + "B";
                historylist.add(guess);
                historylist.add(hint);
                ((TextView) layout.getChildAt(0)).setText(guess);
                ((TextView) layout.getChildAt(1)).setText(hint);

                // The keys must match the adapter's from array, or the row fields stay blank.
                Map<String, String> map = new HashMap<>();
                map.put("numbers", guess);
                map.put("hint", hint);

                list.add(map);
                adapter.notifyDataSetChanged();
                listview.setAdapter(adapter);
                // The counter is raised after the row is added, so the score board shows the
                // number of misses so far.
                times++;
                scoreBoard.setText(Integer.toString(times));
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("提示").setMessage(str).setPositiveButton("yes", null).show();

            }

        });

    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.main, menu);
        // Item 273 is added in code and handled by the check after the switch in
        // onOptionsItemSelected.
        MenuItem menu_item=menu.add(0, 273, 0, "排行榜");
        menu_item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View rb,
                                    ContextMenu.ContextMenuInfo mi) {
        // Ids 529 and 530 are mapped to request codes 785 and 786 in onContextItemSelected.
        menu.add(0, 529, 0, "自定义字体颜色");
        menu.add(0, 530, 0, "自定义背景颜色");
        menu.setHeaderTitle("这是一个彩蛋");
    }

    public boolean onContextItemSelected(MenuItem item) {
        // Both menu items open the same palette screen; only the request code tells the result
        // apart.
        Intent intent = new Intent(this, PlatteActivity.class); //创建新Activity
        switch (item.getItemId()) {
            case 529:
                startActivityForResult(intent, 785);
                break;
            case 530:
                startActivityForResult(intent, 786);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Both branches accept only resultCode 785. Request 785 recolours the score text and 786 its
     * background, and data must carry an int "color" extra.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 785 && resultCode == 785) {
            scoreBoard.setTextColor(data.getExtras().getInt("color"));
        }
        if (requestCode == 786 && resultCode == 785) {
            scoreBoard.setBackgroundColor(data.getExtras().getInt("color"));
        }
    }

    /**
     * Logs and delegates to super only; nothing of the game state is put into the bundle.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.d("debug", "Restore");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.d("debug", "Save");
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                this.finish();
                break;
            case R.id.item_help:
                final AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.help))
                        .setMessage(getString(R.string.help_content)).setPositiveButton("OK", null).create();
                dialog.getWindow().setWindowAnimations(R.style.windowanim);
                dialog.show();
                break;
            case R.id.item_style_1:
                // Indices 0..12 are the Buttons and the rest are the slot TextViews, as filled in
                // onCreate.
                for (int i = 0; i < 13; i++) {                //button
                    ((Button) widgetarray.get(i)).setBackgroundResource(R.drawable.style1);
                }
                for (int i = 13; i < widgetarray.size(); i++) {  //textview
                    ((TextView) widgetarray.get(i)).setBackgroundResource(R.drawable.style);
                }

                break;
            case R.id.item_style_2:
                for (int i = 0; i < 13; i++) {
                    ((Button) widgetarray.get(i)).setBackgroundResource(R.drawable.btn_stytle);
                }
                for (int i = 13; i < widgetarray.size(); i++) {
                    ((TextView) widgetarray.get(i)).setBackgroundResource(R.drawable.new_tvstyle);
                }

                break;
            default:
                break;
        }
        // Id 273 is not a switch case, so it falls to default and is handled here.
        if(item.getItemId()==273){
            Intent intent=new Intent(getApplicationContext(), RankPanelActivity.class);
            startActivity(intent);
        }


        return true;
    }

    @Override
    protected void onStop() {

        super.onStop();

        Log.e(TAG, "on stop");
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.e(TAG, "on destroy");
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.e(TAG, "on pause");
    }

    /**
     * Registers the digit-entry listener on one button; the button's label must parse as an
     * integer.
     */
    private void push(Button b) {
        b.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // find the first empty slot
                int flag = 0;
                // Scans for the first slot holding 10. For example, {3,10,10,10} stops at flag 1,
                // and a full guess stops at 4 and the tap is ignored.
                while (true) {
                    if (numbers[flag] != 10) {
                        flag++;
                        if (flag == 4) {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                Button btn = (Button) v;
                if (flag != 4) {
                    numbers[flag] = Integer.parseInt((String) btn.getText());
                    tests[flag].setText(btn.getText());
                }
            }
        });
    }

    /**
     * Clears all four slots, leaving the secret and the history untouched.
     */
    public void backlistener(View v) {
        for (int i = 0; i < 4; i++) {
            numbers[i] = 10;
            tests[i].setText("--");
        }
    }

    /**
     * Back closes the activity directly.
     */
    public void onBackPressed() {
        finish();
    }

    /**
     * After a middle slot is cleared, the next digit press fills that slot first, because push
     * picks the first empty index.
     */
    public void changevalue(TextView tv) {
        tv.setOnClickListener((View v) -> {
            TextView textview = (TextView) v;
            textview.setText("--");

            if (textview == tests[0]) {
                numbers[0] = 10;
            } else if (textview == tests[1]) {
                numbers[1] = 10;
            } else if (textview == tests[2]) {
                numbers[2] = 10;
            } else {
                numbers[3] = 10;
            }
        });
    }

    /**
     * Inserts the record after every stored record with a smaller grade and rewrites the whole
     * list. For example, grades [3,5,8] with a new 5 stop at i=1, giving [3,new 5,5,8]. A new
     * record ties ahead of older equal grades.
     */
    @SuppressWarnings("unchecked")
    private void saverecord(Record rc) {
        if (readrecord() != null) {
            // Reads the file a second time to get the list that is modified.
            ArrayList<Record> record_list = readrecord();
            int i = 0;
            while (true) {
                if (rc.getGrade() > record_list.get(i).getGrade()) {
                    i++;
                    if (i == record_list.size()) {
                        break;
                    }
                } else {
                    break;
                }
            }
            record_list.add(i, rc);
            // Write failures are only logged, so the record is lost.
            try (ObjectOutputStream objectout = new ObjectOutputStream(openFileOutput("record", MODE_PRIVATE))) {
                objectout.writeObject(record_list);
            } catch (FileNotFoundException e) {
                Log.e(TAG,e.toString());
            } catch (IOException e) {
                Log.e(TAG,e.toString());
            }
        } else {
            // With no readable file, the ranking starts as a one-element list.
            try (ObjectOutputStream objectout = new ObjectOutputStream(openFileOutput("record", MODE_PRIVATE))) {
                ArrayList<Record> relist = new ArrayList<>();
                relist.add(rc);
                objectout.writeObject(relist);
            } catch (FileNotFoundException e) {
                Log.e(TAG,e.toString());
            } catch (IOException e) {
                Log.e(TAG,e.toString());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private ArrayList<Record> readrecord() {
        ArrayList<Record> alist;
        try {
            // Checks the same internal files directory that openFileInput reads from.
            File file = new File(getFilesDir().toString() + "/record");
            if (file.exists()) {
                try (ObjectInputStream objectinput = new ObjectInputStream(openFileInput("record"))) {
                    alist = (ArrayList<Record>) objectinput.readObject();
                    return alist;
                }
            } else {
                return null;
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG,e.toString());
        } catch (StreamCorruptedException e) {
            Log.e(TAG,e.toString());
        } catch (IOException e) {
            Log.e(TAG,e.toString());
        } catch (ClassNotFoundException e) {
            Log.e(TAG,e.toString());
        }
        return null;
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
