/*
 * Fills one home section with the home's current cydenex template and its issue cards.
 * showTemplate inflates the template's container into root, wires the optional publication
 * selection button and, if the layout has the cydenex_issue_list RecyclerView, fills it through
 * showIssues. In BOOKMARK content the cards come straight from the downloaded directories.
 * Otherwise, once the publication list loads, the API's first issue per publication is gathered on
 * the thread executor and posted back to showCards. A local broadcast receiver records and opens a
 * selected publication, and onTemplateSelected rebuilds the section for a new template.
 */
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsavia.paperlitcore.domain.Publication;
import com.ralsavia.paperlitsp.model.PublicationModel;
import com.ralsavia.paperlitsp.presentation.view.activity.ContentType;
import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;
import com.ralsavia.paperlitsp.presentation.view.adapter.SPViewHolder;
import com.ralsavia.reader.model.IssueModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import api.ApiService;
import app.card.IssueCardView;
import app.config.RemoteConfiguration;
import app.model.ListItem;
import app.presentation.IssueFilterOptions;
import app.storage.StorageManager;
import app.ui.CydenexListConfig;
import di.ComponentRegistry;
import executor.ThreadExecutor;
import it.ilrestodelcarlino.android.R;
import navigation.IssueCallbacks;
import w9.PublicationListProvider;

/**
 * A cydenex section of the home: shows the container layout of the home's current template, with
 * a card for the latest issue of each loaded publication (the downloaded issues in
 * ContentType.BOOKMARK). A template switch (handleMenuItem) reaches it as a DimensionListener.
 */
