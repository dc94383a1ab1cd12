/*
 * Scheduled job that launches an AppCoroutine on an IO-backed scope, but only when the stored
 * PrivateDnsInUse flag is set. onStartJob and onStopJob share renewJob: the first stores the
 * launched coroutine and the second cancels it.
 */
package app.lanretix.vpn.vpn;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.SharedPreferences;

import unnamed.AppCoroutine;
import unnamed.AppCoroutineContext;
import unnamed.AppScope;
import unnamed.ContextBuilder;
import unnamed.CoroutineUtils;
import unnamed.DispatcherProvider;
import unnamed.HeaderMaps;
import unnamed.IoDispatcher;
import unnamed.JobHandle;
import unnamed.RunningJob;
import unnamed.ScopeUtils;
import unnamed.SubscriptionComposablesKt;
import unnamed.TaskDispatcher;

public final class PrivateDnsRenewJob extends JobService {
    public static final int JOB_ID = 0;
    public RunningJob renewJob;
    public final AppScope scope;

    public PrivateDnsRenewJob() {
        AppCoroutineContext coroutineContext = CoroutineUtils.createContext();
        TaskDispatcher dispatcher = DispatcherProvider.main;
        scope = ScopeUtils.createScope(ContextBuilder.combine(coroutineContext, IoDispatcher.INSTANCE));
    }

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        SharedPreferences store = HeaderMaps.store;
        // The shared store must be initialized before the job runs; otherwise throwUninitialized
        // throws.
        if (store == null) {
            SubscriptionComposablesKt.throwUninitialized("store");
            throw null;
        }
        if (!store.getBoolean("PrivateDnsInUse", false)) {
            // Returning false tells JobScheduler that no work is pending, so the job is finished
            // at once.
            return false;
        }
        // The job parameters go to the coroutine along with this service.
        AppCoroutine coroutine = new AppCoroutine(this, jobParameters, null, (byte) 16);
        this.renewJob = SubscriptionComposablesKt.launchAsync(this.scope, null, coroutine, 3);
        // Returning true keeps the job marked as running until jobFinished is called or the system
        // stops it.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        JobHandle job = this.renewJob;
        if (job != null) {
            job.cancel(null);
        }
        // Returning true asks JobScheduler to reschedule the job after this stop.
        return true;
    }
}
