/*
 * Stand-in for an unnamed third-party SDK that the start screen calls once, at the end of
 * AppMainActivity.onCreate. The SDK itself cannot be had, so this keeps the call and does nothing.
 */
package c.hbt;

import android.app.Activity;

public class hiq {
    public static void oykay(Activity activity) {}
}
