/*
 * Static helpers merged into one class. findSavedStateRegistryOwner is androidx.savedstate's
 * ViewTreeSavedStateRegistryOwner.get: the saved-state owner tagged on the view or the nearest
 * ancestor, or null. textButton is material3's TextButton (over the UI stand-in in stubs/) and
 * blockIcon a material icon cache. scheduleRenewal is the app's: it schedules PrivateDnsRenewJob.
 * listOf and checkArity are kotlin-stdlib's.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import app.lanretix.strongikev2.R;
import app.lanretix.vpn.vpn.PrivateDnsRenewJob;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

public final class MiscUtils {
    /** Cache of the Filled.Block material icon that SubscriptionFeatures builds. */
    public static VectorIcon blockIcon;

    /**
     * material3 TextButton over the UI stand-in: a Button node whose modifier is clickable with
     * onClick; content is called as a Function3 (Scope.INSTANCE, composer, changed). Defaults mask:
     * 2 modifier, 4 enabled (true).
     */
    public static void textButton(Action onClick, UiModifier modifier, boolean enabled, Object shape, Object colors, Object border,
            ComposableBlock content, ComposeContext composer, int changed, int defaults) {
        UiModifier resolvedModifier = (defaults & 2) != 0 || modifier == null ? EmptyUiModifier.INSTANCE : modifier;
        boolean resolvedEnabled = (defaults & 4) != 0 || enabled;
        UiModifier buttonModifier = resolvedModifier.then(new ClickableElement(null, null, true, resolvedEnabled, null, null, onClick));
        LayoutTreeNode.emit(composer, MeasurePolicy.BUTTON, buttonModifier, () -> content.invoke(Scope.INSTANCE, composer, 6));
    }

    /**
     * Schedules the Private DNS renewal (PrivateDnsRenewJob, under its JOB_ID) to run once a day
     * while a network is up; scheduling again replaces the pending job.
     */
    public static void scheduleRenewal(Context context) {
        JobInfo job = new JobInfo.Builder(PrivateDnsRenewJob.JOB_ID, new ComponentName(context, PrivateDnsRenewJob.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(TimeUnit.DAYS.toMillis(1))
                .build();
        context.getSystemService(JobScheduler.class).schedule(job);
    }

    /** kotlin's listOf(vararg elements). */
    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /**
     * kotlin's TypeIntrinsics.beforeCheckcastToFunctionOfArity with the arguments swapped: block
     * must be a function of arity arguments, or it throws ClassCastException.
     */
    public static Object checkArity(int arity, Function2 block) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, arity);
    }

    public static Object findSavedStateRegistryOwner(View view) {
        View current = view;
        while (current != null) {
            Object owner = current.getTag(R.id.view_tree_saved_state_registry_owner);
            if (owner != null) {
                return owner;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
