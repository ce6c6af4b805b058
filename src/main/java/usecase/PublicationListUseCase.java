package usecase;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import javax.inject.Inject;

import api.ApiService;
import errors.ApiError;
import executor.ThreadExecutor;
import model.PublicationList;
import model.PublicationListResponse;
import w9.PublicationListProvider;

/**
 * Loads the publication list for a view: the request runs on a background thread, the view is
 * answered on the main thread. A loaded list is kept in the PublicationListProvider.
 */
public class PublicationListUseCase {

    /**
     * Answered on the main thread: onPublicationListReady then onPublicationListLoaded, or
     * showError.
     */
    public interface PublicationListView {

        void onPublicationListReady(PublicationList publicationList);

        /**
         * @param publicationListResponse null when the list was already held, not requested
         */
        void onPublicationListLoaded(PublicationList publicationList,
                                     PublicationListResponse publicationListResponse);

        void showError(ApiError apiError);
    }

    private final ApiService api;
    private final ThreadExecutor threadExecutor;
    private final PublicationListProvider publicationListProvider;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public PublicationListUseCase(ApiService api, ThreadExecutor threadExecutor,
                                  PublicationListProvider publicationListProvider) {
        this.api = api;
        this.threadExecutor = threadExecutor;
        this.publicationListProvider = publicationListProvider;
    }

    /**
     * @param forceUpdate request the list even when the provider already holds one
     */
    public void loadPublicationList(PublicationListView view, boolean forceUpdate) {
        PublicationList held = publicationListProvider.getPublicationList();
        if (held != null && !forceUpdate) {
            mainHandler.post(() -> answer(view, held, null));
            return;
        }
        threadExecutor.execute(() -> {
            try {
                PublicationList loaded = api.getPublicationList();
                mainHandler.post(() -> {
                    publicationListProvider.setPublicationList(loaded);
                    answer(view, loaded, new PublicationListResponse(loaded));
                });
            } catch (IOException e) {
                ApiError error = new ApiError(e.getMessage());
                mainHandler.post(() -> view.showError(error));
            }
        });
    }

    private static void answer(PublicationListView view, PublicationList publicationList,
                               PublicationListResponse response) {
        view.onPublicationListReady(publicationList);
        view.onPublicationListLoaded(publicationList, response);
    }
}
