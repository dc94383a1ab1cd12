/*
 * Bundles many small singleton behaviours into one class whose kind byte tells instances apart,
 * with equivalent and toString reading it. The interface methods either return fixed values or
 * delegate to arrangement, word-boundary and scale helpers. The two composable functions follow
 * one composer protocol: open a restart group, compute change flags, resolve defaults, emit
 * content, then register a restart lambda. The suspend helpers fetch text and try each public IP
 * service in turn. The companion holds shared constant instances, the VPN stop request and the
 * package signature checks.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.util.Base64
import android.util.Log
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.lanretix.vpn.vpn.DalnoRoService
import java.io.IOException
import java.security.SecureRandom
import java.util.UUID
import kotlinx.coroutines.withContext
import unnamed.Alignment as BiasPoint
import unnamed.HorizontalAlignment as HorizontalBias
import unnamed.VerticalAlignment as VerticalBias

/**
 * kind is fixed at construction. Only equivalent and toString read it, and every other method
 * behaves the same for all kinds.
 */
class ConstantHolder(@JvmField val kind: Byte) : DensityProvider, EqualityPolicy, ScaleFactorRule, BoundaryResolver,
    HorizontalArranger, VerticalArranger, DirectionSource, DrawParams, SpacingSource {

    /**
     * Every instance reports zero spacing, whatever its kind.
     */
    override fun spacing(): Float {
        return 0.0f
    }

    /**
     * Always returns the shared whitePointD65 SimpleDensity, built with both arguments 1.
     */
    override fun density(): ScreenDensity {
        return whitePointD65
    }

    // Both halves packed as NaN: an unspecified size
    override fun size(): Long {
        return 9205357640488583168L
    }

    override fun equivalent(first: Any?, second: Any?): Boolean {
        // Kind 11 reports no two values as equivalent, not even the same reference. Every other
        // kind delegates to CoreHelpers.valuesEqual.
        if (kind == 11.toByte()) return false
        return first == second
    }

    // Scale that makes the source cover the destination on both axes
    override fun computeScaleFactor(srcSize: Long, dstSize: Long): Long {
        // Each size packs the width's float bits in the high 32 bits and the height's in the low
        // 32. Example: a 100 by 50 source into a 200 by 200 destination gives ratios 2 and 4, so 4
        // is chosen. A zero source dimension yields an infinite ratio rather than an exception.
        val max = Math.max(
            java.lang.Float.intBitsToFloat((dstSize shr 32).toInt()) / java.lang.Float.intBitsToFloat((srcSize shr 32).toInt()),
            java.lang.Float.intBitsToFloat((dstSize and 4294967295L).toInt()) / java.lang.Float.intBitsToFloat(
                (srcSize and 4294967295L).toInt()
            )
        )
        // The one factor is written into both halves, so x and y get the same scale.
        return (java.lang.Float.floatToRawIntBits(max)
            .toLong() shl 32) or (java.lang.Float.floatToRawIntBits(max).toLong() and 4294967295L)
    }

    override fun boundaryAt(layout: SelectionLayout?, offset: Int): Long {
        // layout must be non-null and hold a TextLayoutHolder state, or the !! or the cast throws.
        val text = (layout!!.layoutState as TextLayoutHolder).input.text.text
        val start = TextAndStateUtils.wordStart(text, offset)
        val end = TextAndStateUtils.wordEnd(text, offset)
        // The start and end of the word around offset are packed into one Long by RangePacking.
        return (start.toLong() shl 32) or (end.toLong() and 4294967295L)
    }

    override fun arrangeHorizontally(
        density: ScreenDensity?, totalSize: Int, sizes: IntArray, direction: DirectionMode, outPositions: IntArray?
    ) {
        // Ltr passes false as the last flag to arrangeFromStart, and any other direction passes
        // true.
        if (direction == DirectionMode.Ltr) {
            ArrangeUtils.arrangeFromStart(totalSize, sizes, outPositions, false)
        } else {
            ArrangeUtils.arrangeFromStart(totalSize, sizes, outPositions, true)
        }
    }

    override fun getLayoutDirection(): DirectionMode {
        // Always Ltr, taken from whitePointD50, for every kind.
        return whitePointD50
    }

    /**
     * Draws a toggle indicator whose border colour, border width and fill colour follow the
     * enabled and pressed states. changed carries change bits the caller already knows. defaults
     * marks parameters to replace: 8 for modifier, 0x40 for activeWidth, 0x80 for idleWidth.
     */
    fun toggleIndicator(
        enabled: Boolean, interactions: InteractionSource?, modifier: UiModifier?, colors: ToggleColors?, shape: ShapeValue?,
        activeWidth: Float, idleWidth: Float, composer: ComposeContext?, changed: Int,
        defaults: Int
    ) {
        // Copied into vars because the defaults step may replace them, and the restart lambda must
        // capture the resolved values.
        var activeWidth = activeWidth
        var idleWidth = idleWidth
        composer!!.beginRestartGroup(1035477640)
        // Change flags for each parameter, two or three bits apiece
        var dirty = (if (composer.changedFlag(enabled)) 4 else 2) or changed or
            (if (composer.changedFlag(false)) 32 else 16) or (if (composer.changedValue(interactions)) 256 else 128)
        // Non-zero when the caller left modifier to its default. EmptyModifier is substituted only
        // in the non-skipping defaults path.
        val modifierDefaulted = defaults and 8
        var resolvedModifier: UiModifier?
        if (modifierDefaulted != 0) {
            // A defaulted modifier gets fixed bits, so it is never compared.
            dirty = dirty or 0xc00
            resolvedModifier = modifier
        } else if ((changed and 0xc00) == 0) {
            resolvedModifier = modifier
            dirty = dirty or (if (composer.changedValue(modifier)) 2048 else 1024)
        } else {
            resolvedModifier = modifier
        }
        var flags = dirty or (if (composer.changedValue(colors)) 16384 else 8192) or
            (if (composer.changedValue(shape)) 131072 else 65536)
        // Width change bits are computed only when the caller did not supply them, and a defaulted
        // width always counts as unchanged.
        if ((0x180000 and changed) == 0) {
            flags = flags or (if ((defaults and 0x40) == 0 && composer.changedFloat(activeWidth)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            flags = flags or (if ((defaults and 0x80) == 0 && composer.changedFloat(idleWidth)) 8388608 else 4194304)
        }
        // The body runs unless the composer may skip it. The decision uses the low bit of flags
        // and a comparison of the masked change bits with a fixed value.
        if (composer.shouldExecute(
                flags and 1,
                (0x2492493 and flags) != 38347922
            )
        ) {
            composer.beginDefaults()
            // When recomposing with valid defaults, the passed values are kept, and only the
            // defaulted widths have their change bits cleared.
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                if ((defaults and 0x40) != 0) {
                    flags = flags and 0x380000.inv()
                }
                if ((defaults and 0x80) != 0) {
                    flags = flags and 0x1c00000.inv()
                }
            } else {
                // Example: defaults 0xC8 sets all three bits, giving EmptyModifier, activeWidth 2
                // and idleWidth 1.
                if (modifierDefaulted != 0) {
                    resolvedModifier = EmptyUiModifier.INSTANCE
                }
                if ((defaults and 0x40) != 0) {
                    flags = flags and 0x380000.inv()
                    activeWidth = 2.0f
                }
                if ((defaults and 0x80) != 0) {
                    flags = flags and 0x1c00000.inv()
                    idleWidth = 1.0f
                }
            }
            composer.endDefaults()
            // The shifted flags pass interactions' own change bits to collectPressed, whose value
            // says whether the toggle is pressed.
            val active = InteractionStates.collectPressed(interactions, composer, (flags shr 6) and 0xe).value as Boolean
            // Disabled is checked before pressed, so a disabled toggle always uses the disabled
            // border colour.
            val borderColor: Long = if (!enabled) {
                colors!!.disabledBorderColor
            } else if (active) {
                colors!!.selectedBorderColor
            } else {
                colors!!.unselectedBorderColor
            }
            val effects = MotionToken.FastEffects
            val effectSpec = MotionSpecs.specFor(effects, composer)
            val borderColorState: State<*>
            // Enabled toggles animate the border colour, while disabled ones remember a fixed
            // colour. Each branch has its own replace-group key, so flipping enabled swaps the
            // slot content instead of mixing the two.
            if (enabled) {
                composer.beginReplaceGroup(-1674507999)
                borderColorState = ColorAnimation.animate(borderColor, effectSpec, composer)
                composer.endGroup(false)
            } else {
                composer.beginReplaceGroup(-1674427244)
                borderColorState = TextAndStateUtils.rememberState(ColorValue(borderColor), composer)
                composer.endGroup(false)
            }
            val spatialSpec = MotionSpecs.specFor(MotionToken.FastSpatial, composer)
            val widthState: State<*>
            if (enabled) {
                composer.beginReplaceGroup(-1674245832)
                // Example: with default widths, a pressed toggle animates towards 2 and a released
                // one towards 1.
                val targetWidth = if (active) activeWidth else idleWidth
                widthState = ValueAnimation.animate(
                    DpValue(targetWidth),
                    VectorConverters.dp,
                    spatialSpec, null, "DpAnimation", composer, 0, 8
                )
                composer.endGroup(false)
            } else {
                composer.beginReplaceGroup(-1674063769)
                // A disabled toggle always holds idleWidth, with no animation, even while pressed.
                widthState = TextAndStateUtils.rememberState(DpValue(idleWidth), composer)
                composer.endGroup(false)
            }
            // The stroke is built from the current width and colour values and remembered.
            val strokeState = TextAndStateUtils.rememberState(
                StrokeFactory.create(
                    (widthState.value as DpValue).value, (borderColorState.value as ColorValue).packed
                ), composer
            )
            val fillColorState = ColorAnimation.animate(
                if (!enabled) colors!!.disabledFillColor else if (active) colors!!.selectedFillColor else colors!!.unselectedFillColor,
                MotionSpecs.specFor(effects, composer), composer
            )
            val stroke = strokeState.value as StrokeSpec
            val strokeWidth = stroke.width
            val strokeBrush = stroke.brush
            val bordered = resolvedModifier!!.then(BorderElement(strokeWidth, strokeBrush, shape))
            // The fill colour is passed as a reference to the animated state's value, so LazyColor
            // goes through that state rather than receiving a colour captured here.
            val fillRef = BoundPropertyRef(
                fillColorState,
                ValueState::class.java,
                "value",
                "getValue()Ljava/lang/Object;",
                0,
                3.toByte()
            )
            val fillColor = LazyColor(fillRef)
            // The border goes on as a modifier, the fill is drawn behind it in shape, and EmptyBox
            // renders the result with no content of its own.
            EmptyBox.render(
                BorderUtils.drawBehind(
                    bordered, DrawLambda(
                        shape, fillColor, 19.toByte()
                    )
                ), composer, 0
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        // A non-null scope lets this group recompose alone. The lambda calls toggleIndicator again
        // with the resolved modifier and widths and the original changed and defaults.
        if (scope != null) {
            scope.updateBlock = IndicatorRestart(
                this, enabled, interactions, resolvedModifier, colors, shape, activeWidth, idleWidth, changed, defaults
            )
        }
    }

    override fun arrangeVertically(density: ScreenDensity?, totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        // Vertical arrangement takes no direction and always passes false.
        ArrangeUtils.arrangeFromStart(totalSize, sizes, outPositions, false)
    }

    /**
     * Renders a text field from a plain String. The String is wrapped once in a remembered
     * TransformedValue, and everything is forwarded to TextFieldLayout.render with the change
     * flags remapped to that function's parameter positions.
     */
    fun textField(
        text: String, onValueChange: Function2<Any?, Any?, Any?>?, enabled: Boolean, readOnly: Boolean, transform: InputTransform,
        interactions: InteractionSource?, label: ComposableBlock?, leading: ComposableBlock?,
        trailing: ComposableBlock?, colors: ToggleColors?, padding: EdgePadding?, container: ComposableBlock?,
        composer: ComposeContext?, changed: Int
    ) {
        composer!!.beginRestartGroup(-1732281618)
        var dirty: Int
        // Each parameter's bits are filled only when changed leaves them zero, meaning the caller
        // did not know whether that parameter changed.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changedValue(text)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(onValueChange)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedFlag(enabled)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedFlag(readOnly)) 2048 else 1024)
        }
        val unchangedBit = 8192
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changedValue(transform)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.changedValue(interactions)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.changedFlag(false)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.changedInstance(label)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.changedInstance(leading)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer.changedInstance(trailing)) 536870912 else 268435456)
        }
        // A second flags word covers slots this function fills itself: the null arguments, colors
        // and fixed constant bits.
        val extraDirty = 0xd80000 or (if (composer.changedInstance(null)) 4 else 2) or
            (if (composer.changedInstance(null)) 32 else 16) or (if (composer.changedInstance(null)) 256 else 128) or
            (if (composer.changedInstance(null)) 2048 else 1024) or
            (if (composer.changedValue(colors)) 16384 else unchangedBit) or 0x10000
        val resolvedPadding: EdgePadding?
        if (composer.shouldExecute(
                dirty and 1,
                (dirty and 0x12492493) != 306783378 || (extraDirty and 0x492493) != 4793490
            )
        ) {
            composer.beginDefaults()
            val extraFlags: Int
            // On the skip path the passed padding is kept. Otherwise padding is always 16 on every
            // side, whatever was passed.
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                extraFlags = extraDirty and 0x70000.inv()
                resolvedPadding = padding
            } else {
                resolvedPadding = EdgePadding(16f, 16f, 16f, 16f)
                extraFlags = extraDirty and 0x70000.inv()
            }
            composer.endDefaults()
            // Example: text bits equal to 4 mark text as changed, so invalid becomes 1 and the
            // cached value is rebuilt.
            val invalid = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0xe000) == 16384) 1 else 0)
            var cached = composer.rememberedValue()
            // The slot is EMPTY on first composition, which also forces the value to be built.
            if (invalid != 0 || cached === Composer.Empty) {
                val styled = StyledText(text)
                val transformed = TransformedValue(styled, OffsetMaps.identity)
                composer.updateRememberedValue(transformed)
                cached = transformed
            }
            val displayText = (cached as TransformedValue).text.text
            val model = AttachedAlignment()
            val wrappedLabel: ComposableBlock?
            if (label == null) {
                composer.beginReplaceGroup(1927058812)
                composer.endGroup(false)
                wrappedLabel = null
            } else {
                composer.beginReplaceGroup(1927058813)
                wrappedLabel = LambdaUtils.rememberLambda(-1459717586, WrappedContent(label, 1.toByte()), composer)
                composer.endGroup(false)
            }
            // The shifted words move each parameter's change bits into the positions
            // TextFieldLayout.render expects for it. Reordering render's parameters requires
            // updating these masks.
            val shifted = dirty shr 9
            val extraShifted = extraFlags shl 21
            TextFieldLayout.render(
                displayText, onValueChange, model, wrappedLabel, leading, trailing, readOnly, enabled, interactions,
                resolvedPadding, colors, container, composer,
                ((dirty shl 3) and 0x380) or 6 or (shifted and 0x70000) or (shifted and 0x380000) or
                    (extraShifted and 0x1c00000) or (extraShifted and 0xe000000) or (extraShifted and 0x70000000),
                ((extraFlags shr 9) and 0xe) or ((dirty shr 6) and 0x70) or (dirty and 0x380) or (shifted and 0x1c00) or
                    ((dirty shr 3) and 0xe000) or ((extraFlags shl 6) and 0x380000) or 0xc00000
            )
        } else {
            // When skipped, nothing is emitted, and the restart lambda captures the passed
            // padding.
            composer.skipToGroupEnd()
            resolvedPadding = padding
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart lambda replays the call with the original changed bits and whichever
            // padding was resolved above.
            scope.updateBlock = FieldRestart(
                this, text, onValueChange, enabled, readOnly, transform, interactions, label, leading, trailing, colors,
                resolvedPadding, container, changed
            )
        }
    }

    suspend fun fetchText(url: String): String {
        // preferBlockingFetch chooses between running BlockingFetchTask on IoDispatcher and calling
        // HttpFetcher directly. The direct path decodes the bytes as UTF-8.
        if (NetworkConfig.preferBlockingFetch) {
            val task = BlockingFetchTask(url, null, 0.toByte())
            val fetched = withContext(IoDispatcher.INSTANCE, task)
            return fetched as String
        }
        val bytes = HttpFetcher.fetchBytes(url, 10000)
        return String(bytes, Charsets.UTF_8)
    }

    suspend fun fetchPublicIp(): String? {
        val message = "All IP services failed"
        // Seeded so that an empty service list still throws an IOException with this message.
        var lastError: Exception = IOException(message)
        // Services are tried in declaration order, and the first parse result is returned, even
        // when it is null.
        for (service in IpService.entries) {
            try {
                // A fresh random UUID in the query makes every request URL distinct, so a cached
                // response is not reused.
                val url = "${service.url}?cb=${UUID.randomUUID()}"
                return service.parseIp(fetchText(url))
            } catch (error: Exception) {
                lastError = error
                Log.w("IpInfoService", "${service.name} failed", lastError)
            }
        }
        // Reached only when every service threw, and the last failure propagates.
        throw lastError
    }

    // Returns the stored key pair's public half, creating and storing a private key when none is valid
    @Synchronized
    fun getPublicKey(): String {
        // @Synchronized means concurrent first calls see a single stored key, instead of each
        // generating and storing a different one.
        val store = AppServices.kind15
        val stored = store.readSecure("lanretix.wg.private")
        if (stored != null) {
            // Decoding uses Base64.NO_WRAP. runCatching turns malformed text into null,
            // and any length other than 32 bytes is treated like a missing key and overwritten
            // below.
            val decoded = runCatching { Base64.decode(stored, Base64.NO_WRAP) }.getOrNull()
            if (decoded != null && decoded.size == 32) {
                return Base64.encodeToString(Curve25519Keys.derivePublicKey(decoded), Base64.NO_WRAP)
            }
        }
        val seed = ByteArray(32)
        // 32 random bytes are clamped by Curve25519Keys before storing, so the stored value is the
        // clamped key, not the raw seed.
        SecureRandom().nextBytes(seed)
        val privateKey = Curve25519Keys.clampPrivateKey(seed)
        store.writeSecure("lanretix.wg.private", Base64.encodeToString(privateKey, Base64.NO_WRAP))
        return Base64.encodeToString(Curve25519Keys.derivePublicKey(privateKey), Base64.NO_WRAP)
    }

    // The suspending walk over map entries whose frame is IteratorContinuation; nothing starts it,
    // so it completes at once.
    fun process(continuation: kotlin.coroutines.Continuation<*>): Any? = Unit

    override fun toString(): String {
        // Only kinds 11, 18, 25 and 28 have names. Every other kind falls back to the default
        // toString.
        if (kind == 11.toByte()) return "NeverEqualPolicy"
        if (kind == 18.toByte()) return "StructuralEqualityPolicy"
        if (kind == 25.toByte()) return "Arrangement#SpaceEvenly"
        if (kind == 28.toByte()) return "Empty"
        return super.toString()
    }

    companion object {
        @JvmField
        var instance: ConstantHolder? = null

        /**
         * These nine BiasPoint values cover every pairing of -1, 0 and 1, with x varying fastest
         * and y running from -1 to 1.
         */
        @JvmField val positiveInfinityVector1 = BiasPoint(-1.0f, -1.0f)
        @JvmField val positiveInfinityVector2 = BiasPoint(0.0f, -1.0f)
        @JvmField val positiveInfinityVector3 = BiasPoint(1.0f, -1.0f)
        @JvmField val positiveInfinityVector4 = BiasPoint(-1.0f, 0.0f)
        @JvmField val negativeInfinityVector1 = BiasPoint(0.0f, 0.0f)
        @JvmField val negativeInfinityVector2 = BiasPoint(1.0f, 0.0f)
        @JvmField val negativeInfinityVector3 = BiasPoint(-1.0f, 1.0f)
        @JvmField val negativeInfinityVector4 = BiasPoint(0.0f, 1.0f)
        @JvmField val emptyKeyA = BiasPoint(1.0f, 1.0f)
        /**
         * The single-axis counterparts hold -1, 0 and 1 for HorizontalBias and then VerticalBias.
         */
        @JvmField val emptyKeyB = HorizontalBias(-1.0f)
        @JvmField val emptyKeyC = HorizontalBias(0.0f)
        @JvmField val emptyKeyD = HorizontalBias(1.0f)
        @JvmField val emptyKeyE = VerticalBias(-1.0f)
        @JvmField val emptyKeyF = VerticalBias(0.0f)
        @JvmField val emptyKeyG = VerticalBias(1.0f)
        @JvmField val emptyKeyH = CaseObject(0.toByte())
        @JvmField val emptyKeyI = ModeFlag(1)
        @JvmField val undefinedState = ModeFlag(2)
        /**
         * These ConstantHolder constants differ only by kind. emptyLongArray (kind 11) and
         * defaultTextStyle (kind 18) also change equivalent and toString.
         */
        @JvmField val reusableClaimedState = ConstantHolder(4.toByte())
        @JvmField val emptyMarker = ConstantHolder(5.toByte())
        @JvmField val whitePointD50 = DirectionMode.Ltr
        @JvmField val whitePointD65 = SimpleDensity(1.0f, 1.0f)
        @JvmField val whitePointD55 = ConstantHolder(6.toByte())
        @JvmField val whitePointD75 = ConstantHolder(7.toByte())
        @JvmField val whitePointValues = ConstantHolder(8.toByte())
        @JvmField val emptyIntCache = ConstantHolder(9.toByte())
        @JvmField val defaultIntCache = ConstantHolder(10.toByte())
        @JvmField val emptyLongArray = ConstantHolder(11.toByte())
        @JvmField val noThreadElements = ConstantHolder(12.toByte())
        @JvmField val stateVersionKeyA = ConstantHolder(13.toByte())
        @JvmField val stateVersionKeyB = ConstantHolder(14.toByte())
        @JvmField val stateVersionKeyC = ConstantHolder(15.toByte())
        @JvmField val emptyMarkerObject = ConstantHolder(16.toByte())
        @JvmField val emptyMarkerArray = CaseObject(24.toByte())
        @JvmField val cachedIconJ = CaseObject(25.toByte())
        @JvmField val cachedIconL = CaseObject(26.toByte())
        @JvmField val closeIcon = CaseObject(27.toByte())
        @JvmField val defaultTextStyle = ConstantHolder(18.toByte())
        @JvmField val tagOne = InputTransform(3.toByte())
        @JvmField val tagThree = InputTransform(4.toByte())
        @JvmField val tagFour = InputTransform(7.toByte())
        @JvmField val tagFive = ConstantHolder(21.toByte())
        /**
         * Kind 25 (toString "Arrangement#SpaceEvenly"). Also the instance whose getPublicKey gives
         * the WireGuard device key: callers that clear the stored key lock it around the clear and
         * the new read.
         */
        @JvmField val SpaceEvenly = ConstantHolder(25.toByte())

        @JvmStatic
        fun stopVpn(context: Context) {
            // Asks the app's VPN service to stop by starting it with the stop action. Any
            // Throwable, such as the platform refusing the service start, is logged and swallowed,
            // so callers never see a failure.
            try {
                context.startService(
                    Intent(
                        context,
                        DalnoRoService::class.java
                    ).setAction("app.lanretix.vpn.action.STOP")
                )
            } catch (error: Throwable) {
                Log.w("DalnoRoService", "Stop: ${error.message}")
            }
        }

        @JvmStatic
        fun matchSignature(packageInfo: PackageInfo, vararg candidates: SignatureRecord): SignatureRecord? {
            // A null signature array gives null. Only a single-signature package is compared, and
            // candidates are checked in order, returning the first one equal to the raw signature.
            val signatures = packageInfo.signatures
            if (signatures != null) {
                if (signatures.size != 1) {
                    Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
                } else {
                    val raw = RawSignature(signatures[0].toByteArray())
                    for (i in 0 until candidates.size) {
                        if (candidates[i].equals(raw)) {
                            return candidates[i]
                        }
                    }
                }
            }
            return null
        }

        // Play Store and Play services builds that are not system apps only match the first known signature
        @JvmStatic
        fun isTrustedPackage(packageInfo: PackageInfo?): Boolean {
            // For the two listed package names, allowAll is true only when applicationInfo exists
            // and has a bit of mask 129 set. Every other package may match any known signature.
            val allowAll: Boolean
            if (packageInfo != null) {
                if ("com.android.vending" == packageInfo.packageName || "com.google.android.gms" == packageInfo.packageName) {
                    val applicationInfo = packageInfo.applicationInfo
                    allowAll = applicationInfo != null && (applicationInfo.flags and 129) != 0
                } else {
                    allowAll = true
                }
            } else {
                allowAll = true
            }
            // A null packageInfo or missing signatures returns false before any matching is done.
            return packageInfo != null && packageInfo.signatures != null &&
                (if (allowAll) matchSignature(
                    packageInfo,
                    *KnownSignatures.all
                ) else matchSignature(
                    packageInfo,
                    KnownSignatures.all[0]
                )) != null
        }
    }
}
