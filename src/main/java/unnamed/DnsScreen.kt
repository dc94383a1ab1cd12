/*
 * The DNS screen, on the stand-in UI like the home: under a "DNS protection" bar with "Back", the
 * DNS list (ActionCoroutine kind 1), a row per entry with its name, a lock when it is locked, and
 * its latency once measured (LaunchBlock case 7, launched per entry). Tapping an entry uses it
 * (ActionLambda: case 14, which saves it as the DNS profile) and goes back to the home; a locked
 * entry opens the subscription screen instead.
 */
package unnamed

import android.util.Log
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object DnsScreen {
    @JvmStatic
    fun show(vm: HomeViewModel, back: Action, subscribe: Action, c: ComposeContext) {
        val entries = MainScreenContent.remember(c) { StateFactory.mutableStateOf(emptyList<DnsServer>()) } as ObservableState
        val latencies = MainScreenContent.remember(c) { StateFactory.mutableStateOf(emptyMap<Int, Double?>()) } as ObservableState
        EffectUtils.launchedEffect(c, Effect {
            // With no list to be had (none fetched, none saved) the screen stays empty.
            @Suppress("UNCHECKED_CAST")
            val list = try {
                withContext(Dispatchers.IO) { ActionCoroutine(1, Unit)() } as List<DnsServer>
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("DnsScreen", "Couldn't load the DNS list", e)
                emptyList()
            }
            entries.value = list
            for (server in list) {
                launch {
                    // Measured before the map is read, so no other entry's latency written meanwhile is lost.
                    val latency = launchBlockCase7(server, this)
                    @Suppress("UNCHECKED_CAST")
                    latencies.value = (latencies.value as Map<Int, Double?>) + latency
                }
            }
        }, Unit)
        val backButton = ComposableBlock(-1341, false, { composer: Any?, _: Any? ->
            MainScreenContent.button("Back", { back() }, ComposeContext.of(composer))
        })
        val body = ComposableBlock(-1342, false, { composer: Any?, _: Any? ->
            val bc = ComposeContext.of(composer)
            MainScreenContent.column(bc, LayoutUtils.padding(SizeModifiers.fillMaxWidth, 16f)) {
                @Suppress("UNCHECKED_CAST")
                for (server in entries.value as List<DnsServer>) {
                    val ms = (latencies.value as Map<*, *>)[server.id] as Double?
                    MainScreenContent.row(bc) {
                        MainScreenContent.button(if (server.locked) server.name + " \uD83D\uDD12" else server.name, {
                            if (server.locked) {
                                subscribe()
                            } else {
                                ActionLambda(vm, server, 12)()
                                back()
                            }
                        }, bc)
                        MainScreenContent.optional(bc, -1343, ms != null) { MainScreenContent.text("${ms!!.roundToInt()} ms", bc) }
                    }
                }
            }
        })
        CoreHelpers.screenScaffold("DNS protection", back, backButton, null, body, c, 0, 8)
    }

    /** A LaunchedEffect block as the Function2 that EffectUtils.launchedEffect takes. */
    private class Effect(private val block: suspend CoroutineScope.() -> Unit) : Function2<Any?, Any?, Any?> {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(scope: Any?, completion: Any?): Any? = (block as (Any?, Any?) -> Any?)(scope, completion)
    }
}
