package updatecheck;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The system software updates the app's running environment still needs. The terminal's device
 * service reports them; off a terminal there are none.
 */
public class UpdateChecker {
    public static final UpdateChecker INSTANCE = new UpdateChecker();

    public final List<UpdateInfo2> fullUpdateInfos = new ArrayList<>();

    public static UpdateChecker getInstance() {
        return INSTANCE;
    }

    public void queryUpdates(Context context) {
    }

    public List<UpdateInfo2> getFullUpdateInfos() {
        return fullUpdateInfos;
    }

    public void reset() {
        fullUpdateInfos.clear();
    }
}
