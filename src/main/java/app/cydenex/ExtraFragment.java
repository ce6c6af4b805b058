package app.cydenex;

import androidx.fragment.app.Fragment;

/**
 * A fragment shown beside the cydenex list; the template decides whether banners go with it.
 */
public class ExtraFragment extends Fragment {
}
