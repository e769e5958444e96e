/*
 * Empty Activity subclass: it inherits every lifecycle method without overriding any.
 */
package com.dalsavik.ssccainebel;

import android.app.Activity;

public class SuggestionsActivity extends Activity {
}
