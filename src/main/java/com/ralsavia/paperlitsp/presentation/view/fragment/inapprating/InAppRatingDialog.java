package com.ralsavia.paperlitsp.presentation.view.fragment.inapprating;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.ralsavia.paperlitsp.presentation.view.fragment.BaseDialogFragment;

import it.ilrestodelcarlino.android.R;

/**
 * The in-app rating prompt: a dialog with its title.
 */
public class InAppRatingDialog extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity()).setTitle(R.string.deeplink_rate_app).create();
    }
}
