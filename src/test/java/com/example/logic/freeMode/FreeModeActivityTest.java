/*
 * Robolectric tests of free mode, where the answer is a row of distinct signs of the chosen kinds
 * and length, typed one sign per field. generate reads the answer from the log, accept fills the
 * fields and returns the latest dialog's message, and win ends a game through the name and
 * follow-up dialogs. The tests cover input checks, scoring, the board, settings, saving an
 * unfinished game and the storage-permission path of the test button.
 */
package com.example.logic.freeMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.logic.R;
import com.example.logic.classicMode.RankPanelActivity;
import com.example.logic.classicMode.RankPanelActivityTest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FreeModeActivityTest {
    /**
     * Same order as the grant arrays passed to onRequestPermissionsResult below: write first, read
     * second.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private FreeModeActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(FreeModeActivity.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses generate and returns the signs that RandomSignUtil logs. */
    private String generate() {
        // Clearing the log makes the last getRandomSigns entry the one from this press.
        ShadowLog.clear();
        activity.findViewById(R.id.free_mode_generate_btn).performClick();
        idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("getRandomSigns");
        // Strips the log prefix, brackets, commas and spaces, so a message such as "randoms are
        // [3, 0, 7, 1, 9]" gives 30719.
        return logs.get(logs.size() - 1).msg.replaceAll("randoms are |[\\[\\], ]", "");
    }

    private RecyclerView fields() {
        return activity.findViewById(R.id.free_mode_recycler_view);
    }

    private String fieldTexts() {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < fields().getChildCount(); i++) {
            texts.append(((EditText) fields().getChildAt(i)).getText());
        }
        return texts.toString();
    }

    /** Types one sign per field ('_' leaves a field empty) and accepts. */
    private String accept(String signs) {
        for (int i = 0; i < signs.length(); i++) {
            String sign = signs.substring(i, i + 1);
            ((EditText) fields().getChildAt(i)).setText(sign.equals("_") ? "" : sign);
        }
        activity.findViewById(R.id.accept).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // A dialog without a plain message view, such as one showing only a custom view, gives "".
        return message == null ? "" : message.getText().toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static String rotate(String answer) {
        // Moves the first sign to the end, e.g. 30719 becomes 07193. With distinct signs every
        // sign changes place, so the guess scores 0A5B.
        return answer.substring(1) + answer.charAt(0);
    }

    private static String freeBoard() {
        return RankPanelActivityTest.board(RankPanelActivity.TYPE_FREE_RANK);
    }

    @Test
    public void generateThenAcceptChecksInOrderAndScores() {
        // Accept before generate reports that no answer exists yet.
        assertEquals("还没生成随机符号!", accept(""));
        String answer = generate();
        assertEquals("5位随机符号已生成！", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.matches("\\d{5}"));
        assertEquals(5, answer.chars().distinct().count());
        // The first field has the focus, which empties it.
        assertEquals("1234", fieldTexts());

        // Fields are checked left to right and the first bad one is named. In 0_x34 the blank
        // second field is reported; in 0x_34 the out-of-range x in field 2 is reported before the
        // blank third field.
        assertTrue(accept("0_x34").startsWith("第2个空没填哦"));
        assertTrue(accept("0x_34").startsWith("第2个空超过范围了哦"));
        // Two equal signs are refused as duplicates.
        assertEquals("有重复的符号哦⊙▂⊙!", accept("00134"));
        assertEquals("没猜对哦[۞ ﹏ ۞] :\n0A5B", accept(rotate(answer)));

        // Only the accepted rotated guess counts; the refused inputs leave the score at 1.
        assertEquals("1", text(R.id.score));
        RecyclerView history = activity.findViewById(R.id.free_mode_history_recycler);
        // Idle lets the history RecyclerView lay out its new row before the test reads it.
        idle();
        LinearLayout row = (LinearLayout) history.getChildAt(0);
        assertEquals(rotate(answer), ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("0A5B", ((TextView) row.getChildAt(1)).getText().toString());
    }

    private void win(String answer, String name, int choice) {
        accept(answer);
        Dialog won = ShadowDialog.getLatestDialog();
        LinearLayout view = (LinearLayout) ((ViewGroup) won.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        ((EditText) view.getChildAt(2)).setText(name);
        click(DialogInterface.BUTTON_POSITIVE);
        click(choice);
    }

    @Test
    public void winsGoToTheBoardInGradeOrderAndAreNotRestored() {
        String answer = generate();
        accept(rotate(answer));
        // A wins on the second guess and B on the first. After A's win the positive choice starts
        // again with the score at 0, and B's negative choice finishes the activity.
        win(answer, "A", DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", text(R.id.score));
        win(generate(), "B", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.free_mode_menu_rank);
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(RankPanelActivity.TYPE_FREE_RANK, board.getStringExtra(RankPanelActivity.TYPE_EXTRA));
        // The free board lists B, with one guess, before A, with two.
        assertEquals("1B1 2A2 ", freeBoard());

        // A fresh activity after a finished game restores nothing: the score is 0 and there is no
        // answer.
        activity = Robolectric.setupActivity(FreeModeActivity.class);
        assertEquals("0", text(R.id.score));
        assertEquals("还没生成随机符号!", accept(""));
    }

    @Test
    public void unfinishedGameIsSavedAndRestored() {
        // A game after a win and 再玩一次 is saved too, with its sign kinds.
        win(generate(), "A", DialogInterface.BUTTON_POSITIVE);
        // Changes the sign kind to lowercase letters only, which the restored screen must show in
        // its mode label.
        shadowOf(activity).clickMenuItem(R.id.free_mode_menu_setting);
        Dialog settings = ShadowDialog.getLatestDialog();
        ((CheckBox) settings.findViewById(R.id.type_number)).setChecked(false);
        ((CheckBox) settings.findViewById(R.id.type_lower_letter)).setChecked(true);
        settings.findViewById(R.id.positive_btn).performClick();
        idle();
        String answer = generate();
        accept(rotate(answer));
        // Leaving with back during an unfinished game saves it. The new activity restores the
        // score, sign kind, history and answer, so the saved answer still wins.
        activity.onBackPressed();

        activity = Robolectric.setupActivity(FreeModeActivity.class);
        idle();
        assertEquals("1", text(R.id.score));
        assertEquals("小写字母", text(R.id.free_mode_mode_tv));
        RecyclerView history = activity.findViewById(R.id.free_mode_history_recycler);
        assertEquals(rotate(answer), ((TextView) ((LinearLayout) history.getChildAt(0)).getChildAt(0)).getText().toString());
        accept(answer);
        TextView title = ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("猜对了~^o^~！", title.getText().toString());
    }

    @Test
    public void settingsPickSignKindsAndLength() {
        shadowOf(activity).clickMenuItem(R.id.free_mode_menu_setting);
        Dialog settings = ShadowDialog.getLatestDialog();
        // Confirming the untouched dialog sets the length to 4; progress 3 later gives 7.
        settings.findViewById(R.id.positive_btn).performClick();
        idle();
        assertEquals("4", text(R.id.free_mode_amount_tv));

        // The same settings dialog is shown again, so the earlier reference still reaches its
        // check boxes and seek bar.
        shadowOf(activity).clickMenuItem(R.id.free_mode_menu_setting);
        ((CheckBox) settings.findViewById(R.id.type_lower_letter)).setChecked(true);
        ((SeekBar) settings.findViewById(R.id.select_mode_seek_bar)).setProgress(3);
        settings.findViewById(R.id.positive_btn).performClick();
        idle();
        assertEquals("数字+小写字母", text(R.id.free_mode_mode_tv));
        assertEquals("7", text(R.id.free_mode_amount_tv));
        // Changing the length rebuilds the fields, now seven of them, and drops the old answer.
        assertEquals("123456", fieldTexts());
        assertEquals("还没生成随机符号!", accept(""));
        assertTrue(generate().matches("[0-9a-z]{7}"));

        // With no kind ticked the dialog refuses and the game stays as it was.
        shadowOf(activity).clickMenuItem(R.id.free_mode_menu_setting);
        ((CheckBox) settings.findViewById(R.id.type_number)).setChecked(false);
        ((CheckBox) settings.findViewById(R.id.type_lower_letter)).setChecked(false);
        settings.findViewById(R.id.positive_btn).performClick();
        assertEquals("请至少选择一种符号", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isShowing());
        assertEquals("数字+小写字母", text(R.id.free_mode_mode_tv));
    }

    @Test
    public void aboutShowsTheRules() {
        shadowOf(activity).clickMenuItem(R.id.free_mode_menu_about);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.free_mode_about), message.getText().toString());
    }

    @Test
    public void testButtonWritesOnlyWithStoragePermissions() {
        activity.findViewById(R.id.free_mode_test_btn).performClick();
        // The test button asks for both storage permissions with request code 1001 when they are
        // not held.
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        // One denial is enough to refuse writing: a toast appears and the board stays empty.
        activity.onRequestPermissionsResult(1001, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("获取权限失败，无法写入记录", ShadowToast.getTextOfLatestToast());
        assertEquals("", freeBoard());
        activity.onRequestPermissionsResult(1001, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // With both permissions granted, one test row is written to the free board.
        assertEquals("1**0 ", freeBoard());

        // Once the permissions are held, the button writes at once without asking, adding a second
        // row.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.findViewById(R.id.free_mode_test_btn).performClick();
        assertEquals("1**0 2**0 ", freeBoard());
    }
}
