/*
 * Stand-in for the hidden view that androidx.activity's enableEdgeToEdge adds to the decor view:
 * it draws nothing and reruns the style runnable whenever the configuration changes (for example
 * when dark mode is switched), so the bars follow.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public final class ConfigChangeView extends View {
    public final Runnable onChange;

    public ConfigChangeView(Runnable onChange, Context context) {
        super(context);
        this.onChange = onChange;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        this.onChange.run();
    }
}
