/*
 * Binds the main layout, whose FrameLayout root holds a game container plus score and combo text
 * views, and exposes those three views as final fields. inflate produces the tree and bind checks
 * each id, throwing on the first one absent, so every field is non-null once construction
 * succeeds.
 */
package com.sytania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytania.R;

public final class ActivityMainBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView comboText;
    public final FrameLayout gameContainer;
    public final TextView scoreText;

    private ActivityMainBinding(FrameLayout rootView, TextView comboText,
                                FrameLayout gameContainer, TextView scoreText) {
        this.rootView = rootView;
        this.comboText = comboText;
        this.gameContainer = gameContainer;
        this.scoreText = scoreText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and attaching afterwards keeps bind working on the inflated root itself,
        // while a given parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind also accepts a tree inflated elsewhere. The thrown exception's message carries the full
     * resource name of the missing id, such as com.sytania:id/gameContainer.
     */
    public static ActivityMainBinding bind(View rootView) {
        int id = R.id.comboText;
        TextView comboText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (comboText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.gameContainer;
        FrameLayout gameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (gameContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.scoreText;
        TextView scoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (scoreText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // rootView is cast to FrameLayout here, so binding a tree with another root type throws
        // ClassCastException.
        return new ActivityMainBinding((FrameLayout) rootView, comboText, gameContainer, scoreText);
    }
}
