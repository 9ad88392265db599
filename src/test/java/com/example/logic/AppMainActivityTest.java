/*
 * Robolectric tests of the app's first screen. start launches whatever the manifest marks as
 * launcher, draws its window into a PNG and gathers every visible text with collectTexts. The
 * other tests build AppMainActivity directly and check which screen each button or drawer item
 * starts and what the about dialog says.
 */
package com.example.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.logic.base.BaseApplication;
import com.example.logic.classicMode.MainActivity;
import com.example.logic.freeMode.FreeModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppMainActivityTest {

    /**
     * The start: launches what the manifest names as launcher, saves the screen to
     * target/start-screen.png and prints its texts.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        // Asks the package manager for the launcher intent, so the test follows the manifest
        // rather than naming an activity; the intent's component class is then loaded by name.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, which setup() has already laid out; a zero width
        // or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Start screen (target/start-screen.png): " + texts);
        // Both mode labels must be among the visible texts.
        assertTrue(texts.contains("经典模式") && texts.contains("自由模式"));
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children, so texts under a
        // hidden container are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing; texts are collected depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void buttonsAndDrawerItemsOpenTheModes() {
        AppMainActivity activity = Robolectric.setupActivity(AppMainActivity.class);
        NavigationView navigation = activity.findViewById(R.id.app_main_navigation_view);

        // Each click is checked straight away, because getNextStartedActivity takes the oldest
        // queued intent off the queue; two clicks before one check would compare the wrong intent.
        activity.findViewById(R.id.main_classic_mode).performClick();
        assertStarted(activity, MainActivity.class);
        activity.findViewById(R.id.main_free_mode).performClick();
        assertStarted(activity, FreeModeActivity.class);
        navigation.getMenu().performIdentifierAction(R.id.menu_classical, 0);
        assertStarted(activity, MainActivity.class);
        navigation.getMenu().performIdentifierAction(R.id.menu_free, 0);
        assertStarted(activity, FreeModeActivity.class);
    }

    private static void assertStarted(Activity activity, Class<?> expected) {
        assertEquals(expected.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutItemShowsVersion() {
        AppMainActivity activity = Robolectric.setupActivity(AppMainActivity.class);
        // Clicking the about item shows a dialog whose message must end with the version line.
        shadowOf(activity).clickMenuItem(R.id.item_about);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().endsWith("当前版本：2.1"));
    }
}
