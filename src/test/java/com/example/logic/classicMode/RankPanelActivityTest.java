/*
 * Robolectric tests of the ranking screen. board opens RankPanelActivity, for the classic board
 * when type is null or for another board through TYPE_EXTRA, and flattens its rows; for example,
 * rank 1, name B, grade 1 becomes "1B1 ". The classic and free-mode tests use board to check saved
 * records.
 */
package com.example.logic.classicMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.example.logic.R;

import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RankPanelActivityTest {

    /** Opens the board of the given type (null: no extra) and returns its rows as "rank name grade ". */
    public static String board(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankPanelActivity.class);
        if (type != null) {
            intent.putExtra(RankPanelActivity.TYPE_EXTRA, type);
        }
        ListView list = Robolectric.buildActivity(RankPanelActivity.class, intent).setup().get()
                .findViewById(R.id.rank_list);
        StringBuilder rows = new StringBuilder();
        // The list may have no adapter when nothing is saved; the loop then ends at once and board
        // returns "".
        for (int i = 0; list.getAdapter() != null && i < list.getCount(); i++) {
            Map<?, ?> row = (Map<?, ?>) list.getItemAtPosition(i);
            rows.append(row.get("rank")).append(row.get("name")).append(row.get("grade")).append(' ');
        }
        return rows.toString();
    }

    @Test
    public void boardsWithoutDataAreEmpty() {
        assertEquals("", board(null));
        assertEquals("", board(RankPanelActivity.TYPE_FREE_RANK));
    }

    @Test
    public void longPressOnARowToastsItsPosition() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Writes two records as a serialized ArrayList into the private file record, which the
        // classic board reads here.
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput("record", Context.MODE_PRIVATE))) {
            out.writeObject(new ArrayList<>(Arrays.asList(new Record("A", 1), new Record("B", 2))));
        }
        RankPanelActivity activity = Robolectric.setupActivity(RankPanelActivity.class);
        ListView list = activity.findViewById(R.id.rank_list);
        // Long-pressing the second row and choosing the first dialog item toasts that row's
        // position, 1.
        list.getChildAt(1).performLongClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals("1", ShadowToast.getTextOfLatestToast());
    }
}
