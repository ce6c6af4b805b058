package com.ralsavia.paperlitsp.presentation.view.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.ralsavia.paperlitsp.presentation.view.fragment.BaseDialogFragment;

import java.util.Calendar;

/**
 * The date filter's dialog: a date picker set to today.
 */
public class PPPickerDialog extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(requireActivity(), null, today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }
}
