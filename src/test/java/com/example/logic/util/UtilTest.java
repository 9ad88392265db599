/*
 * Tests three utilities under JUnit with Robolectric: CompareUtil scoring a guess against an
 * answer as "xAyB" text, RandomSignUtil drawing distinct signs from a chosen range, and JsonUtil
 * converting objects to JSON and back. Each test builds its own inputs, and no state is shared
 * between tests.
 */
package com.example.logic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.logic.bean.GuessResult;
import com.example.logic.classicMode.Record;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private static String compare(String guess, String answer) {
        // split("") turns each string into one-character elements, and the lists are wrapped in
        // ArrayList so that CompareUtil receives modifiable lists.
        return CompareUtil.compare(new ArrayList<>(Arrays.asList(guess.split(""))),
                new ArrayList<>(Arrays.asList(answer.split("")))).toString();
    }

    @Test
    public void compareCountsExactAndMisplacedSigns() {
        // Position 0 matches, and 2 and 3 are swapped, which gives 1A2B.
        assertEquals("1A2B", compare("123", "132"));
        assertEquals("0A0B", compare("abc", "xyz"));
        // A repeated guess sign counts once per equal answer sign.
        assertEquals("1A1B", compare("11", "1x"));
        // A guess and an answer of different lengths score 0A0B, even though their first three
        // signs line up.
        assertEquals("0A0B", compare("1234", "123"));
    }

    @Test
    public void randomSignsComeFromTheChosenRangeWithoutRepeats() {
        // Range types are added together to combine them, so digits plus upper-case letters give
        // 36 signs, with the digits listed first.
        RandomSignUtil util = RandomSignUtil.getInstance(RandomSignUtil.RANGE_TYPE_UPPERLETTERS + RandomSignUtil.RANGE_TYPE_NUMBERS);
        assertEquals(36, util.getRandomSize());
        assertEquals("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ", util.getSignRangeString());
        ArrayList<String> all = util.getRandomSigns(36);
        assertEquals(36, new HashSet<>(all).size());
        // Asking for more signs than the range holds gives an empty list rather than repeated
        // signs.
        assertTrue(util.getRandomSigns(37).isEmpty());
        // getInstance() with no argument uses digits only.
        assertEquals("0123456789", RandomSignUtil.getInstance().getSignRangeString());
    }

    @Test
    public void jsonRoundTripKeepsPlainFields() throws Exception {
        Record record = new Record("A", 3);
        JSONObject json = JsonUtil.toJsonObject(record);
        assertEquals("A", json.getString("player"));
        assertTrue(!json.has("type"));
        Record back = JsonUtil.converObject(json.toString(), Record.class);
        assertEquals("A", back.getPlayer());
        assertEquals(3, back.getGrade());
        // A GuessResult survives the round trip and still prints as 2A1B.
        assertEquals("2A1B", JsonUtil.converObject(JsonUtil.toJsonObject(new GuessResult(2, 1)).toString(), GuessResult.class).toString());
    }
}
