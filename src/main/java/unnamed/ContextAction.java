/*
 * SubscriptionTerms' link actions: kind 8 opens the terms of service, kind 9 the privacy policy,
 * in the browser (ACTION_VIEW) from the captured context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;

public final class ContextAction implements Action {
    public static final String TERMS_URL = "https://service.example/terms";
    public static final String PRIVACY_URL = "https://service.example/privacy";

    public final Context context;
    public final byte kind;

    public ContextAction(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        String url = kind == 8 ? TERMS_URL : PRIVACY_URL;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return Unit.INSTANCE;
    }
}
