/*
 * Builds a dialog that shows only the title R.string.deeplink_credits, with no message or buttons.
 * It overrides the base dialog, so getProgressMessage is not used.
 */
package com.ralsavia.paperlitsp.presentation.view.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import it.ilrestodelcarlino.android.R;

/**
 * The credits screen: a dialog with its title.
 */
public class CreditsDialogFragment extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity()).setTitle(R.string.deeplink_credits).create();
    }
}
