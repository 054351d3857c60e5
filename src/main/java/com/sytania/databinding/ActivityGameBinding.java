/*
 * Inflates or wraps the game screen layout and exposes its twelve named child views as final
 * fields, so callers can reach them without repeated lookups. Either inflate overload turns the
 * layout resource into a view tree and hands it to bind. bind looks up each required id, casts it
 * to its declared widget type and only then calls the private constructor. A binding therefore
 * never holds a null view, because the first missing id aborts construction with an exception.
 * getRoot returns the FrameLayout at the top of the tree.
 */
package com.sytania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytania.R;

public final class ActivityGameBinding implements ViewBinding {
    /**
     * Top of the inflated tree. It is private, so callers reach it through getRoot, which narrows
     * the return type to FrameLayout.
     */
    private final FrameLayout rootView;

    public final ImageView background1;
    public final ImageView background2;
    public final TextView comboText;
    public final TextView countdownText;
    public final Button exitButton;
    public final FrameLayout gameArea;
    public final ImageButton pauseButton;
    public final LinearLayout pauseOverlay;
    public final TextView phaseText;
    public final Button quitToMenuButton;
    public final Button resumeButton;
    public final TextView scoreText;

    /**
     * Only reached from bind after every view has been checked as non-null, so each public field
     * is set once and is never null.
     */
    private ActivityGameBinding(FrameLayout rootView, ImageView background1,
                                ImageView background2, TextView comboText,
                                TextView countdownText, Button exitButton,
                                FrameLayout gameArea, ImageButton pauseButton,
                                LinearLayout pauseOverlay, TextView phaseText,
                                Button quitToMenuButton, Button resumeButton,
                                TextView scoreText) {
        this.rootView = rootView;
        this.background1 = background1;
        this.background2 = background2;
        this.comboText = comboText;
        this.countdownText = countdownText;
        this.exitButton = exitButton;
        this.gameArea = gameArea;
        this.pauseButton = pauseButton;
        this.pauseOverlay = pauseOverlay;
        this.phaseText = phaseText;
        this.quitToMenuButton = quitToMenuButton;
        this.resumeButton = resumeButton;
        this.scoreText = scoreText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no parent-derived layout parameters and stays detached, so the
     * caller must place it, for example with setContentView.
     */
    public static ActivityGameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false even when a parent is given, so the parent only supplies layout
        // parameters. Attaching happens separately below, so bind always receives the layout's own
        // root rather than the parent that inflate would return on attach.
        View root = inflater.inflate(R.layout.activity_game, parent, false);
        // attachToParent true requires a non-null parent. The one-argument overload always passes
        // false, so it never reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGameBinding bind(View rootView) {
        // id is reused for every lookup so each failure message names the resource just searched
        // for. getResourceName yields a full name of the form package:type/entry, for example
        // com.sytania:id/background1.
        int id = R.id.background1;
        // If the layout defines this id on a different widget type, the cast throws
        // ClassCastException before the null check is reached.
        ImageView background1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (background1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.background2;
        ImageView background2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (background2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.comboText;
        TextView comboText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (comboText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.countdownText;
        TextView countdownText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (countdownText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.exitButton;
        Button exitButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (exitButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.gameArea;
        FrameLayout gameArea = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (gameArea == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.pauseButton;
        ImageButton pauseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (pauseButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.pauseOverlay;
        LinearLayout pauseOverlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (pauseOverlay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.phaseText;
        TextView phaseText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (phaseText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.quitToMenuButton;
        Button quitToMenuButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (quitToMenuButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.resumeButton;
        Button resumeButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (resumeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.scoreText;
        TextView scoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (scoreText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root cast assumes the layout's top element is a FrameLayout. Any other root type
        // fails here even when every child lookup succeeded.
        return new ActivityGameBinding((FrameLayout) rootView, background1, background2,
                comboText, countdownText, exitButton, gameArea, pauseButton, pauseOverlay,
                phaseText, quitToMenuButton, resumeButton, scoreText);
    }
}
