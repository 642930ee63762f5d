package app.contract;

import android.content.Context;
import android.content.Intent;

import checks.Checks;

/** Describes how to build the Intent for a request and how to read the returned result. */
public abstract class ResultContract {

    /**
     * Default says no synchronous result, so callers fall through to createIntent and launch an
     * activity.
     */
    public SyncResult getSynchronousResult(Context context, Object input) {
        Checks.checkNotNullParameter(context, "context");
        return null;
    }

    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);
}
