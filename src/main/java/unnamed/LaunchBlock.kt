/*
 * Holds the bodies of suspending blocks launched elsewhere, each as a top-level function that
 * takes the values its block captured. Some drive UI state: they emit interactions, load results
 * into MutableState, collect snapshot flows, queue bring-into-view requests, and wrap scrolling in
 * an isScrolling flag. Others do app work: probing DNS server latency, uploading engine crash
 * reports, checking the Private DNS host, fetching public IP text, refreshing a server entry,
 * reading notices and finishing a renewal job. The functions share no state with each other;
 * shared state lives in the passed objects and in singletons such as DnsRepository, AppPreferences
 * and SnapshotKernel.
 */
package unnamed

import android.app.job.JobParameters
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.lanretix.strongikev2.R
import app.lanretix.vpn.vpn.PrivateDnsRenewJob
import java.io.File
import java.time.LocalDate
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AccountRepository.DeviceList

/**
 * Emits first and only then disposes the handle, so the handle lives until the interaction has
 * been delivered; a null handle is skipped.
 */
internal suspend fun launchBlockCase0(source: InteractionSource, interaction: FocusInteraction.Focus, handle: DisposableHandle?) {
        source.emit(interaction)
        handle?.dispose()
    }

/**
 * Writes exactly one of the two states: on success only result changes, and on any Exception but a
 * cancellation only error gets the message, which may itself be null.
 */
internal suspend fun launchBlockCase1(result: MutableState<DeviceList?>, error: MutableState<String?>) {
            try {
                val loaded = AccountRepository.fetchDevices()
                result.value = loaded
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                error.value = e.message
            }
        }

/**
 * Collects until the calling coroutine is cancelled, handing each new value read from source to
 * the collector together with receiver and target.
 */
internal suspend fun launchBlockCase2(receiver: StateProducer, source: TrackedValue, target: MutableState<Any?>) {
        snapshotFlow(StateReadLambda(source, 2.toByte()))
            .collect(StateCollectLambda(receiver, source, target, 0.toByte()))
    }

/**
 * Suspends only when bounds exist and the node does not already show them fully; otherwise it
 * returns at once.
 */
internal suspend fun launchBlockCase3(holder: ContentNodeHolder, layout: LayoutCoordinates, provider: () -> Rect?) {
            val node = holder.node
            val source = BoundsSource(holder, layout, provider)
            val bounds = source.bounds()
            if (bounds != null && !node.isFullyVisible(bounds)) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val request = BringRequest(source, continuation)
                    val queue = node.requestQueue
                    val requests = queue.requests
                    // Bounds are read again inside the suspension; if they are gone by now, the
                    // call resumes immediately without being queued.
                    val current = source.bounds()
                    if (current == null) {
                        continuation.resume(Unit)
                    } else {
                        // The cancellation handler is registered before the request is inserted,
                        // so it covers the request for its whole time in the queue.
                        continuation.invokeOnCancellation(HandlerLambda(queue, request, 5.toByte()))
                        // Keep the queue ordered from the outermost to the innermost bounds.
                        run insert@{
                            // Walks from the last entry toward the front. When an entry's bounds
                            // contain the new ones, their intersection equals the new bounds and
                            // the request goes right after that entry; for example, an entry at
                            // 0..100 and a new request at 10..20 intersect to 10..20, so the
                            // request goes in at i + 1.
                            for (i in (0 until requests.size).reversed()) {
                                val other = (requests.content[i] as BringRequest).source.bounds()
                                if (other != null) {
                                    val overlap = current.intersect(other)
                                    if (overlap == current) {
                                        requests.add(i + 1, request)
                                        return@insert
                                    }
                                    // An intersection that equals neither rect, meaning a partial
                                    // or empty overlap, is handled as a conflicting newer call.
                                    if (overlap != other) {
                                        val cause = CancellationException(
                                            "bringIntoView call interrupted by a newer, non-overlapping call"
                                        )
                                        for (index in requests.size - 1 downTo i) {
                                            (requests.content[index] as BringRequest).continuation.cancel(cause)
                                        }
                                    }
                                }
                            }
                            // Reached only when no queued bounds contain the new ones, so the
                            // request becomes the outermost at index 0; an empty queue also ends
                            // here.
                            requests.add(0, request)
                        }
                        // Starts an animation only when none is running, so this path never starts
                        // a second one.
                        if (!node.isAnimating) {
                            node.runAnimation(0L)
                        }
                    }
                }
            }
        }

