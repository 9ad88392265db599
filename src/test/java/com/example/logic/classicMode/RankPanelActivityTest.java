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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RankPanelActivityTest {

    private static int rows(RankPanelActivity activity) {
        ListView list = activity.findViewById(R.id.rank_list);
        return list.getAdapter() == null ? 0 : list.getCount();
    }

    @Test
    public void boardsWithoutDataAreEmpty() {
        assertEquals(0, rows(Robolectric.setupActivity(RankPanelActivity.class)));
        Intent free = new Intent(RuntimeEnvironment.getApplication(), RankPanelActivity.class)
                .putExtra(RankPanelActivity.TYPE_EXTRA, RankPanelActivity.TYPE_FREE_RANK);
        assertEquals(0, rows(Robolectric.buildActivity(RankPanelActivity.class, free).setup().get()));
    }

    @Test
    public void longPressOnARowToastsItsPosition() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput("record", Context.MODE_PRIVATE))) {
            out.writeObject(new ArrayList<>(Arrays.asList(new Record("A", 1), new Record("B", 2))));
        }
        RankPanelActivity activity = Robolectric.setupActivity(RankPanelActivity.class);
        ListView list = activity.findViewById(R.id.rank_list);
        list.getChildAt(1).performLongClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals("1", ShadowToast.getTextOfLatestToast());
    }
}
