package com.jalretor.islamicdua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jalretor.islamicdua.R;

/**
 * ===============================================================
 * ViewBinding Class for activity_kalam.xml
 * ===============================================================
 *
 * Generated when ViewBinding is enabled.
 * Provides safe access to views (no need for findViewById()).
 * Each view's ID corresponds to the same name in XML.
 */
public final class ActivityKalamBinding implements ViewBinding {

    /** Root view of this layout (ConstraintLayout) */
    private final ConstraintLayout rootView;

    // ------------------- View Declarations -------------------

    /** Included banner ad layout (AdMob adaptive banner) */
    public final BannerAdmobAdaptiveBinding bannerAdFrameMain;

    /** Layout containing Save and Share buttons */
    public final ConstraintLayout layoutBtn;

    /** Save Image button */
    public final Button saveImage;

    /** Share Image button */
    public final Button shareImage;

    /** Image pager */
    public final ViewPager viewPager;

    // ------------------- Constructor -------------------

    /**
     * Private constructor.
     * Only called from bind().
     */
    private ActivityKalamBinding(ConstraintLayout rootView,
                                 BannerAdmobAdaptiveBinding bannerAdFrameMain,
                                 ConstraintLayout layoutBtn,
                                 Button saveImage,
                                 Button shareImage,
                                 ViewPager viewPager) {
        this.rootView = rootView;
        this.bannerAdFrameMain = bannerAdFrameMain;
        this.layoutBtn = layoutBtn;
        this.saveImage = saveImage;
        this.shareImage = shareImage;
        this.viewPager = viewPager;
    }

    /** Get root view (needed when using setContentView(binding.getRoot())) */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // ------------------- Inflation Methods -------------------

    /** Inflates the binding object from layout inflater */
    public static ActivityKalamBinding inflate(LayoutInflater inflater) {
        // Shorthand for inflating with no parent: no layout params come from a parent, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    /** Inflates the binding object with optional parent attach */
    public static ActivityKalamBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent,
                                               boolean attachToParent) {
        // Inflate the XML layout (activity_kalam.xml)
        View root = inflater.inflate(R.layout.activity_kalam, parent, false);

        // Add inflated view to parent if required
        if (attachToParent) {
            // Inflation used attach false, so the returned view is the layout root, not parent.
            // This is the only attach step, and a null parent throws NullPointerException here.
            parent.addView(root);
        }

        // Bind root to this binding object
        return bind(root);
    }

    /** Binds XML views to variables (called internally by inflate) */
    public static ActivityKalamBinding bind(View rootView) {
        // ID of the view currently looked up; reported if it is missing
        int id;

        // 1️⃣ Bind banner ad layout
        id = R.id.bannerAdFrameMain;
        // Lookups run in a fixed order (banner, layoutBtn, saveImage, shareImage, viewPager) and
        // stop at the first null. id is reassigned before each one, so the exception below names
        // exactly the first missing view.
        View bannerAdFrameMain = ViewBindings.findChildViewById(rootView, id);
        if (bannerAdFrameMain != null) {
            // The included banner gets its own binding as soon as it is found, before the
            // remaining four views are looked up.
            BannerAdmobAdaptiveBinding bannerAdFrameMainBinding =
                    BannerAdmobAdaptiveBinding.bind(bannerAdFrameMain);

            // 2️⃣ Bind layoutBtn
            id = R.id.layoutBtn;
            ConstraintLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutBtn != null) {

                // 3️⃣ Bind saveImage
                id = R.id.saveImage;
                Button saveImage = ViewBindings.findChildViewById(rootView, id);
                if (saveImage != null) {

                    // 4️⃣ Bind shareImage
                    id = R.id.shareImage;
                    Button shareImage = ViewBindings.findChildViewById(rootView, id);
                    if (shareImage != null) {

                        // 5️⃣ Bind viewPager
                        id = R.id.viewPager;
                        ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                        // Only when all five lookups succeed is a binding built. The cast below
                        // then requires rootView to be a ConstraintLayout.
                        if (viewPager != null) {

                            // ✅ Return a new binding object with all views
                            return new ActivityKalamBinding(
                                    (ConstraintLayout) rootView,
                                    bannerAdFrameMainBinding,
                                    layoutBtn,
                                    saveImage,
                                    shareImage,
                                    viewPager
                            );
                        }
                    }
                }
            }
        }

        // ❌ Error handling if a view is missing
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the full package:type/entry form, e.g.
        // "com.jalretor.islamicdua:id/layoutBtn" when layoutBtn is the first view missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
