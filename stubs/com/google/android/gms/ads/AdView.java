/*
 * Stand-in for Google Mobile Ads, which is not rebuilt here: it lets the app's code run, and no
 * ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * No ad loads and the listener is never called, unlike the real AdView.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