/**
 * The producer is started in the given scope and its channel is drained into target; the true flag
 * is passed to emitAllFrom as is.
 */
@OptIn(InternalCoroutinesApi::class)
internal suspend fun launchBlockCase4(scope: CoroutineScope, target: FlowCollector<Any?>, producer: ChannelFlow<Any?>) {
            val channel = producer.produceImpl(scope)
            target.emitAll(channel)
        }

internal suspend fun launchBlockCase5(receiver: ScrollReceiver, controller: ScrollableController, block: suspend ScrollReceiver.() -> Unit) {
            // The flag is true for exactly as long as block runs; the finally resets it even when
            // block throws or is cancelled.
            val scrolling = controller.isScrolling
            scrolling.value = true
            try {
                block(receiver)
            } finally {
                scrolling.value = false
            }
        }

internal suspend fun launchBlockCase6(controller: ScrollableController, priority: ScrollPriority, block: suspend ScrollReceiver.() -> Unit) {
            // The flag handling becomes the block given to ScrollMutateBlock with the priority,
            // controller.mutex and scrollScope, so it runs only when that block runs it.
            val inner: suspend ScrollReceiver.() -> Unit = { launchBlockCase5(this, controller, block) }
            coroutineScope(ScrollMutateBlock(priority, controller.mutex, inner, controller.scrollScope, null))
        }

internal suspend fun launchBlockCase7(server: DnsServer, scope: CoroutineScope): Pair<Int, Double?> {
                        // A malformed or missing doh value gives a null host, and the latency then
                        // stays null.
                        val host = runCatching { Uri.parse(server.doh).host }.getOrNull()
                        val id = server.id
                        var latency: Double? = null
                        if (host != null) {
                            // The probe runs on the IO dispatcher; with no host the result is (id,
                            // null).
                            latency = withContext(Dispatchers.IO, LatencyProbe(host, null, 2.toByte()) as suspend CoroutineScope.() -> Double?)
                        }
                        return Pair(id, latency)
                    }

/**
 * Has two stages: turning a crash log into a pending JSON file, then sending that file. The second
 * stage runs on its own when a pending file is left from an earlier call.
 */
internal suspend fun launchBlockCase8(context: Context) {
            runCatching {
                // A report written by an earlier engine run becomes a pending
                // report with the current device info added.
                val crashLog = File(context.filesDir, "engine-crash.txt")
                // length() is 0 for a missing file, so no report is built without a log.
                if (crashLog.length() > 0) {
                    val report = crashLog.readText()
                    val payload = JSONObject()
                        .put("app", "android-vpn")
                        .put("version", "2.7.2")
                        .put("version_code", 552)
                        .put("android", Build.VERSION.SDK_INT)
                        .put("device", "${Build.MANUFACTURER} ${Build.MODEL}".take(80))
                    // A missing context file gives an empty string. Context is capped at 500
                    // characters and the report at 60,000.
                    val crashContext = runCatching {
                        File(context.filesDir, "engine-crash-context.txt").readText()
                    }.getOrDefault("")
                    payload.put("context", crashContext.take(500))
                        .put(
                            "report",
                            if (report.length > 60_000) report.take(60_000) else report
                        )
                    File(context.filesDir, "engine-crash-pending.json")
                        .writeText(payload.toString())
                    // The log is deleted only after the pending file is written; if writing
                    // throws, runCatching stops here and the log stays for a later call.
                    crashLog.delete()
                }
                // Send the pending report (if any); delete it only after the request returned.
                val pending = File(context.filesDir, "engine-crash-pending.json")
                if (pending.exists()) {
                    val body = pending.readBytes()
                    NetworkClient.request(
                        "POST",
                        "https://crash-reports.example/api/app_crash.php",
                        mapOf("Content-Type" to "application/json"),
                        body,
                        20000
                    )
                    // If the request throws, this delete is skipped and the exception is logged as
                    // a warning, so the pending file is sent again on a later call.
                    pending.delete()
                    Log.i("EngineCrashLog", "Sent the last engine crash report.")
                }
            }.exceptionOrNull()?.let { e ->
                Log.w("EngineCrashLog", "Engine crash report not sent: ${e.message}")
            }
        }

