package com.ralsavia.paperlitsp.presentation.view.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;
import com.ralsavia.paperlitsp.presentation.view.fragment.ArchiveFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.BaseDialogFragment;

import java.util.Calendar;
import java.util.Locale;

import app.inject.AppComponent;
import di.ComponentRegistry;

/**
 * The date filter's dialog: a date picker set to today. The date picked goes to the
 * DateFilterUseCase; the open archive then lists that date's issues, or else the archive of the
 * selected publication (the main one when none is) opens filtered so.
 */
public class PPPickerDialog extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(requireActivity(), (picker, year, month, day) -> pick(
                String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));
    }

    private void pick(String date) {
        AppComponent component = ComponentRegistry.getComponent();
        component.getDateFilterUseCase().setDate(date);
        FragmentActivity activity = requireActivity();
        ArchiveFragment archive = (ArchiveFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("archive.fragment");
        if (archive != null) {
            archive.showIssues();
        } else {
            String selectedId = ((PPNativeHomeActivity) activity).getSelectedId();
            component.getIssueCallbacks().openArchive(activity, selectedId != null ? selectedId
                    : component.getPublicationListProvider().getPublicationList().getId());
        }
    }
}
