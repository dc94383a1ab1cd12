package app.lanretix.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.os.Looper;
import app.lanretix.vpn.vpn.PrivateDnsRenewJob;
import backend.BackendServer;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowJobService;
import unnamed.DnsRepository;
import unnamed.HeaderMaps;
import unnamed.HomeViewModel;
import unnamed.LaunchBlockKt;

/**
 * The Private DNS renewal job as JobScheduler starts it, and the daily
 * "Private DNS ended" check (LaunchBlock case 12).
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateDnsRenewJobTest {
    /**
     * Requests are matched by prefix, so only the method and URL of the DNS list fetch need to
     * match.
     */
    private static final String DNS_LIST = "POST https://dns-api.example/api/app_dns.php";

    @Test
    public void jobRefreshesDnsListOnlyWhilePrivateDnsInUse() {
        PrivateDnsRenewJob job = Robolectric.setupService(PrivateDnsRenewJob.class);
        ShadowJobService shadow = shadowOf(job);
        // Of these arguments, the test sets only the job id; everything else is null, zero or
        // false.
        JobParameters params = new JobParameters(null, null, PrivateDnsRenewJob.JOB_ID, null, null,
                null, 0, false, false, false, null, null, null);
        // The cache file and request log are cleared first, so the checks below can only pass
        // because of this run.
        DnsRepository.cacheFile.delete();
        BackendServer.clearRequests();

        // With "PrivateDnsInUse" unset, the job reports no work left, launches no renewJob and
        // never calls jobFinished.
        assertFalse(job.onStartJob(params));
        assertNull(job.renewJob);
        assertFalse(shadow.getIsJobFinished());

        // commit() writes synchronously, so the flag is set before onStartJob reads it.
        HeaderMaps.store.edit().putBoolean("PrivateDnsInUse", true).commit();
        assertTrue(job.onStartJob(params));
        await(shadow::getIsJobFinished);
        // When the job finishes without asking to be rescheduled, the refresh succeeded.
        assertFalse(shadow.getIsRescheduleNeeded());
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.startsWith(DNS_LIST)));
        assertTrue(DnsRepository.cacheFile.exists());
    }

    @Test
    public void privateDnsEndedShowsOncePerDay() {
        HomeViewModel viewModel = new HomeViewModel(RuntimeEnvironment.getApplication());
        // Unsubscribed, the backend's list has no private resolver: this host has ended.
        String ended = "private-dot.dns-api.example";

        // A host that is not the private resolver leaves dnsLoadError untouched.
        runCase12(viewModel, "dot.dns-api.example");
        assertNull(viewModel.dnsLoadError.getValue());

        runCase12(viewModel, ended);
        assertEquals(ended, viewModel.dnsLoadError.getValue());

        // The error is cleared so the next run can show whether it sets the error again on the
        // same day.
        viewModel.dnsLoadError.setValue(null);
        runCase12(viewModel, ended);
        assertNull(viewModel.dnsLoadError.getValue());

        // Back-dating the shown date by one day, in the ISO form LocalDate.toString gives, makes
        // the check treat today as a new day.
        HeaderMaps.store.edit()
                .putString("PrivateDnsEndedShown", LocalDate.now().minusDays(1).toString()).commit();
        runCase12(viewModel, ended);
        assertEquals(ended, viewModel.dnsLoadError.getValue());
    }

    private static void runCase12(HomeViewModel viewModel, String target) {
        // The case runs in its own scope on the IO dispatcher, and the main looper keeps running
        // while it does.
        Job check = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), Dispatchers.getIO(),
                CoroutineStart.DEFAULT, (scope, continuation) -> LaunchBlockKt.launchBlockCase12(viewModel, target, continuation));
        await(check::isCompleted);
    }

    /** Runs the main looper (billing answers there) until done holds, for at most 20 s. */
    private static void await(BooleanSupplier done) {
        // The deadline is measured in real time, not Robolectric's looper clock.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            // Each round runs whatever is queued on the main looper, then sleeps 10 ms so
            // background threads can progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
