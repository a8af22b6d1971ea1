/*
 * A plain stand-in for the Audience Network SDK, an ad service that is not rebuilt here: a banner that takes
 * its ad size's height and shows no ad. It is invalid until it is loaded and again once it is destroyed.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final AdSize adSize;
    private boolean loaded;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdInvalidated() {
        return !loaded;
    }

    public void destroy() {
        loaded = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), Math.round(adSize.height * density));
    }
}