/**
 * Uses the same order as the begin case: emit, then dispose.
 */
internal suspend fun launchBlockCase9(source: InteractionSource, interaction: FocusInteraction.Unfocus, handle: DisposableHandle?) {
        source.emit(interaction)
        handle?.dispose()
    }

/**
 * Handles every signal until the channel is closed. The pending flag is cleared before the check,
 * so it is reset even when nothing has changed.
 */
internal suspend fun launchBlockCase10(channel: ReceiveChannel<Unit>) {
        channel.consumeEach {
            SnapshotSignals.pending.set(false)
            // The modified set is read under SnapshotKernel.lock, but the advance happens outside
            // the lock, and only for a non-null, non-empty set.
            val hasChanges = synchronized(SnapshotKernel.lock) {
                val modified = SnapshotKernel.globalSnapshot.modified
                modified != null && modified.isNotEmpty()
            }
            if (hasChanges) {
                SnapshotKernel.advanceGlobal()
            }
        }
    }

internal suspend fun launchBlockCase11(scope: CoroutineScope, delayMs: Long?, target: ClockState) {
                // A null delayMs means the loop never runs; otherwise target gets the wall-clock
                // time about every 1000 ms until scope stops being active.
                while (delayMs != null && scope.isActive) {
                    target.update(System.currentTimeMillis())
                    delay(1000)
                }
            }

internal suspend fun launchBlockCase12(homeViewModel: HomeViewModel, target: String) {
            // A failed lookup or an empty result shows nothing.
            val resolved = runCatching { DnsRepository.fetchDnsList(true) }.getOrNull()
            if (resolved != null && !resolved.isEmpty()) {
                // Each name and alias is lowercased and loses a trailing dot, so "Host.Name."
                // becomes "host.name"; target is compared as given, so it must already be in this
                // form.
                val names = resolved.flatMap { entry -> listOf(entry.dot) + entry.dotAlt.map { it as String } }
                    .map { it.lowercase(Locale.ROOT).trimEnd('.') }
                // The Private DNS host is none of the known servers: tell the
                // user at most once per calendar day.
                if (!names.toSet().contains(target)) {
                    val day = LocalDate.now().toString()
                    // The key holds an ISO day string, and it is written before the error is
                    // posted, so a second call on the same day finds it and stays silent.
                    if (HeaderMaps.store.getString("PrivateDnsEndedShown", null) != day) {
                        HeaderMaps.store.edit().putString("PrivateDnsEndedShown", day).apply()
                        homeViewModel.dnsLoadError.value = target
                    }
                }
            }
        }

internal suspend fun launchBlockCase13(viewModel: HomeViewModel) {
        // The checking text is set before the fetch, so it shows while the lookup runs.
        viewModel.ipStatusText.value = viewModel.getString(R.string.home_status_checkingIP)

        val ipInfoString = try {
            val ipInfo = IpLookup.fetchPublicIp()
            // Non-null location parts joined into one text
            val locatedParts = listOfNotNull(ipInfo.country, ipInfo.city)
                .joinToString(", ")

            // With both country and city null the joined text is empty and the simple format holds
            // only the IP; with only a country, the full format gets just that country.
            if (locatedParts.isEmpty()) {
                viewModel.getString(
                    R.string.home_status_ipFormat_simple,
                    ipInfo.ip
                )
            } else {
                viewModel.getString(
                    R.string.home_status_ipFormat_full,
                    ipInfo.ip, locatedParts
                )
            }
        } catch (ex: CancellationException) {
            // Cancellation is rethrown, so a cancelled lookup never writes the error text.
            throw ex
        } catch (ex: Exception) {
            Log.w("HomeViewModel", "Could not fetch IP info", ex)
            viewModel.getString(R.string.home_status_ipError)
        }
        viewModel.ipStatusText.value = ipInfoString
    }

