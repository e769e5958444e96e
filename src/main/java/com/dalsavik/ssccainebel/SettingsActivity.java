/*
 * Activity subclass declaring no members; all lifecycle handling comes from Activity.
 */
package com.dalsavik.ssccainebel;

import android.app.Activity;

public class SettingsActivity extends Activity {
}
