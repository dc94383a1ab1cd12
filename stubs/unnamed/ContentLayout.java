/*
 * Stand-in for androidx.activity.compose's default content layout parameters: the Compose view is
 * set as the activity's content with WRAP_CONTENT in both directions.
 */
package unnamed;

import android.view.ViewGroup;

public final class ContentLayout {
    public static final ViewGroup.LayoutParams DEFAULT_PARAMS = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
}
