// Stand-in for the AutoLayout library (com.zhy:autolayout), which the registry does not serve.
package com.zhy.autolayout;

import android.app.Activity;

/**
 * An Activity. The library's version scales layouts to the design size; callers here use only
 * Activity methods, so this one adds nothing.
 */
public class AutoLayoutActivity extends Activity {
}
