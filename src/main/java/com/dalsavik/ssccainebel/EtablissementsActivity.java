/*
 * Screen that the home screen's drawer opens for etablissements; it has no code beyond the
 * platform Activity.
 */
package com.dalsavik.ssccainebel;

import android.app.Activity;

public class EtablissementsActivity extends Activity {
}
