/*
 * Stand-in for Google Mobile Ads' banner view (an ad service is not rebuilt): loading an ad shows a
 * plain grey placeholder of the banner's size, as tall as the ad (nothing before a load).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        if (adSize != null) {
            setMinimumHeight(Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density));
        }
        setBackgroundColor(Color.LTGRAY);
    }

    /** The placeholder holds no web content or timers; it only stops showing. */
    public void destroy() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getMinimumHeight(), heightMeasureSpec));
    }
}
