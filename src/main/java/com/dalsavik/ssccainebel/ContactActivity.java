/*
 * Screen that the home screen's contact and btnContact ids start; it has no code beyond the
 * platform Activity.
 */
package com.dalsavik.ssccainebel;

import android.app.Activity;

public class ContactActivity extends Activity {
}
