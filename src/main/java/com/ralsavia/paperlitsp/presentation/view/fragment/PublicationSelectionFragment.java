package com.ralsavia.paperlitsp.presentation.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralsavia.paperlitcore.domain.Publication;
import com.ralsavia.paperlitsp.model.PublicationModel;
import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import di.ComponentRegistry;
import it.ilrestodelcarlino.android.R;
import model.PublicationList;
import w9.PublicationListProvider;

/**
 * Lists the loaded publications over the home. The chosen one is stored, broadcast as
 * "PublicationSelectionFragment.publicationSelectedAction" and the list closes.
 */
public class PublicationSelectionFragment extends Fragment {

    private static final String TAG = "PublicationSelectionFragment.publicationSelectionView";

    @Inject
    PublicationListProvider publicationListProvider;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ComponentRegistry.getComponent().injectPublicationSelectionFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final List<Publication> publications = new ArrayList<>();
        // Restored before the home has loaded its list again: shown empty.
        PublicationList publicationList = publicationListProvider.getPublicationList();
        if (publicationList != null) {
            for (Object publication : publicationList.getPublications()) {
                publications.add((Publication) publication);
            }
        }
        List<String> names = new ArrayList<>();
        for (Publication publication : publications) {
            names.add(publication.getName());
        }
        ListView listView = new ListView(inflater.getContext());
        listView.setBackgroundColor(ContextCompat.getColor(inflater.getContext(),
                R.color.primary_background_color_1));
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(),
                android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(publications.get(position));
            }
        });
        return listView;
    }

    private void select(Publication publication) {
        PPNativeHomeActivity home = (PPNativeHomeActivity) requireActivity();
        PublicationModel model = new PublicationModel(publication.getId(), publication.getName());
        home.saveSelectedPublication(model);
        home.onPublicationsChanged();
        Intent intent = new Intent("PublicationSelectionFragment.publicationSelectedAction");
        intent.putExtra("publicationModel", model);
        LocalBroadcastManager.getInstance(home.getApplicationContext()).sendBroadcast(intent);
        getParentFragmentManager().popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