internal suspend fun launchBlockCase14(viewModel: HomeViewModel, server: DnsServer) {
            try {
                val updated = DnsRepository.refreshDnsEntry(server)
                // A failed refresh, a failed connect and an unexpected result type all reach the
                // catch and become the same error message; a prompt is forwarded with an action
                // for retrying, and success changes nothing.
                when (val result = VpnController.connectDns(updated, forceRestart = true)) {
                    is ConnectPrompt -> viewModel.showPrompt(result, ActionLambda(viewModel, server, 12.toByte()))
                    ConnectSuccess -> {
                        /* Update successful and connected */
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            } catch (e: Exception) {
                // A null message is formatted as an empty string.
                viewModel.showError(
                    viewModel.getString(
                        R.string.home_error_serverUpdateFailedFormat,
                        e.message ?: ""
                    )
                )
            }
        }

internal suspend fun launchBlockCase15(target: MutableState<Any?>, context: Context) {
            val row = runCatching { NoticeService.fetchNotifications(context) }.getOrNull()
            if (row != null) {
                // Only a Play Store link is accepted; otherwise fall back to
                // this app's own Play listing.
                val candidate = row.url
                // The URL is kept when it contains the store host or uses the market scheme;
                // otherwise a market link is built from packageName.
                val storeUrl = (if (candidate.contains("play.google.com")
                            || candidate.startsWith("market://")
                        ) candidate else null)
                    ?: ("market://details?id=" + context.packageName)
                when {
                    // enabled is checked first, so it wins when both flags are true.
                    row.enabled == true -> target.value = Pair(true, storeUrl)

                    row.disabled == true -> target.value = Pair(false, storeUrl)
                    // Otherwise the state is left unchanged.
                }
            }
        }

internal suspend fun launchBlockCase16(job: PrivateDnsRenewJob, params: JobParameters) {
        // Any exception is caught and logged, never rethrown, so jobFinished is always reached,
        // with the retry flag true only when fetchDnsList threw.
        val result = runCatching { DnsRepository.fetchDnsList(true) }
        result.exceptionOrNull()?.let {
            Log.w("PrivateDnsRenewJob", "Private DNS renewal failed", it)
        }
        // A failed refresh asks the system to reschedule the job.
        job.jobFinished(params, result.isFailure)
    }

internal suspend fun launchBlockCase17(scope: CoroutineScope, pending: FlowBuilder, target: CollectTarget) {
                        // Runs collect in the given scope until it ends or the caller is
                        // cancelled.
                        pending.collect(scope, target)
                    }

internal suspend fun launchBlockCase18(scope: CoroutineScope, source: ObserveSource, target: ObserveAction) {
                    // Main.immediate skips redispatching when the caller is already on the main
                    // thread.
                    withContext(Dispatchers.Main.immediate, ObserveBlock(source, scope, target, null, 5.toByte()))
                }

internal suspend fun launchBlockCase19(block: OverscrollDelegate, source: OverscrollSource, overscroll: OverscrollState) {
            // The handler built from block and overscroll is what applyOverscroll receives.
            source.applyOverscroll(HandlerLambda(block, overscroll, 17.toByte()))
        }

internal suspend fun launchBlockCase20(receiver: ScrollReceiver, source: OverscrollState, block: suspend OverscrollDelegate.() -> Unit) {
        // state is set before block runs, so the delegate already sees this receiver.
        source.state = receiver
        block(source.delegate)
    }

internal suspend fun launchBlockDefault(scope: CoroutineScope, source: DeviceList, target: SendAction) {
                        // Each new list value read from source is passed to the collector along
                        // with target and scope, until the coroutine is cancelled.
                        snapshotFlow(ListReadLambda(source, 20.toByte()))
                            .collect(ListCollectLambda(target, scope, 4.toByte()))
                    }
