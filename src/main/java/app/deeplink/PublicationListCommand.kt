/*
 * Opens the publication archive asynchronously. execute asks PublicationListUseCase to load the
 * list, with this command acting as the view. The use case then answers through the callbacks: a
 * loaded list leads to navigation to that publication's id, and an error shows a toast.
 */
package app.deeplink

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity
import di.ComponentRegistry
import errors.ApiError
import it.ilrestodelcarlino.android.R
import javax.inject.Inject
import model.PublicationList
import model.PublicationListResponse
import navigation.IssueCallbacks
import usecase.PublicationListUseCase

class PublicationListCommand(activity: FragmentActivity) : DeepLinkCommand(activity, null),
        PublicationListUseCase.PublicationListView {

    @Inject lateinit var navigator: IssueCallbacks
    @Inject lateinit var publicationListUseCase: PublicationListUseCase

    init {
        ComponentRegistry.injectPublicationListCommand(this)
    }

    /**
     * Only the loaded callback drives navigation; the ready callback does nothing.
     */
    override fun onPublicationListReady(publicationList: PublicationList) {}

    /**
     * Navigation is skipped when the list is null or the host is not the native home activity, and
     * nothing else happens in either case.
     */
    override fun onPublicationListLoaded(publicationList: PublicationList?, publicationListResponse: PublicationListResponse?) {
        if (publicationList == null) {
            return
        }

        if (activity !is PPNativeHomeActivity) {
            return
        }

        navigator.prepareNavigation(activity)
        navigator.openPublication(activity, publicationList.id)
    }

    /**
     * The apiError details are not shown; any error produces the same generic long toast.
     */
    override fun showError(apiError: ApiError?) {
        Toast.makeText(activity, activity.resources.getString(R.string.error), Toast.LENGTH_LONG).show()
    }

    override fun execute() {
        publicationListUseCase.loadPublicationList(this, false)
    }
}
