package com.ralsavia.paperlitsp.presentation.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralsavia.paperlitsp.model.PublicationModel;
import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;

import javax.inject.Inject;

import app.ui.CydenexListConfig;
import di.ComponentRegistry;
import it.ilrestodelcarlino.android.R;
import navigation.IssueCallbacks;
import w9.PublicationListProvider;

/**
 * A cydenex section of the home: shows the container layout of the home's current template.
 * A template switch (handleMenuItem) reaches it as a DimensionListener.
 */
public class NewstandTabbedContainerFragment extends Fragment
        implements CydenexListConfig.DimensionListener {

    @Inject
    PublicationListProvider publicationListProvider;

    @Inject
    IssueCallbacks navigator;

    private FrameLayout root;

    /**
     * A selected publication is opened.
     */
    private final BroadcastReceiver publicationSelectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PublicationModel model = intent.getParcelableExtra("publicationModel");
            getHome().setSelectedId(model.getId());
            navigator.openPublication(getActivity(), model.getId());
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ComponentRegistry.getComponent().injectNewstandTabbedContainerFragment(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                publicationSelectedReceiver,
                new IntentFilter("PublicationSelectionFragment.publicationSelectedAction"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        showTemplate(getHome().getViewType());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getHome().onContentReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The content is shown once the publication list is there: the toolbar and menu are
        // set up for it and the home finishes loading.
        final PPNativeHomeActivity home = getHome();
        publicationListProvider.whenLoaded(new Runnable() {
            @Override
            public void run() {
                home.updateHeaderLogo(Boolean.TRUE);
                LocalBroadcastManager.getInstance(home.getApplicationContext()).sendBroadcast(
                        new Intent("IssueDetailsFragment.updateDetailInfo"));
            }
        });
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(
                publicationSelectedReceiver);
        super.onDestroy();
    }

    /**
     * Template switch: the home takes the template as its view type and this section shows the
     * template's container.
     */
    @Override
    public void onItemMeasured(int templateId, int viewId) {
        PPNativeHomeActivity home = getHome();
        home.setViewType(templateId);
        showTemplate(templateId);
        home.supportInvalidateOptionsMenu();
    }

    private void showTemplate(int viewType) {
        root.removeAllViews();
        LayoutInflater.from(root.getContext()).inflate(
                getHome().getCydenexListConfig().getMarginStart(viewType), root, true);
        View selectionButton = root.findViewById(
                R.id.fragment_tabbed_container_publication_selection_button);
        if (selectionButton != null) {
            selectionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getHome().openPublicationSelection();
                }
            });
        }
    }

    private PPNativeHomeActivity getHome() {
        return (PPNativeHomeActivity) requireActivity();
    }
}
