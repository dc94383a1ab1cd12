/*
 * A one-argument function (kotlin.jvm.functions.Function1) over the captured intent, from a class
 * whose kind byte picks the body; kind 10 is the one used: it formats an extras key of the intent
 * as "key=value" for joinToString.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

public final class ExtraFormatter implements Function1 {
    public final Intent intent;
    public final byte kind;

    public ExtraFormatter(Intent intent, byte kind) {
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object key) {
        Bundle extras = this.intent.getExtras();
        return key + "=" + (extras != null ? extras.get((String) key) : null);
    }
}
