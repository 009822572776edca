package com.jalretor.islamicdua.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretor.islamicdua.R;

/**
 * ViewBinding class for banner_admob_adaptive.xml, the banner card included in the home and
 * section layouts.
 */
public final class BannerAdmobAdaptiveBinding implements ViewBinding {

    /** Root view of this layout (CardView) */
    private final CardView rootView;

    /** Frame that BannerAdaptiveAdmob puts the AdView in */
    public final FrameLayout adViewContainer;

    private BannerAdmobAdaptiveBinding(CardView rootView, FrameLayout adViewContainer) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /** Binds to the included card, which carries the include's id. */
    public static BannerAdmobAdaptiveBinding bind(View rootView) {
        int id = R.id.ad_view_container;
        FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
        if (adViewContainer != null) {
            return new BannerAdmobAdaptiveBinding((CardView) rootView, adViewContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
