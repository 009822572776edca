package com.jalretor.islamicdua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretor.islamicdua.R;

/**
 * ViewBinding class for activity_main.xml.
 * <p>
 * This class provides a type-safe reference to all views in the layout file,
 * eliminating the need for findViewById() calls.
 * <p>
 * It also makes null checking and view access easier and reduces boilerplate code.
 */
public final class ActivityMainBinding implements ViewBinding {

    /**
     * The root view of this layout — the top-level ConstraintLayout.
     * Always returned by getRoot().
     */
    private final ConstraintLayout rootView;

    // ------------------- Layout Includes -------------------

    /**
     * Included banner ad layout (AdMob adaptive banner).
     * This is a separate reusable ViewBinding (BannerAdmobAdaptiveBinding).
     */
    public final BannerAdmobAdaptiveBinding bannerAdFrameMain;

    // ------------------- UI Views -------------------

    /** Button for Daroud e Sharif section */
    public final AppCompatImageView darodSahrifButton;

    /** Button for Dua section */
    public final AppCompatImageView duyeButton;

    /** Button for Iman Mufasil section */
    public final AppCompatImageView imanMufasilButton;

    /** Button for Iman Mujamil section */
    public final AppCompatImageView imanMujamilButton;

    /** Button for Kalma section */
    public final AppCompatImageView kalmaButton;

    /** Scrollable content view */
    public final NestedScrollView nestedScrollView;

    /** Share app icon */
    public final ImageView shareAppIcon;

    /** Text label */
    public final TextView textView;

    /** Top title bar layout */
    public final ConstraintLayout titleTopLayout;

    /**
     * Constructor invoked via bind().
     * Stores all view references as final.
     */
    private ActivityMainBinding(ConstraintLayout rootView,
                                BannerAdmobAdaptiveBinding bannerAdFrameMain,
                                AppCompatImageView darodSahrifButton,
                                AppCompatImageView duyeButton,
                                AppCompatImageView imanMufasilButton,
                                AppCompatImageView imanMujamilButton,
                                AppCompatImageView kalmaButton,
                                NestedScrollView nestedScrollView,
                                ImageView shareAppIcon,
                                TextView textView,
                                ConstraintLayout titleTopLayout) {
        this.rootView = rootView;
        this.bannerAdFrameMain = bannerAdFrameMain;
        this.darodSahrifButton = darodSahrifButton;
        this.duyeButton = duyeButton;
        this.imanMufasilButton = imanMufasilButton;
        this.imanMujamilButton = imanMujamilButton;
        this.kalmaButton = kalmaButton;
        this.nestedScrollView = nestedScrollView;
        this.shareAppIcon = shareAppIcon;
        this.textView = textView;
        this.titleTopLayout = titleTopLayout;
    }

    /**
     * Returns the root view for this layout.
     * Used with setContentView(binding.getRoot()) in activities.
     */
    @Override
    public ConstraintLayout getRoot() {
        // The same instance stored at bind time is returned on every call.
        return rootView;
    }

    // ------------------- Inflation Methods -------------------

    /**
     * Inflates the layout (activity_main.xml) without attaching to any parent.
     * Typically used inside Activities.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes have no parent to build layout params
        // against until the view is attached later.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it to a parent ViewGroup.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent,
                                              boolean attachToParent) {
        // Attach is always false here so inflate returns the layout root itself. With true it
        // would return parent, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the inflated root view to this binding class.
     * Bind all child views defined in XML with their IDs.
     */
    public static ActivityMainBinding bind(View rootView) {
        // ID of the view currently looked up; reported if it is missing
        int id;

        // 1️⃣ Bind included banner ad layout
        id = R.id.bannerAdFrameMain;
        // Lookups stop at the first null. id is reassigned just before each one, so the exception
        // names exactly that first missing view in this order.
        View bannerAdFrameMain = ViewBindings.findChildViewById(rootView, id);
        if (bannerAdFrameMain != null) {
            // The include's nested binding is created right away, before any of the other nine
            // views are looked up.
            BannerAdmobAdaptiveBinding bannerAdFrameMainBinding =
                    BannerAdmobAdaptiveBinding.bind(bannerAdFrameMain);

            // 2️⃣ Bind darodSahrifButton
            id = R.id.darodSahrifButton;
            // The target type is inferred from the assignment. A view that has this id but is not
            // an AppCompatImageView fails here with ClassCastException rather than being reported
            // as missing.
            AppCompatImageView darodSahrifButton = ViewBindings.findChildViewById(rootView, id);
            if (darodSahrifButton != null) {

                // 3️⃣ Bind duyeButton
                id = R.id.duyeButton;
                AppCompatImageView duyeButton = ViewBindings.findChildViewById(rootView, id);
                if (duyeButton != null) {

                    // 4️⃣ Bind imanMufasilButton
                    id = R.id.imanMufasilButton;
                    AppCompatImageView imanMufasilButton = ViewBindings.findChildViewById(rootView, id);
                    if (imanMufasilButton != null) {

                        // 5️⃣ Bind imanMujamilButton
                        id = R.id.imanMujamilButton;
                        AppCompatImageView imanMujamilButton = ViewBindings.findChildViewById(rootView, id);
                        if (imanMujamilButton != null) {

                            // 6️⃣ Bind kalmaButton
                            id = R.id.kalmaButton;
                            AppCompatImageView kalmaButton = ViewBindings.findChildViewById(rootView, id);
                            if (kalmaButton != null) {

                                // 7️⃣ Bind nestedScrollView
                                id = R.id.nestedScrollView;
                                NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
                                if (nestedScrollView != null) {

                                    // 8️⃣ Bind shareAppIcon
                                    id = R.id.shareAppIcon;
                                    ImageView shareAppIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (shareAppIcon != null) {

                                        // 9️⃣ Bind textView
                                        id = R.id.textView;
                                        // Views are matched by id alone. Any descendant with this
                                        // id satisfies the lookup, and with duplicate ids the
                                        // first match found is used.
                                        TextView textView = ViewBindings.findChildViewById(rootView, id);
                                        if (textView != null) {

                                            // 🔟 Bind titleTopLayout
                                            id = R.id.titleTopLayout;
                                            ConstraintLayout titleTopLayout =
                                                    ViewBindings.findChildViewById(rootView, id);
                                            // Reaching this check means the other nine lookups
                                            // found a view. The cast below needs rootView to be a
                                            // ConstraintLayout.
                                            if (titleTopLayout != null) {

                                                // ✅ Return new binding instance with all references
                                                return new ActivityMainBinding(
                                                        (ConstraintLayout) rootView,
                                                        bannerAdFrameMainBinding,
                                                        darodSahrifButton,
                                                        duyeButton,
                                                        imanMufasilButton,
                                                        imanMujamilButton,
                                                        kalmaButton,
                                                        nestedScrollView,
                                                        shareAppIcon,
                                                        textView,
                                                        titleTopLayout
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // ❌ Handle missing ID
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, e.g. "com.jalretor.islamicdua:id/textView" when
        // textView is the first view missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
