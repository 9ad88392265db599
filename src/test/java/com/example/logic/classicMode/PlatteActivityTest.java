/*
 * Robolectric tests of PlatteActivity, where each colour channel has a linked number field and
 * seek bar. Moving a bar rewrites the typed number and the hex label, typing a number moves the
 * bar, and leaving through home returns the combined colour to the caller.
 */
package com.example.logic.classicMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.logic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatteActivityTest {

    private static String text(PlatteActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int progress(PlatteActivity activity, int id) {
        return ((SeekBar) activity.findViewById(id)).getProgress();
    }

    @Test
    public void slidersAndTypedNumbersSetTheColourAndHomeReturnsIt() {
        PlatteActivity activity = Robolectric.setupActivity(PlatteActivity.class);
        ((SeekBar) activity.findViewById(R.id.red)).setProgress(200);
        assertEquals("200", text(activity, R.id.textview_01));
        // The hex label is always two lowercase digits: 200 gives c8, 10 gives 0a with a leading
        // zero, and 255 gives ff.
        assertEquals("c8", text(activity, R.id.redtv));

        ((TextView) activity.findViewById(R.id.textview_02)).setText("10");
        assertEquals(10, progress(activity, R.id.green));
        assertEquals("0a", text(activity, R.id.greentv));
        ((TextView) activity.findViewById(R.id.textview_03)).setText("255");
        assertEquals("ff", text(activity, R.id.bluetv));
        assertEquals(Color.rgb(200, 10, 255),
                ((ColorDrawable) activity.findViewById(R.id.test).getBackground()).getColor());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        // Home finishes with result code 785 and puts the colour in the int extra color.
        assertEquals(785, shadowOf(activity).getResultCode());
        assertEquals(Color.rgb(200, 10, 255), shadowOf(activity).getResultIntent().getIntExtra("color", 0));
    }

    @Test
    public void typedValuesAbove255Clamp() {
        PlatteActivity activity = Robolectric.setupActivity(PlatteActivity.class);
        // Pairs each number field with its seek bar; typing 300 into any of them must be rewritten
        // to 255 and move the bar to 255.
        int[][] fields = {{R.id.textview_01, R.id.red}, {R.id.textview_02, R.id.green}, {R.id.textview_03, R.id.blue}};
        for (int[] field : fields) {
            ((TextView) activity.findViewById(field[0])).setText("300");
            assertEquals("255", text(activity, field[0]));
            assertEquals(255, progress(activity, field[1]));
        }
    }
}
