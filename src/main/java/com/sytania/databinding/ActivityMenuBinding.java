/*
 * Binds the menu layout and exposes its play and settings buttons and the ranking text view as
 * final fields. Either inflate overload creates the tree from the layout resource and passes it to
 * bind. bind looks up each id, throws on the first one missing, and only then builds the binding
 * around the LinearLayout root.
 */
package com.sytania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytania.R;

public final class ActivityMenuBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button playButton;
    public final TextView rankingText;
    public final Button settingsButton;

    private ActivityMenuBinding(LinearLayout rootView, Button playButton,
                                TextView rankingText, Button settingsButton) {
        this.rootView = rootView;
        this.playButton = playButton;
        this.rankingText = rankingText;
        this.settingsButton = settingsButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root detached and without parent layout parameters, so the caller must place it.
     */
    public static ActivityMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_menu, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order playButton, rankingText, settingsButton. A wrong widget type fails
     * with ClassCastException at the cast rather than at the null check.
     */
    public static ActivityMenuBinding bind(View rootView) {
        int id = R.id.playButton;
        Button playButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (playButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.rankingText;
        TextView rankingText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (rankingText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.settingsButton;
        Button settingsButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (settingsButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root must be a LinearLayout for this cast to succeed, whatever the child lookups
        // found.
        return new ActivityMenuBinding((LinearLayout) rootView, playButton, rankingText, settingsButton);
    }
}
