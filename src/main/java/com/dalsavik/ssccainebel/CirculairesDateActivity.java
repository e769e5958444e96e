/*
 * Screen that the home screen's drawer opens for circulaires; it has no code beyond the platform
 * Activity.
 */
package com.dalsavik.ssccainebel;

import android.app.Activity;

public class CirculairesDateActivity extends Activity {
}
