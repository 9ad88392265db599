/*
 * Robolectric tests of the classic four-digit game in MainActivity. The helpers drive it like a
 * player: newNumber reads the secret from the log, enter taps digit buttons, guess taps accept and
 * returns the newest dialog's message, and win plays a game through to the name dialog. The tests
 * then check slot filling, nAnB scoring, the history list, the saved ranking, the menus and the
 * colour picking that goes through PlatteActivity.
 */
package com.example.logic.classicMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.logic.R;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Button ids indexed by digit value, so enter maps '7' to DIGITS[7], the b7 button; any
     * non-digit character would index out of range.
     */
    private static final int[] DIGITS = {R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4,
            R.id.b5, R.id.b6, R.id.b7, R.id.b8, R.id.b9};
    private static final int[] SLOTS = {R.id.num1, R.id.num2, R.id.num3, R.id.num4};
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /** Presses newnum and returns the answer it logs under "answer". */
    private String newNumber() {
        // The log is cleared first so that the last "answer" entry is the one this press wrote.
        ShadowLog.clear();
        activity.findViewById(R.id.newnum).performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("answer");
        return logs.get(logs.size() - 1).msg;
    }

    private void enter(String digits) {
        for (char c : digits.toCharArray()) {
            activity.findViewById(DIGITS[c - '0']).performClick();
        }
    }

    private String guess(String digits) {
        enter(digits);
        activity.findViewById(R.id.accept).performClick();
        return message();
    }

    private static String message() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    private String slots() {
        StringBuilder text = new StringBuilder();
        for (int id : SLOTS) {
            text.append(((TextView) activity.findViewById(id)).getText());
        }
        return text.toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the tasks posted to the main looper, so that whatever the dialog button triggers,
        // such as the next dialog, has happened before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newNumberDrawsDistinctDigitsAndResetsTheGame() {
        String answer = newNumber();
        guess(new StringBuilder(answer).reverse().toString());
        enter("12");

        String next = newNumber();
        // The answer has four distinct digits and never starts with 0.
        assertTrue(next.matches("[1-9]\\d{3}"));
        assertEquals(4, next.chars().distinct().count());
        // Four empty slots read together as eight dashes.
        assertEquals("--------", slots());
        assertEquals("0", text(R.id.score));
        assertEquals(0, ((ListView) activity.findViewById(R.id.history_list)).getCount());
        assertEquals("随机4位数已生成！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void digitsFillTheLowestEmptySlot() {
        enter("12");
        // Worked case: 1 and 2 fill num1 and num2, and tapping num1 empties it. Then 3 goes back
        // into num1, 4 and 5 go into num3 and num4, and 6 finds no empty slot, giving 3245.
        activity.findViewById(R.id.num1).performClick();
        enter("3456");
        assertEquals("3245", slots());
        activity.findViewById(R.id.back).performClick();
        assertEquals("--------", slots());
    }

    @Test
    public void acceptChecksTheGuessThenScoresIt() {
        activity.findViewById(R.id.accept).performClick();
        assertEquals("你输入的数字不够!", message());
        assertEquals("还没生成随机数!", guess("1234"));
        // The tests press back after a guess so the next digits start from empty slots.
        activity.findViewById(R.id.back).performClick();

        String answer = newNumber();
        // Picks a digit absent from the answer by turning the answer's digits into a character
        // class removed from 0123456789. For example, answer 4817 leaves 023569, and its first
        // digit, 0, is taken.
        String missing = "0123456789".replaceAll("[" + answer + "]", "").substring(0, 1);
        // Swaps the last two digits, e.g. 4817 becomes 4871: two digits in place and two
        // misplaced, so 2A2B.
        String swapped = answer.substring(0, 2) + answer.charAt(3) + answer.charAt(2);
        assertEquals("没猜对哦 : 2A2B", guess(swapped));
        activity.findViewById(R.id.back).performClick();
        // With 4817 the guess is 0481: 0 is absent, and 4, 8 and 1 are all in the answer but
        // shifted one place, so 0A3B.
        assertEquals("没猜对哦 : 0A3B", guess(missing + answer.substring(0, 3)));

        // The score counts both wrong guesses, and the history lists them oldest first.
        assertEquals("2", text(R.id.score));
        ListView history = activity.findViewById(R.id.history_list);
        assertEquals(2, history.getCount());
        assertEquals(swapped, ((Map<?, ?>) history.getItemAtPosition(0)).get("numbers"));
        assertEquals("0A3B", ((Map<?, ?>) history.getItemAtPosition(1)).get("hint"));
    }

    /** Wins after the given number of wrong guesses, names the player and picks the follow-up. */
    private String win(int wrong, String name, int choice) {
        String answer = newNumber();
        for (int i = 0; i < wrong; i++) {
            // Reversing four distinct digits moves every digit, so each of these guesses is wrong
            // (0A4B) and only adds to the count.
            guess(new StringBuilder(answer).reverse().toString());
            activity.findViewById(R.id.back).performClick();
        }
        enter(answer);
        activity.findViewById(R.id.accept).performClick();
        // The win dialog's custom view holds the message text at child 0 and the name field at
        // child 2. The first positive button saves the name; choice then answers the follow-up
        // dialog, positive to play again and negative to leave.
        LinearLayout view = (LinearLayout) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        ((EditText) view.getChildAt(2)).setText(name);
        click(DialogInterface.BUTTON_POSITIVE);
        click(choice);
        return ((TextView) view.getChildAt(0)).getText().toString();
    }

    @Test
    public void winningSavesTheRecordSortedByGrade() {
        assertEquals("你就很厉害哦！只用了2次就猜对了", win(1, "A", DialogInterface.BUTTON_POSITIVE));
        assertEquals("--------", slots());
        assertEquals("0", text(R.id.score));
        assertEquals("还没生成随机数!", guess("1234"));
        activity.findViewById(R.id.back).performClick();
        win(0, "B", DialogInterface.BUTTON_POSITIVE);
        win(1, "C", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        // B won in one guess, A and C in two. The board orders rows by grade, and here C comes
        // before A on the tie.
        assertEquals("1B1 2C2 3A2 ", RankPanelActivityTest.board(null));
    }

    @Test
    public void historyTapOpensTheHistoryScreen() {
        String answer = newNumber();
        String reversed = new StringBuilder(answer).reverse().toString();
        guess(reversed);
        ListView history = activity.findViewById(R.id.history_list);
        // Tapping a history row starts HistoryActivity; the test then builds that screen from the
        // very same intent to check that it shows the row.
        history.performItemClick(history.getChildAt(0), 0, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        HistoryActivity historyActivity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        ListView rows = historyActivity.findViewById(R.id.rank_list);
        LinearLayout row = (LinearLayout) rows.getChildAt(0);
        assertEquals(reversed, ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("0A4B", ((TextView) row.getChildAt(1)).getText().toString());
        shadowOf(historyActivity).clickMenuItem(android.R.id.home);
        assertTrue(historyActivity.isFinishing());
    }

    @Test
    public void optionsMenuShowsHelpRestylesAndOpensTheBoard() {
        shadowOf(activity).clickMenuItem(R.id.item_help);
        assertEquals(activity.getString(R.string.help_content), message());

        shadowOf(activity).clickMenuItem(R.id.item_style_1);
        assertLooks(R.drawable.style1, R.id.newnum);
        assertLooks(R.drawable.style, R.id.num4);
        shadowOf(activity).clickMenuItem(R.id.item_style_2);
        assertLooks(R.drawable.btn_stytle, R.id.b0);
        assertLooks(R.drawable.new_tvstyle, R.id.num1);

        shadowOf(activity).clickMenuItem(273);
        assertEquals(RankPanelActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void assertLooks(int drawable, int view) {
        assertEquals(colour(activity.getDrawable(drawable)), colour(activity.findViewById(view).getBackground()));
    }

    private static int colour(Drawable drawable) {
        // Compares colours through getCurrent, which for a state list picks the drawable of the
        // current state; the cast assumes the result is a GradientDrawable.
        return ((GradientDrawable) drawable.getCurrent()).getColor().getDefaultColor();
    }

    /** Long-press on the score, pick a colour item, set the colour in PlatteActivity and come back. */
    private void pickColour(int item, int red) {
        TextView score = activity.findViewById(R.id.score);
        score.performLongClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        org.robolectric.shadows.ShadowActivity.IntentForResult request =
                shadowOf(activity).getNextStartedActivityForResult();
        // The request code is 785 plus the item position: 785 for the text colour, 786 for the
        // background.
        assertEquals(785 + item, request.requestCode);
        PlatteActivity platte = Robolectric.buildActivity(PlatteActivity.class, request.intent).setup().get();
        ((SeekBar) platte.findViewById(R.id.red)).setProgress(red);
        // Back in PlatteActivity sets the result, which receiveResult then hands to MainActivity's
        // onActivityResult.
        platte.onBackPressed();
        shadowOf(activity).receiveResult(request.intent, shadowOf(platte).getResultCode(),
                shadowOf(platte).getResultIntent());
    }

    @Test
    public void scoreContextMenuPicksTextAndBackgroundColours() {
        TextView score = activity.findViewById(R.id.score);
        pickColour(0, 200);
        assertEquals(android.graphics.Color.rgb(200, 0, 0), score.getCurrentTextColor());
        pickColour(1, 100);
        assertEquals(android.graphics.Color.rgb(100, 0, 0), ((ColorDrawable) score.getBackground()).getColor());
    }
}
