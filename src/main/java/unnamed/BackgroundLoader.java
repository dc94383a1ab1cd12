/*
 * One coroutine body class serves seven unrelated background tasks, chosen by the variant byte.
 * They are: swapping a launched job into a holder, saving the DNS list or the server list to a
 * cache file, launching a pending VPN intent, reading cached servers after a failure, gathering
 * installed apps, and picking a default product. invoke receives a scope and continuation, calls
 * create to get a fresh instance, and runs invokeSuspend on it with Unit. input holds the captured
 * argument for every variant; result holds a second captured value for variants 2 and 6, and the
 * scope passed to invoke for the others.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BackgroundLoader extends CoroutineLambda implements Function2<Object, Object, Object> {
    public final byte variant;
    /**
     * For variants 0, 1, 3, 4 and 5, create overwrites this with the receiver object, and among
     * them only variant 0 reads it, as its LaunchScope.
     */
    public Object result;
    public final Object input;

    // Looks up the label and icon of an installed package; null when the package is not found.
    public static final AppEntry loadAppEntry(PackageManager packageManager, String packageName) {
        AppEntry entry = null;
        try {
            // Only NameNotFoundException is swallowed; other exceptions from these lookups
            // propagate.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            String label = packageManager.getApplicationLabel(applicationInfo).toString();
            Object icon;
            // A failed icon lookup becomes a ResultFailure, then a null drawable, so the entry is
            // still built, just without an icon.
            try {
                icon = packageManager.getApplicationIcon(applicationInfo);
            } catch (Throwable error) {
                icon = new Result.Failure(error);
            }
            Drawable drawable = (Drawable) (icon instanceof Result.Failure ? null : icon);
            entry = new AppEntry(packageName, label, drawable);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return entry;
    }

    /**
     * Used by create for variants 2 and 6, which capture two values.
     */
    public BackgroundLoader(Object result, Object input, Continuation continuation, byte variant) {
        super(2, continuation);
        this.variant = variant;
        this.result = result;
        this.input = input;
    }

    /**
     * Used for single-capture variants; create fills in result afterwards.
     */
    public BackgroundLoader(Object input, Continuation continuation, byte variant) {
        super(2, continuation);
        this.variant = variant;
        this.input = input;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Every branch passes the resumed value obj to ResultChecks.throwOnFailure before doing
        // its own work.
        switch (variant) {
            case 0:
                ResultChecks.throwOnFailure(obj);
                CoroutineScope scope = (CoroutineScope) this.result;
                JobHolder holder = (JobHolder) this.input;
                // Atomically takes the previous job out of the slot, leaving null, and hands it to
                // the new JobLambda; a concurrent caller doing the same would get null.
                Job previousJob = (Job) holder.jobRef.getAndSet(null);
                AtomicReference ref = holder.jobRef;
                Job launchedJob = SubscriptionComposablesKt.launch(scope, null, new JobLambda(previousJob, holder, null, (byte) 1), 3);
                boolean stored = false;
                // Stores the new job and returns true only if the slot is still empty; if another
                // job got in first, that job stays and false is returned.
                while (true) {
                    if (ref.compareAndSet(null, launchedJob)) {
                        stored = true;
                    } else if (ref.get() == null) {
                        // The slot was emptied after the failed swap; try again
                        continue;
                    }
                    return stored;
                }

            case 1:
                ResultChecks.throwOnFailure(obj);
                Object dnsSaveResult = Unit.INSTANCE;
                try {
                    File dnsFile = DnsRepository.cacheFile;
                    if (dnsFile == null) {
                        SubscriptionComposablesKt.throwUninitializedProperty("cacheFile");
                        throw null;
                    }
                    // Builds a JSON object whose single key "dns" holds each server's toJson
                    // output in list order; an empty list writes an empty array.
                    JSONObject json = new JSONObject();
                    JSONArray dnsArray = new JSONArray();
                    for (DnsServer dnsServer : (List<DnsServer>) this.input) {
                        dnsArray.put(dnsServer.toJson());
                    }
                    FileText.writeText(dnsFile, json.put("dns", dnsArray).toString());
                } catch (Throwable error) {
                    dnsSaveResult = new Result.Failure(error);
                }
                // Any failure, including an uninitialized cacheFile, was caught above, so a failed
                // save is logged and returned inside the ResultHolder rather than thrown.
                Throwable dnsSaveError = ResultChecks.exceptionOrNull(dnsSaveResult);
                if (dnsSaveError != null) {
                    Log.w("DnsRepository", "Couldn't save the DNS list", dnsSaveError);
                }
                return ResultChecks.box(dnsSaveResult);

            case 2:
                ResultChecks.throwOnFailure(obj);
                Intent intent = (Intent) ((HomeViewModel) this.result).vpnIntent.getValue();
                // With no pending intent, nothing is launched.
                if (intent != null) {
                    ((IntentLauncher) this.input).launch(intent);
                }
                return Unit.INSTANCE;

            case 3:
                ResultChecks.throwOnFailure(obj);
                Object serverSaveResult = Unit.INSTANCE;
                try {
                    File serverFile = AppServices.cacheFile;
                    if (serverFile == null) {
                        SubscriptionComposablesKt.throwUninitializedProperty("cacheFile");
                        throw null;
                    }
                    // Follows the same pattern as the DNS save: failures are logged and returned
                    // wrapped, not thrown.
                    FileText.writeText(serverFile, ((ServerList) this.input).toJson().toString());
                } catch (Throwable error) {
                    serverSaveResult = new Result.Failure(error);
                }
                Throwable serverSaveError = ResultChecks.exceptionOrNull(serverSaveResult);
                if (serverSaveError != null) {
                    Log.w("NetworkManager", "Failed to cache server list", serverSaveError);
                }
                return ResultChecks.box(serverSaveResult);

            case 4:
                // input is an exception from an earlier failure; this variant either returns the
                // cached servers or rethrows that exception.
                Exception cause = (Exception) this.input;
                ResultChecks.throwOnFailure(obj);
                File cachedFile = AppServices.cacheFile;
                if (cachedFile == null) {
                    SubscriptionComposablesKt.throwUninitializedProperty("cacheFile");
                    throw null;
                }
                // A missing cache file, or one that fails to read or parse, rethrows the exception
                // held in input rather than the cache error.
                if (!cachedFile.exists()) {
                    throw sneakyThrow(cause);
                }
                Object cachedServers;
                try {
                    File fileToRead = AppServices.cacheFile;
                    if (fileToRead == null) {
                        SubscriptionComposablesKt.throwUninitializedProperty("cacheFile");
                        throw null;
                    }
                    String text = FileText.readText(fileToRead);
                    cachedServers = ServerList.fromJson(new JSONObject(text));
                } catch (Throwable error) {
                    cachedServers = new Result.Failure(error);
                }
                if (ResultChecks.exceptionOrNull(cachedServers) != null) {
                    throw sneakyThrow(cause);
                }
                // Reached only after a successful parse, so the returned value is never a
                // ResultFailure.
                return cachedServers;

            case 5:
                ResultChecks.throwOnFailure(obj);
                Context context = (Context) this.input;
                PackageManager packageManager = context.getPackageManager();
                // Known apps keep the order of KnownApps.packageNames, and packages that are not
                // installed are skipped.
                Iterable knownPackages = KnownApps.packageNames;
                ArrayList knownApps = new ArrayList();
                for (String packageName : (Iterable<String>) knownPackages) {
                    AppEntry knownApp = loadAppEntry(packageManager, packageName);
                    if (knownApp != null) {
                        knownApps.add(knownApp);
                    }
                }
                // The second list leaves out the known packages, this app's own package and one
                // fixed extra package name.
                Set excluded = SetOps.plus(SetOps.plus(IterableOps.toSet(KnownApps.packageNames), context.getPackageName()), "com.google.android.projection.gearhead");
                Intent launcherIntent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
                Iterable activities = packageManager.queryIntentActivities(launcherIntent, 0);
                int capacity = CollectionUtils.sizeOrDefault(activities);
                ArrayList launcherPackages = new ArrayList(capacity);
                for (ResolveInfo info : (Iterable<ResolveInfo>) activities) {
                    launcherPackages.add(info.activityInfo.packageName);
                }
                // A package with several launcher activities appears once per activity in the
                // query, so duplicates are removed before lookup.
                Iterable distinctPackages = IterableOps.distinct(launcherPackages);
                ArrayList otherPackages = new ArrayList();
                for (Object packageName : distinctPackages) {
                    if (!excluded.contains((String) packageName)) {
                        otherPackages.add(packageName);
                    }
                }
                ArrayList otherApps = new ArrayList();
                int size = otherPackages.size();
                int index = 0;
                while (index < size) {
                    Object packageName = otherPackages.get(index);
                    index++;
                    AppEntry otherApp = loadAppEntry(packageManager, (String) packageName);
                    if (otherApp != null) {
                        otherApps.add(otherApp);
                    }
                }
                // The result pairs the known apps, in list order, with the other launcher apps,
                // sorted by the comparator.
                List sortedApps = IterableOps.sortedWith(otherApps, new VariantComparator((byte) 10));
                return new Pair(knownApps, sortedApps);

            default:
                ValueFlow products = (MutableValueFlow) this.input;
                ResultChecks.throwOnFailure(obj);
                MutableValueFlow selectedProductId = (MutableValueFlow) this.result;
                // A default is chosen only when nothing is selected yet; an existing selection is
                // never changed.
                if (((String) selectedProductId.getValue()) == null) {
                    Iterator productIterator = ((List) products.getValue()).iterator();
                    Object match;
                    // bestValueProductId is read inside the loop, so an uninitialized id throws
                    // only when the product list is non-empty.
                    while (true) {
                        if (!productIterator.hasNext()) {
                            match = null;
                            break;
                        }
                        match = productIterator.next();
                        String productId = ((ProductResult) match).productId;
                        String bestValueProductId = SubscriptionManager.bestValueProductId;
                        if (bestValueProductId == null) {
                            SubscriptionComposablesKt.throwUninitializedProperty("bestValueProductId");
                            throw null;
                        }
                        if (SubscriptionComposablesKt.areEqual(productId, bestValueProductId)) {
                            break;
                        }
                    }
                    ProductResult productResult = (ProductResult) match;
                    // Falls back to the first product, or to null for an empty list. Example:
                    // products [a, b] with best-value id b select b; with id c they select a.
                    if (productResult == null) {
                        productResult = (ProductResult) IterableOps.firstOrNull((List) products.getValue());
                    }
                    selectedProductId.setValue(productResult != null ? productResult.productId : null);
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        // Each variant builds a fresh instance through create with the scope as receiver and runs
        // it from Unit; variants 2 and 6 return Unit, and the others pass the body's result
        // through.
        Unit unit = Unit.INSTANCE;
        CoroutineScope launchScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) cont;
        switch (variant) {
            case 0:
                return ((BackgroundLoader) create(continuation, launchScope)).invokeSuspend(unit);
            case 1:
                return ((BackgroundLoader) create(continuation, launchScope)).invokeSuspend(unit);
            case 2:
                ((BackgroundLoader) create(continuation, launchScope)).invokeSuspend(unit);
                return unit;
            case 3:
                return ((BackgroundLoader) create(continuation, launchScope)).invokeSuspend(unit);
            case 4:
                return ((BackgroundLoader) create(continuation, launchScope)).invokeSuspend(unit);
            case 5:
                return ((BackgroundLoader) create(continuation, launchScope)).invokeSuspend(unit);
            default:
                ((BackgroundLoader) create(continuation, launchScope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Copies the captured values into a new instance bound to the given continuation;
        // single-capture variants store the receiver obj in result, while variants 2 and 6 keep
        // their captured result and ignore obj.
        switch (variant) {
            case 0:
                BackgroundLoader jobLoader = new BackgroundLoader((JobHolder) this.input, continuation, (byte) 0);
                jobLoader.result = obj;
                return jobLoader;
            case 1:
                BackgroundLoader dnsLoader = new BackgroundLoader((List) this.input, continuation, (byte) 1);
                dnsLoader.result = obj;
                return dnsLoader;
            case 2:
                return new BackgroundLoader((HomeViewModel) this.result, (IntentLauncher) this.input, continuation, (byte) 2);
            case 3:
                BackgroundLoader serverSaver = new BackgroundLoader((ServerList) this.input, continuation, (byte) 3);
                serverSaver.result = obj;
                return serverSaver;
            case 4:
                BackgroundLoader serverReader = new BackgroundLoader((Exception) this.input, continuation, (byte) 4);
                serverReader.result = obj;
                return serverReader;
            case 5:
                BackgroundLoader appLoader = new BackgroundLoader((Context) this.input, continuation, (byte) 5);
                appLoader.result = obj;
                return appLoader;
            default:
                return new BackgroundLoader((MutableValueFlow) this.result, (MutableValueFlow) this.input, continuation, (byte) 6);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because of erasure, so a checked exception passes through
        // undeclared; the RuntimeException return type lets callers write throw sneakyThrow(...),
        // although the method never returns.
        throw (T) thrown;
    }
}
