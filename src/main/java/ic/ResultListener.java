package ic;

import android.content.Intent;

/**
 * Receives the activity results its host dispatches.
 */
public interface ResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
