package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinner shown while a full-screen ad is opening.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        // Not cancelable, so it stays up until the ad's opened or failed callback dismisses it.
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
