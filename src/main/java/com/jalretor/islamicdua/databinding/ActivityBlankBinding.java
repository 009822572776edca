package com.jalretor.islamicdua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalretor.islamicdua.R;

import java.util.Objects;

/**
 * ViewBinding class for activity_blank.xml.
 * <p>
 * This class provides safe and type-checked access to all views defined in the layout.
 * It avoids using findViewById() and reduces the chance of runtime errors.
 * <p>
 * This binding class simply holds the root ConstraintLayout reference.
 */
public final class ActivityBlankBinding implements ViewBinding {

    /**
     * Root view of the inflated layout.
     */
    private final ConstraintLayout rootView;

    /**
     * Private constructor — only inflate() and bind() create instances.
     */
    private ActivityBlankBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the root view of this layout.
     * <p>
     * This is the top-most ConstraintLayout in activity_blank.xml.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout from XML resources.
     */
    public static ActivityBlankBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params built from one and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it to a ViewGroup.
     */
    public static ActivityBlankBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent,
                                               boolean attachToParent) {
        // False is passed even when attaching, so inflate returns the layout's own root rather
        // than parent, while parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_blank, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds to an existing root view.
     * Throws NullPointerException if rootView is null.
     */
    public static ActivityBlankBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a ConstraintLayout fails this cast with ClassCastException.
        return new ActivityBlankBinding((ConstraintLayout) rootView);
    }
}
