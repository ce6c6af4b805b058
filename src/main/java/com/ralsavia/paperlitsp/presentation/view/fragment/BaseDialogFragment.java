/*
 * A DialogFragment base that injects itself from the component registry in onCreate and builds an
 * AlertDialog whose message is getProgressMessage(). Subclasses supply a message by overriding
 * that method. A subclass that overrides onCreateDialog itself, as PPDialog does, keeps only the
 * injection.
 */
package com.ralsavia.paperlitsp.presentation.view.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import di.ComponentRegistry;

/**
 * The app's base dialog: shows getProgressMessage() as its message.
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentRegistry.getComponent().injectBaseDialogFragment(this);
    }

    /**
     * No message unless a subclass gives one.
     */
    protected String getProgressMessage() {
        return null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With the default null message, the dialog has no message text.
        return new AlertDialog.Builder(requireActivity()).setMessage(getProgressMessage()).create();
    }
}