public class NewstandTabbedContainerFragment extends Fragment
        implements CydenexListConfig.DimensionListener {

    /**
     * All six injected fields are set in onAttach, so they can be used from onCreate onwards.
     */
    @Inject
    PublicationListProvider publicationListProvider;

    @Inject
    IssueCallbacks navigator;

    @Inject
    ApiService apiService;

    @Inject
    StorageManager storageManager;

    @Inject
    RemoteConfiguration remoteConfiguration;

    @Inject
    ThreadExecutor threadExecutor;

    /**
     * Host of the inflated template; onCreateView sets it and showTemplate empties and refills it.
     */
    private FrameLayout root;

    /**
     * A selected publication is opened.
     */
    private final BroadcastReceiver publicationSelectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast must carry a PublicationModel under the publicationModel extra. The
            // home records its id as selected before the navigator opens it.
            PublicationModel model = intent.getParcelableExtra("publicationModel");
            getHome().setSelectedId(model.getId());
            navigator.openPublication(getActivity(), model.getId());
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreate registers the receiver that uses navigator.
        ComponentRegistry.getComponent().injectNewstandTabbedContainerFragment(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the receiver spans the
        // fragment's whole life, not just its view.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                publicationSelectedReceiver,
                new IntentFilter("PublicationSelectionFragment.publicationSelectedAction"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A fresh root for each view creation; the template is inflated into it before it is
        // returned.
        root = new FrameLayout(inflater.getContext());
        // The template comes from the home's view type, which onTemplateSelected keeps in step
        // with the template shown.
        showTemplate(getHome().getViewType());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tells the home that the section's view exists, after onCreateView has inflated the
        // template.
        getHome().onContentReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The content is shown once the publication list is there: the toolbar and menu are
        // set up for it and the home finishes loading. A section gone by then (its home was
        // restarted) does nothing.
        final PPNativeHomeActivity home = getHome();
        publicationListProvider.whenLoaded(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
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
    public void onTemplateSelected(int templateId, int viewId) {
        // The home records the template as its view type first, so a later onCreateView, which
        // reads getViewType, shows the same template that is shown here.
        PPNativeHomeActivity home = getHome();
        home.setViewType(templateId);
        showTemplate(templateId);
        // The options menu is rebuilt after the switch.
        home.supportInvalidateOptionsMenu();
    }

    private void showTemplate(int viewType) {
        // Removing the old template's views first keeps a single container inside root.
        root.removeAllViews();
        LayoutInflater.from(root.getContext()).inflate(
                getHome().getCydenexListConfig().getTabbedContainerLayout(viewType), root, true);
        // The selection button and the issue list are both optional in a template layout; each is
        // wired only if findViewById finds it.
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
        RecyclerView list = root.findViewById(R.id.cydenex_issue_list);
        if (list != null) {
            showIssues(list, viewType);
        }
    }

    /**
     * Lays the issues out by the home's current template; the issues of the publications are
     * loaded off the main thread.
     */
    private void showIssues(final RecyclerView list, int viewType) {
        final PPNativeHomeActivity home = getHome();
        CydenexListConfig config = home.getCydenexListConfig();
        final List<IssueModel> issues = new ArrayList<>();
        // Bookmarks come from local storage only, so this branch runs on the calling thread and
        // does not wait for the publication list.
        if (home.getContentType() == ContentType.BOOKMARK) {
            list.setLayoutManager(config.createGridLayout(viewType, home));
            for (String publicationId : storageManager.getPublicationIds()) {
                for (File issueDir : storageManager.getDownloadedIssues(publicationId)) {
                    // A bookmark IssueModel carries the publication id, the issue id and a
                    // "publicationId / issueId" title, with the last three arguments null.
                    // Example: publication p1 with directories a and b gives two models titled "p1
                    // / a" and "p1 / b".
                    issues.add(new IssueModel(publicationId, issueDir.getName(),
                            publicationId + " / " + issueDir.getName(), null, null, null));
                }
            }
            // Passing true selects bookmark cards and binding; my_issues_empty is shown if no
            // directory was found.
            showCards(home, list, issues, true, R.string.my_issues_empty);
            return;
        }
        list.setLayoutManager(config.createIssueListLayout(viewType, home));
        // The network loop waits for the publication list and then runs on the thread executor,
        // off the main thread.
        publicationListProvider.whenLoaded(() -> threadExecutor.execute(() -> {
            // 0 means no message, and showCards then adds no text line.
            int message = 0;
            try {
                for (Object publication : publicationListProvider.getPublicationList().getPublications()) {
                    List<IssueModel> loaded = apiService.getIssues(((Publication) publication).getId());
                    // Only the first issue of each non-empty list becomes a card; a publication
                    // with no issues adds nothing.
                    if (!loaded.isEmpty()) {
                        issues.add(loaded.get(0));
                    }
                }
            } catch (IOException e) {
                // Any IOException drops every issue gathered so far, so the result is never a
                // partial set. Example: with three publications where the third fails, there are
                // no cards and only the error string.
                issues.clear();
                message = R.string.error;
            }
            // A final copy, because the lambda cannot capture the reassigned local.
            final int shownMessage = message;
            // list.post moves card building back to the main thread; issues is only read there
            // after this point.
            list.post(() -> showCards(home, list, issues, false, shownMessage));
        }));
    }

    /**
     * One card per issue, built and bound for its publication's template; without issues the
     * message, if any, is shown instead.
     */
    private void showCards(final PPNativeHomeActivity home, RecyclerView list,
            final List<IssueModel> issues, final boolean bookmarks, int message) {
        // The message line goes into the list's parent, beside the RecyclerView. An empty result
        // with message 0 adds no line.
        if (issues.isEmpty() && message != 0) {
            TextView line = new TextView(list.getContext());
            line.setText(message);
            ((ViewGroup) list.getParent()).addView(line);
        }
        final CydenexListConfig config = home.getCydenexListConfig();
        // A single ListItem built from the remote configuration is shared by every bind.
        final ListItem listItem = new ListItem(remoteConfiguration);
        list.setAdapter(new RecyclerView.Adapter<SPViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // Each card is built for its own issue.
                return position;
            }

            // The viewType argument, named position here, equals the adapter position because
            // getItemViewType returns the position, so issues.get(position) picks this card's
            // issue. Example: three issues give view types 0, 1 and 2, and RecyclerView reuses a
            // holder only for the same view type.
            @Override
            public SPViewHolder onCreateViewHolder(ViewGroup parent, int position) {
                IssueModel issue = issues.get(position);
                // The publication's template type picks the card. Bookmarks use that type's
                // bookmark layout; other issues use createIssueCard with default filter options.
                int type = config.getType(issue.getPublicationId());
                return new SPViewHolder(bookmarks
                        ? new IssueCardView(home, issue, navigator, config.getBookmarkLayout(type))
                        : config.createIssueCard(type, home, issue, navigator,
                                new IssueFilterOptions()));
            }

            @Override
            public void onBindViewHolder(SPViewHolder holder, int position) {
                if (bookmarks) {
                    // Binding goes through the config by position; for issue cards, the type is
                    // looked up again just as it was at creation.
                    config.bindBookmarkHolder(home, listItem, holder, position);
                } else {
                    config.bindIssueHolder(config.getType(issues.get(position).getPublicationId()),
                            home, listItem, holder, position);
                }
            }

            @Override
            public int getItemCount() {
                return issues.size();
            }
        });
    }

    private PPNativeHomeActivity getHome() {
        // requireActivity throws IllegalStateException when the fragment is not attached, and the
        // cast requires a PPNativeHomeActivity host.
        return (PPNativeHomeActivity) requireActivity();
    }
}
