/*
 * Runs a free-mode guessing game. The player fills one input per sign, and each submitted guess is
 * checked against a hidden random answer through CompareUtil, added to a history and shown in a
 * second list. onCreate restores or creates the game lists and both adapters before the views are
 * bound, and onResume attaches those adapters, so the lists must exist before any view code uses
 * them. When the screen finishes with a game still unsolved, the answer, current guess, size, sign
 * kinds and history are kept in private preferences. A win appends a row to an SQLite file under
 * the app's files directory.
 */
package com.example.logic.freeMode;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.logic.R;
import com.example.logic.base.BaseActivity;
import com.example.logic.bean.GuessHistoryBean;
import com.example.logic.bean.GuessResult;
import com.example.logic.bean.RecordColumnBean;
import com.example.logic.classicMode.RankPanelActivity;
import com.example.logic.util.CompareUtil;
import com.example.logic.util.RandomSignUtil;
import com.example.logic.util.StringUtil;
import com.example.logic.widget.SelectModeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class FreeModeActivity extends BaseActivity {

    /**
     * Shows one row per recorded guess, with the guess string beside the result's toString. It
     * keeps the list reference it is given, so guesses appended to historyBeanArrayList appear
     * once notifyDataSetChanged is called.
     */
    private class GuessHistoryAdapter extends RecyclerView.Adapter {

        private ArrayList<GuessHistoryBean> guessHistoryBeens;
        private LinearLayout.LayoutParams params;


        public GuessHistoryAdapter(ArrayList<GuessHistoryBean> guessHistoryBeens) {
            this.guessHistoryBeens = guessHistoryBeens;
            // Zero width with weight 1 makes the two text views split the row width equally; this
            // single params object is shared by both views of every row.
            params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1f;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history, parent, false);

            return new HistoryViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            // Params are applied on every bind, and requestLayout and invalidate then make the
            // reused row measure and draw again with them.
            historyViewHolder.guessTv.setLayoutParams(params);
            historyViewHolder.guessResultTv.setLayoutParams(params);
            historyViewHolder.guessTv.setText(guessHistoryBeens.get(position).getGuess());
            historyViewHolder.guessResultTv.setText(guessHistoryBeens.get(position).getGuessResult().toString());
            historyViewHolder.root.requestLayout();
            historyViewHolder.root.invalidate();

        }

        @Override
        public int getItemCount() {
            return guessHistoryBeens.size();
        }


        class HistoryViewHolder extends RecyclerView.ViewHolder {

            LinearLayout root;
            TextView guessTv;
            TextView guessResultTv;


            public HistoryViewHolder(View itemView) {
                super(itemView);
                root = (LinearLayout) itemView;
                guessTv = itemView.findViewById(R.id.number_tv);
                guessResultTv = itemView.findViewById(R.id.ab_tv);
            }
        }

    }

    /**
     * Backs the grid of input fields, one per entry in guess. Each field starts with the entry for
     * its position, which is a placeholder sign from the range until the player types.
     */
    class GuessAdapter extends RecyclerView.Adapter {

        private FreeModeTextWatcher textWatcher;
        private ArrayList<String> data;


        public GuessAdapter(ArrayList<String> data) {
            this.data = data;
        }

        public GuessAdapter(ArrayList<String> list, FreeModeTextWatcher freeModeTextWatcher) {
            data = list;
            textWatcher = freeModeTextWatcher;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_free_mode_input, null);
            return new Holder(itemView);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            Holder h = (Holder) holder;
            h.editText.setText(data.get(position));

            // Gaining focus wipes the field, so the player types over the placeholder instead of
            // after it. Typed text is not written back into data; onAcceptBtnClick reads it from
            // the fields.
            h.editText.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    h.editText.setText("");
                }
            });
            Log.e("onBindViewHolder", "position = " + position);
            // Registers the field under its position so onAcceptBtnClick can read it. A position
            // that is bound again replaces its earlier field under the same key.
            editTextArray.append(position, h.editText);


        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        class Holder extends RecyclerView.ViewHolder {

            EditText editText;

            Holder(View itemView) {
                super(itemView);
                editText = itemView.findViewById(R.id.item_free_mode_input_edit_text);
            }
        }
    }


    /**
     * Also names the preferences file used by getState, saveState and guessSuccess.
     */
    private final String TAG = "FreeModeActivity";
    private final String FILE_PATH = "FREE_MODE";
    private final String DB_FILE_NAME = "free_mode.db";

    private Button generateAnswer;
    private Button testButton;
    private Button acceptBtn;

    private RecyclerView historyRecyclerView;
    private RecyclerView recyclerView;
    private TextView scoreTv;
    private TextView modeTextView;
    private TextView sizeTextView;

    private AlertDialog defeatDialog;
    /**
     * Hidden answer. It is empty until the generate button fills it, and onAcceptBtnClick refuses
     * to score guesses while it is empty.
     */
    private ArrayList<String> answers;
    /**
     * Shared with guessAdapter as its data. After init it is changed only in place, with clear and
     * add, so the adapter keeps seeing the same list.
     */
    private ArrayList<String> guess;
    /**
     * Shared with historyAdapter in the same way. Its size is both the score shown and the grade
     * stored on a win.
     */
    private ArrayList<GuessHistoryBean> historyBeanArrayList;

    private GuessAdapter guessAdapter;
    private GuessHistoryAdapter historyAdapter;

    /**
     * Input fields keyed by grid position. They are added as the grid binds and emptied when the
     * mode dialog changes the size.
     */
    private SparseArray<EditText> editTextArray;

    /**
     * Number of signs per answer and per guess. It is 5 until a saved game is restored or the mode
     * dialog sets it.
     */
    private int size = 5;
    /**
     * Set on a win and cleared when a new answer is generated; finish saves state only while it is
     * false.
     */
    private boolean isSuccess = false;
    private RandomSignUtil randomSignUtil;
    /**
     * The letters a, b and c select digits, lowercase and uppercase signs, as read by getTypeName.
     */
    private String guessType = "a";
    private SelectModeDialog selectModeDialog;
    /**
     * Set from the win dialog before writeSuccessToDataBase stores it.
     */
    private String playerName = "**";

    private final String[] columnNames = new String[]{"id", "create_time", "type", "size", "guessResult", "guess"};

    public static final String TABLE_GUESS_RESULT = "TABLE_GUESS_RESULT";

    public static String DATABASE_RECORD = "/freeMode.db";

    /**
     * Preference keys by index: 0 answer, 1 history JSON, 2 guess, 3 size, 4 sign kinds. The
     * presence of key 0 alone marks a saved game.
     */
    private final String[] SAVE_FIELD_KEYS = new String[]{"ANSWER", "GUESS_HISTORY", "GUESS", "SIZE", "GUESS_TYPE"};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_mode);

        // init builds the lists and adapters that the view setup and onResume rely on, so it has
        // to run before initViews.
        init();
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adapters are attached here, not in initRecyclerView, and the score and labels are
        // refreshed each time the screen comes back.
        bindData();

    }

    /**
     * Starts a blank round: no answer, guess reset to the first size signs of the range as
     * placeholders, an empty history and a zero score. isSuccess is left as it is; the generate
     * button clears it after calling this. getSignRange must hold at least size items.
     */
    private void resetAll() {
        answers.clear();
        guess.clear();
        for (int i = 0; i < size; i++) {
            guess.add(randomSignUtil.getSignRange().get(i));
        }
        guessAdapter.notifyDataSetChanged();

        historyBeanArrayList.clear();
        historyAdapter.notifyDataSetChanged();

        scoreTv.setText("0");
        modeTextView.setText(getTypeName());
        sizeTextView.setText(String.valueOf(size));

    }

    private void init() {


        if (randomSignUtil == null) {
            randomSignUtil = RandomSignUtil.getInstance();
        }

        // getState fills answers, guess, size, guessType and history from saved preferences. Fresh
        // lists are built only when nothing was saved. The field map is always rebuilt, since it
        // holds views from this instance only.
        if (!getState()) {
            answers = new ArrayList<>();
            guess = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                guess.add(randomSignUtil.getSignRange().get(i));
            }
            historyBeanArrayList = new ArrayList<>();
        }
        editTextArray = new SparseArray<>();

        guessAdapter = new GuessAdapter(guess);
        historyAdapter = new GuessHistoryAdapter(historyBeanArrayList);

    }


    //绑定数据
    private void bindData() {
        // The score is the number of guesses made so far, restored history included.
        scoreTv.setText(String.valueOf(historyBeanArrayList.size()));
        historyRecyclerView.setAdapter(historyAdapter);
        recyclerView.setAdapter(guessAdapter);
        modeTextView.setText(getTypeName());
        sizeTextView.setText(String.valueOf(size));
    }


    private void initViews() {

        bindView();
        initRecyclerView();
        initButtons();
        initDialog();
    }

    private void bindView() {
        recyclerView = findViewById(R.id.free_mode_recycler_view);
        acceptBtn = findViewById(R.id.accept);
        testButton = findViewById(R.id.free_mode_test_btn);
        generateAnswer = findViewById(R.id.free_mode_generate_btn);
        historyRecyclerView = findViewById(R.id.free_mode_history_recycler);
        scoreTv = findViewById(R.id.score);
        modeTextView = findViewById(R.id.free_mode_mode_tv);
        sizeTextView = findViewById(R.id.free_mode_amount_tv);


        /*
        初始化相关对象
         */
        Toolbar toolbar = findViewById(R.id.app_main_tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        // Five columns, so a size above 5 wraps the inputs onto further rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        historyRecyclerView.setNestedScrollingEnabled(false);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initButtons() {

        // resetAll runs first so the board and history are blank, then a fresh random answer of
        // size signs replaces the answers reference; no adapter holds that list, so reassigning it
        // is enough.
        generateAnswer.setOnClickListener(v -> {
            resetAll();
            answers = randomSignUtil.getRandomSigns(size);
            isSuccess = false;
            Toast.makeText(FreeModeActivity.this, String.valueOf(size) + "位随机符号已生成！", Toast.LENGTH_SHORT).show();
        });

        acceptBtn.setOnClickListener(v -> onAcceptBtnClick());
        // The test button goes through the storage-permission check before it writes a record.
        testButton.setOnClickListener(v -> applyPermision());

    }

    private void initDialog() {

        // One dialog is reused for every warning and miss; each caller sets the message before
        // calling show.
        defeatDialog = new AlertDialog
                .Builder(this)
                .setCancelable(true)
                .setTitle("提示")
                .setPositiveButton("yes", null)
                .create();


        // Applies the chosen sign kinds and length, then starts a blank round with resetAll.
        // editTextArray is cleared so that fields from the old grid are dropped and only fields
        // rebound for the new size are read on submit.
        selectModeDialog = new SelectModeDialog(this, (type, seekSize) -> {
            randomSignUtil.setSignType(type);
            guessType = type;
            size = seekSize;

            guess.clear();
            for (int i = 0; i < seekSize; i++) {
                guess.add(randomSignUtil.getSignRange().get(i));
            }

            answers.clear();
            editTextArray.clear();
            guessAdapter.notifyDataSetChanged();
            resetAll();

        });

        selectModeDialog.setTitle("设置符号范围与长度");


    }


    /**
     * On API 23 and above, the record is written only when both storage permissions are already
     * held. Otherwise both are requested with code 1001, and onRequestPermissionsResult decides
     * whether to write. On lower API levels the method does nothing.
     */
    private void applyPermision() {
        if (Build.VERSION.SDK_INT >= 23) {
            int granted = 0;

            int hasReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (hasReadPermission == PackageManager.PERMISSION_GRANTED) {
                granted++;
            }
            if (hasWritePermission == PackageManager.PERMISSION_GRANTED) {
                granted++;
            }

            if (granted != 2) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
            } else {
                writeSuccessToDataBase();
            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // 1001 matches the request made in applyPermision. The record is written only if results
        // came back and every one is granted; an interrupted request returns none.
        if (requestCode == 1001) {
            int countPermission = 0;

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    countPermission++;
                }
            }

            if (grantResults.length > 0 && countPermission == grantResults.length) {
                writeSuccessToDataBase();
            } else {
                Toast.makeText(FreeModeActivity.this, "获取权限失败，无法写入记录", Toast.LENGTH_SHORT).show();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Validates and scores one guess. It stops at the first field that is empty or whose text is
     * not found in the range string and names it by its 1-based position: an empty third field
     * gives 第3个空. Fields that pass are copied into guess in position order, so when a check fails,
     * guess holds only the fields before the failing one.
     */
    private void onAcceptBtnClick() {
        if (answers == null || answers.size() == 0) {
            defeatDialog.setMessage("还没生成随机符号!");
            defeatDialog.show();
        } else {

            guess.clear();

            // Fields are read by key from 0 up to the entry count, which relies on every grid
            // position having been bound once.
            for (int i = 0; i < editTextArray.size(); i++) {
                String guessItem = editTextArray.get(i).getText().toString();
                if (guessItem.equals("")) {
                    String message = "第" + (i + 1) + "个空没填哦＼（＠￣∇￣＠）／";
                    defeatDialog.setMessage(message);
                    defeatDialog.show();
                    return;
                } else if ((!randomSignUtil.getSignRangeString().contains(guessItem))) {
                    String message = "第" + (i + 1) + "个空超过范围了哦(*｀へ´*)";
                    defeatDialog.setMessage(message);
                    defeatDialog.show();
                    return;
                }
                guess.add(guessItem);
            }

            // A guess with repeated signs is refused before it is compared, and it is not added to
            // the history.
            if (checkDuplicate(guess)) {
                defeatDialog.setMessage("有重复的符号哦⊙▂⊙!");
                defeatDialog.show();
            } else {
                GuessResult guessResult = CompareUtil.compare(guess, answers);
                Log.e(TAG, "guess = " + guess.toString() + " answers = " + answers.toString());

                // Every scored guess goes into the history, the winning one included, so the
                // stored grade counts the winning guess too.
                recordHistory(guessResult);

                // A win needs every position accurate: with size 5, getAmountAccurate must return
                // 5.
                if (guessResult.getAmountAccurate() == size) {
                    guessSuccess();
                } else {
                    guessDefeat(guessResult);
                }
            }

        }
    }

    /**
     * Joins the guess with no separator, so [1, 2, 3] becomes 123, stamps it with the current
     * time, and refreshes the history list.
     */
    private void recordHistory(GuessResult guessResult) {
        String guessString = "";
        for (int i = 0; i < guess.size(); i++) {
            guessString += guess.get(i);
        }
        GuessHistoryBean bean = new GuessHistoryBean(guessType, guessResult, guessString, size);
        bean.setCreated_time(getCreatedTime());
        historyBeanArrayList.add(bean);
        historyAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.free_mode_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After any branch, the call still falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.free_mode_menu_setting:

                selectModeDialog.show();

                break;
            case R.id.free_mode_menu_rank://排行榜


                // Opens the rank screen with the extra that selects the free-mode ranking.
                Intent intent = new Intent(this, RankPanelActivity.class);
                intent.putExtra(RankPanelActivity.TYPE_EXTRA, RankPanelActivity.TYPE_FREE_RANK);
                startActivity(intent);

                break;
            case R.id.free_mode_menu_about://关于

                AlertDialog helpDialog = new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.help))
                        .setMessage(getResources().getString(R.string.free_mode_about)).create();

                // The rotate animation is set on the window before show, and only when a window is
                // present.
                if (helpDialog.getWindow() != null)

                {
                    helpDialog.getWindow().setWindowAnimations(R.style.windowanim_rotate);
                }
                helpDialog.show();


                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a win dialog with a name field, then a replay-or-quit dialog. Both choices write the
     * record with the entered name, or 匿名 when the field is left blank. The preferences are
     * cleared and isSuccess is set at once, before the player answers, so leaving the screen does
     * not restore the solved game.
     */
    private void guessSuccess() {
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_view, null);
        // The name field is taken as the third child of the dialog layout, so that layout must
        // keep it in that place.
        EditText dialog_et = (EditText) view.getChildAt(2);
        new AlertDialog
                .Builder(this)
                .setTitle("猜对了~^o^~！")
                .setView(view)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    if (dialog_et.getText().length() != 0) {
                        playerName = dialog_et.getText().toString();
                    } else {
                        playerName = "匿名";
                    }
                    new AlertDialog.Builder(FreeModeActivity.this).setTitle("once again(o^^)o？")
                            .setCancelable(false)
                            .setPositiveButton("再玩一次", (dialog12, which1) -> {
                                // The record is written before resetAll, because resetAll empties
                                // the history whose size becomes the grade.
                                writeSuccessToDataBase();
                                resetAll();
                            }).setNegativeButton("退出", (dialog1, which2) -> {
                                writeSuccessToDataBase();
                                FreeModeActivity.this.finish();
                            }).create().show();
                })
                .create()
                .show();

        isSuccess = true;
        SharedPreferences sharedPreferences = getSharedPreferences(TAG, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();

    }

    private void guessDefeat(GuessResult guessResult) {
        defeatDialog.setMessage("没猜对哦[۞ ﹏ ۞] :" + "\n" + guessResult.toString());
        defeatDialog.show();
        // The score label counts guesses, and recordHistory has already added this one.
        scoreTv.setText(String.valueOf(historyBeanArrayList.size()));

    }


    @Override
    public void onBackPressed() {
        // Routes back presses through finish so the save logic there runs.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Only an unfinished game is saved; after a win the cleared preferences stay empty until
        // 生成 starts a new game.
        if (!isSuccess)
            saveState();

    }

    // Appends the finished game to the local record database
    private void writeSuccessToDataBase() {
        // The file is the app's files directory plus DATABASE_RECORD, and the table is created on
        // first use.
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(getFilesDir() + DATABASE_RECORD, null);
        String sql = "create table if not EXISTS TABLE_GUESS_RESULT(create_time VARCHAR (20),type VARCHAR (10),size INTEGER,player VARCHAR (50),grade INTEGER)";
        database.execSQL(sql);

        String value =
                "insert into " + TABLE_GUESS_RESULT
                        + "( "
                        + RecordColumnBean.create_time + "," + RecordColumnBean.type + "," + RecordColumnBean.size
                        + "," + RecordColumnBean.player + "," + RecordColumnBean.grade
                        + " ) values (?, ?, ?, ?, ?)";
        // Values are bound as arguments in column order. The time string is 19 characters, which
        // fits VARCHAR(20), and the grade is the number of guesses: a win on the fourth guess
        // stores 4.
        database.execSQL(value, new Object[]{getCreatedTime(), guessType, size, playerName, historyBeanArrayList.size()});
        database.close();

    }


    /**
     * When the answer key exists, this overwrites answers, guess, size, guessType and history and
     * returns true. size falls back to 0 if its key is missing. saveState joins answer and guess
     * with no separator, so restoring them depends on how StringUtil.stringToList splits that
     * string.
     */
    private boolean getState() {
        boolean hasState = false;
        SharedPreferences sharedPreferences = getSharedPreferences(TAG, MODE_PRIVATE);
        if (sharedPreferences.contains(SAVE_FIELD_KEYS[0])) {

            //基本数据
            answers = StringUtil.stringToList(sharedPreferences.getString(SAVE_FIELD_KEYS[0], ""));
            guess = StringUtil.stringToList(sharedPreferences.getString(SAVE_FIELD_KEYS[2], ""));
            size = sharedPreferences.getInt(SAVE_FIELD_KEYS[3], 0);
            // A state saved without sign kinds keeps the current ones.
            guessType = sharedPreferences.getString(SAVE_FIELD_KEYS[4], guessType);
            // The sign utility is switched as well, so range checks and placeholders use the
            // restored sign kinds.
            randomSignUtil.setSignType(guessType);

            //历史对战记录
            historyBeanArrayList = (ArrayList<GuessHistoryBean>) JSON.parseArray(sharedPreferences.getString(SAVE_FIELD_KEYS[1], ""), GuessHistoryBean.class);
            // A null parse result, such as from a missing history string, is replaced by an empty
            // list so the adapter and score always have a list.
            if (historyBeanArrayList == null) {
                historyBeanArrayList = new ArrayList<>();
            }

            hasState = true;
        }


        return hasState;
    }

    /**
     * Writes all five keys in one apply: answer and guess joined with no separator, and history as
     * JSON. An empty answer is still saved, and because the key alone triggers a restore, an
     * ungenerated game comes back too.
     */
    private void saveState() {

        SharedPreferences sharedPreferences = getSharedPreferences(TAG, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        String answerString = "";
        String guessString = "";

        for (String str : answers) {
            answerString += str;
        }
        for (String str : guess) {
            guessString += str;
        }


        editor.putString(SAVE_FIELD_KEYS[0], answerString);
        editor.putString(SAVE_FIELD_KEYS[2], guessString);
        editor.putString(SAVE_FIELD_KEYS[1], JSON.toJSONString(historyBeanArrayList));
        editor.putInt(SAVE_FIELD_KEYS[3], size);
        editor.putString(SAVE_FIELD_KEYS[4], guessType);
        editor.apply();
    }

    private String getCreatedTime() {
        // Gives local time as year-month-day hour:minute:second; it is used for both history
        // entries and the record row.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return simpleDateFormat.format(new Date());
    }


    /**
     * Counts distinct strings as map keys, since equal strings share one key. [1, 2, 1] gives 2
     * keys for 3 items, so the result is true; an empty list gives false. The local size hides the
     * field of the same name.
     */
    private boolean checkDuplicate(ArrayList<String> list) {
        int size = list.size();
        HashMap<String, String> hashMap = new HashMap();
        for (int i = 0; i < size; i++) {
            hashMap.put(list.get(i), String.valueOf(i));
        }
        return hashMap.size() != size;
    }


    /**
     * Builds a label from the letters in guessType and joins the parts with +. For example, ab
     * gives 数字+小写字母 and c alone gives 大写字母. With none of the three letters it returns an empty
     * string.
     */
    private String getTypeName() {
        String result = "";
        if (guessType.contains("a")) {
            result += "数字";
        }
        if (guessType.contains("b")) {

            result += StringUtil.isEmpty(result) ? "小写字母" : "+小写字母";
        }
        if (guessType.contains("c")) {
            result += StringUtil.isEmpty(result) ? "大写字母" : "+大写字母";
        }
        return result;
    }


}
