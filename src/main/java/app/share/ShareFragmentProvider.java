package app.share;

import androidx.fragment.app.Fragment;

/**
 * The fragments a share shows: the poster and the share panel of the app itself.
 */
public interface ShareFragmentProvider {

    <T extends Fragment & PosterFragmentHost> T getPosterFragment();

    <T extends Fragment & ShareStubHost> T getSelfFragment();
}
