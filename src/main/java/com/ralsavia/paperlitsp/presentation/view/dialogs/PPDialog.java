/*
 * A dialog fragment that shows one text. newInstance stores the body in the arguments under BODY,
 * which keeps it across recreation of the fragment. onCreateDialog reads the body back and builds
 * an AlertDialog whose only button is OK with no listener, so a tap just dismisses it. Overriding
 * onCreateDialog replaces the base class's message dialog, so getProgressMessage is not used.
 */
package com.ralsavia.paperlitsp.presentation.view.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.ralsavia.paperlitsp.presentation.view.fragment.BaseDialogFragment;

/**
 * A dialog showing a body text, closed with its OK button.
 */
public class PPDialog extends BaseDialogFragment {

    private static final String BODY = "PPDialog.body";

    public static PPDialog newInstance(String body) {
        PPDialog dialog = new PPDialog();
        Bundle arguments = new Bundle();
        arguments.putString(BODY, body);
        dialog.setArguments(arguments);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setMessage(requireArguments().getString(BODY))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
