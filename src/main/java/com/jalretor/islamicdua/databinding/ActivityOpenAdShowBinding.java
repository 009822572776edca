package com.jalretor.islamicdua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretor.islamicdua.R;

/**
 * ViewBinding class for activity_open_ad_show.xml.
 * <p>
 * This class provides safe and type-checked references to all views defined
 * inside the 'activity_open_ad_show.xml' layout file.
 * <p>
 * Benefit:
 * - Avoids repetitive findViewById() calls.
 * - Reduces runtime crashes due to null view references.
 * - Ensures that View IDs are checked at compile-time.
 */
public final class ActivityOpenAdShowBinding implements ViewBinding {

    /**
     * The root view of the layout — in this case, a ConstraintLayout.
     * Always returned by getRoot() method.
     */
    private final ConstraintLayout rootView;

    // ------------------- Declared View References -------------------

    /**
     * Layout shown while ad is loading.
     */
    public final ConstraintLayout loadingAdLayoutShowParent;

    /**
     * Loading text label.
     */
    public final TextView loadingTxt;

    /**
     * Progress bar to indicate loading status.
     */
    public final ProgressBar progressBar;

    /**
     * Private constructor — called only by bind().
     * All view references are stored as final.
     */
    private ActivityOpenAdShowBinding(ConstraintLayout rootView,
                                      ConstraintLayout loadingAdLayoutShowParent,
                                      TextView loadingTxt,
                                      ProgressBar progressBar) {
        this.rootView = rootView;
        this.loadingAdLayoutShowParent = loadingAdLayoutShowParent;
        this.loadingTxt = loadingTxt;
        this.progressBar = progressBar;
    }

    /**
     * Returns the root layout view.
     * (Useful when an activity uses setContentView(binding.getRoot())).
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same instance on every call.
        return rootView;
    }

    /**
     * Inflates the layout XML file and returns a new binding object.
     *
     * @param inflater Used to inflate the layout (from LayoutInflater.from(context)).
     */
    public static ActivityOpenAdShowBinding inflate(LayoutInflater inflater) {
        // Nothing is attached, and the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it to a parent view group.
     *
     * @param inflater     LayoutInflater instance.
     * @param parent       Parent ViewGroup where this layout will be attached.
     * @param attachToRoot true if inflated view should be added to the parent.
     */
    public static ActivityOpenAdShowBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent,
                                                    boolean attachToRoot) {
        // Inflate the XML layout (R.layout.activity_open_ad_show)
        View root = inflater.inflate(R.layout.activity_open_ad_show, parent, false);

        // If required, attach inflated view to the given parent ViewGroup
        if (attachToRoot) {
            // The inflater was told not to attach, so this is the only place the root joins
            // parent. A null parent here throws NullPointerException.
            parent.addView(root);
        }

        // Finally bind to the binding class for easy access
        return bind(root);
    }

    /**
     * Called internally by inflate() to link inflated root view to this binding class.
     *
     * @param rootView The top-level inflated View returned from layout XML.
     */
    public static ActivityOpenAdShowBinding bind(View rootView) {
        // ID of the view currently looked up; reported if it is missing
        int id;

        // 1️⃣ Bind loadingAdLayoutShowParent (ConstraintLayout)
        id = R.id.loadingAdLayoutShowParent;
        // Lookup order is loadingAdLayoutShowParent, loadingTxt, progressBar. The first one not
        // found stops the chain, and its id, still held in id, is the one reported.
        ConstraintLayout loadingAdLayoutShowParent = ViewBindings.findChildViewById(rootView, id);
        if (loadingAdLayoutShowParent != null) {

            // 2️⃣ Bind loadingTxt (TextView)
            id = R.id.loadingTxt;
            TextView loadingTxt = ViewBindings.findChildViewById(rootView, id);
            if (loadingTxt != null) {

                // 3️⃣ Bind progressBar (ProgressBar)
                id = R.id.progressBar;
                // A view with this id that is not a ProgressBar fails with ClassCastException on
                // assignment instead of counting as missing.
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                // The cast of rootView below requires the layout root to be a ConstraintLayout.
                if (progressBar != null) {

                    // ✅ If all views found, return a new binding instance
                    return new ActivityOpenAdShowBinding(
                            (ConstraintLayout) rootView,
                            loadingAdLayoutShowParent,
                            loadingTxt,
                            progressBar
                    );
                }
            }
        }

        // ❌ If any view was not found, throw descriptive exception
        String missingId = rootView.getResources().getResourceName(id);
        // Example message: "Missing required view with ID: com.jalretor.islamicdua:id/loadingTxt"
        // when loadingTxt is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
