/*
 * Scheduled job that launches an AppCoroutine on an IO-backed scope, but only when the stored
 * PrivateDnsInUse flag is set. onStartJob and onStopJob share renewJob: the first stores the
 * launched coroutine and the second cancels it.
 */
package app.lanretix.vpn.vpn;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.SharedPreferences;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import unnamed.AppCoroutine;
import unnamed.HeaderMaps;
import unnamed.IoDispatcher;
import unnamed.SubscriptionComposablesKt;

public final class PrivateDnsRenewJob extends JobService {
    public static final int JOB_ID = 0;
    public Job renewJob;
    public final CoroutineScope scope;

    public PrivateDnsRenewJob() {
        CompletableJob coroutineContext = SupervisorKt.SupervisorJob(null);
        scope = CoroutineScopeKt.CoroutineScope(coroutineContext.plus(IoDispatcher.INSTANCE));
    }

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        SharedPreferences store = HeaderMaps.store;
        // The shared store must be initialized before the job runs; otherwise throwUninitialized
        // throws.
        if (store == null) {
            SubscriptionComposablesKt.throwUninitializedProperty("store");
            throw null;
        }
        if (!store.getBoolean("PrivateDnsInUse", false)) {
            // Returning false tells JobScheduler that no work is pending, so the job is finished
            // at once.
            return false;
        }
        // The job parameters go to the coroutine along with this service.
        AppCoroutine coroutine = new AppCoroutine(this, jobParameters, null, (byte) 16);
        this.renewJob = SubscriptionComposablesKt.launch(this.scope, null, coroutine, 3);
        // Returning true keeps the job marked as running until jobFinished is called or the system
        // stops it.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        Job job = this.renewJob;
        if (job != null) {
            job.cancel(null);
        }
        // Returning true asks JobScheduler to reschedule the job after this stop.
        return true;
    }
}
