/*
 * Screen that the home screen's btnAgenda button starts; it has no code beyond the platform
 * Activity.
 */
package com.dalsavik.ssccainebel;

import android.app.Activity;

public class AgendaCycleActivity extends Activity {
}
