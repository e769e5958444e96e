/*
 * Activity subclass with no overrides, so Activity's default behavior applies throughout.
 */
package com.dalsavik.ssccainebel;

import android.app.Activity;

public class NewsActivity extends Activity {
}
