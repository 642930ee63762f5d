/*
 * Adapts a plain Intent launch to ResultContract: createIntent null-checks context and input and
 * hands back the same Intent object. getSynchronousResult keeps the base null, so a result only
 * comes from a launch.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import checks.Checks;

/** Launches the given Intent unchanged and wraps the result code and data. */
public final class PassThroughContract extends ResultContract {

    @Override
    public final Intent createIntent(Context context, Object input) {
        Intent intent = (Intent) input;
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(intent, "input");
        return intent;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
