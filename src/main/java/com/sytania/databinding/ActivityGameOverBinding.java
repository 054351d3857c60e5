/*
 * Binds the game-over screen layout and exposes the nine views it needs: score and record texts,
 * the ranking text, the new-record label, the name entry field with its container, and the save,
 * restart and menu buttons. inflate builds the tree from the layout resource and delegates to
 * bind. bind resolves and type-checks each id in turn before calling the private constructor, so a
 * binding exists only when all nine views were found. getRoot returns the LinearLayout at the top
 * of that tree.
 */
package com.sytania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytania.R;

public final class ActivityGameOverBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button menuButton;
    /**
     * Declared as EditText, so the view with this id must be an EditText or a subclass, or bind
     * fails with ClassCastException.
     */
    public final EditText nameInput;
    public final LinearLayout nameInputLayout;
    public final TextView newRecordText;
    public final TextView rankingText;
    public final TextView recordText;
    public final Button restartButton;
    public final Button saveScoreButton;
    public final TextView scoreText;

    /**
     * Reached only from bind once all nine lookups have succeeded, so none of the fields below can
     * be null.
     */
    private ActivityGameOverBinding(LinearLayout rootView, Button menuButton,
                                    EditText nameInput, LinearLayout nameInputLayout,
                                    TextView newRecordText, TextView rankingText,
                                    TextView recordText, Button restartButton,
                                    Button saveScoreButton, TextView scoreText) {
        this.rootView = rootView;
        this.menuButton = menuButton;
        this.nameInput = nameInput;
        this.nameInputLayout = nameInputLayout;
        this.newRecordText = newRecordText;
        this.rankingText = rankingText;
        this.recordText = recordText;
        this.restartButton = restartButton;
        this.saveScoreButton = saveScoreButton;
        this.scoreText = scoreText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching. The root therefore carries no
     * parent-derived layout parameters until the caller places it.
     */
    public static ActivityGameOverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGameOverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A supplied parent only provides layout parameters here. Attaching is done by addView
        // below, so bind always gets the inflated root and never the parent itself.
        View root = inflater.inflate(R.layout.activity_game_over, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, menuButton through scoreText, and stop at the first missing
     * id. A layout lacking several views therefore reports only the earliest one.
     */
    public static ActivityGameOverBinding bind(View rootView) {
        int id = R.id.menuButton;
        Button menuButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (menuButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.nameInput;
        EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (nameInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.nameInputLayout;
        LinearLayout nameInputLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (nameInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.newRecordText;
        TextView newRecordText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (newRecordText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.rankingText;
        TextView rankingText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (rankingText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.recordText;
        TextView recordText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (recordText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.restartButton;
        Button restartButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (restartButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.saveScoreButton;
        Button saveScoreButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (saveScoreButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.scoreText;
        TextView scoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (scoreText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // rootView must be a LinearLayout, or this cast throws even though every child view was
        // found.
        return new ActivityGameOverBinding((LinearLayout) rootView, menuButton, nameInput,
                nameInputLayout, newRecordText, rankingText, recordText, restartButton,
                saveScoreButton, scoreText);
    }
}
