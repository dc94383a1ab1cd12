/*
 * Stand-in for androidx.compose.ui.platform.ComposeView: an Android view that owns a Composition
 * (over a UiApplier of LayoutTreeNodes) and a Recomposer on the main looper (Dispatchers.Main with
 * a BroadcastFrameClock whose frames are posted to the main looper; global snapshot writes post
 * Snapshot.sendApplyNotifications), and provides itself as LocalContext's Context. It draws the
 * composed tree plainly: texts in order (rows side by side, columns one under the other), buttons,
 * text fields and bordered nodes framed, backgrounds filled, icons as dots, switches as a track
 * shown on or off. For runs and tests it finds nodes by text and performs their click or toggle,
 * and types into a text field found by its label; after one, idling the main looper recomposes
 * and redraws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.compose.runtime.BroadcastFrameClock;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.snapshots.Snapshot;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Unlike ComposeView, which hosts an AndroidComposeView child whose nodes measure with their
 * MeasurePolicy, this stub has no child views and lays out and draws the composed tree itself on a
 * Canvas.
 */
public class ComposeHostView extends ViewGroup {
    private static boolean applyScheduled;
    private static boolean writeObserverInstalled;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LayoutTreeNode root = new LayoutTreeNode();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float fontScale;
    private CompositionContext parentContext;
    private ScreenLambda content;
    private Recomposer recomposer;
    private Composition composition;
    private CoroutineScope recomposerScope;
    private BroadcastFrameClock clock;
    private boolean framePosted;

    public ComposeHostView(Context context) {
        super(context);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        fontScale = scaled > 0 ? scaled : density;
    }

    /** The parent composition (null: this view's own Recomposer). */
    public void setParentCompositionContext(CompositionContext parent) {
        this.parentContext = parent;
    }

    /** Composes content now (replacing any earlier content); state changes then recompose. */
    public void setContent(ScreenLambda content) {
        // ComposeView composes only once it is attached to a window; this stub composes at once,
        // attached or not, and a later call replaces the content within the same composition.
        this.content = content;
        ensureComposition();
        composition.setContent(rootContent(content));
        invalidate();
    }

    /** The root of the composed tree (its children are the top-level nodes). */
    public LayoutTreeNode getRootNode() {
        return root;
    }

    /** The composed tree as indented text lines (see LayoutTreeNode.dump). */
    public String dumpTree() {
        return root.dump();
    }

    /** All texts of the composed tree in order. */
    public List<String> texts() {
        return root.texts();
    }

    /** The first node (tree order) whose text equals text, else the first whose text contains it; null if none. */
    public LayoutTreeNode findNodeByText(String text) {
        List<LayoutTreeNode> all = new ArrayList<>();
        collect(root, all);
        for (LayoutTreeNode node : all) {
            if (text.equals(node.getText())) {
                return node;
            }
        }
        for (LayoutTreeNode node : all) {
            String nodeText = node.getText();
            if (nodeText != null && nodeText.contains(text)) {
                return node;
            }
        }
        return null;
    }

    /**
     * Clicks the node showing text: performs the click action of that node or of its nearest
     * clickable ancestor (a button around its label, a clickable card). False if there is none.
     */
    public boolean performClick(String text) {
        for (LayoutTreeNode node = findNodeByText(text); node != null; node = node.parent) {
            if (node.click()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Toggles the switch that belongs to the node showing text: the first toggle in the subtree
     * of that node or, going up, of its nearest ancestor that has one (a row of a label and a
     * switch). False if there is none.
     */
    public boolean performToggle(String text) {
        for (LayoutTreeNode node = findNodeByText(text); node != null; node = node.parent) {
            LayoutTreeNode toggle = findToggle(node);
            if (toggle != null) {
                return toggle.toggle();
            }
        }
        return false;
    }

    /**
     * Hands a back press to the back handler of the composed screen (BackHandler; the last one in
     * tree order, as the innermost handler wins). False if the screen has none.
     */
    public boolean dispatchBack() {
        List<LayoutTreeNode> all = new ArrayList<>();
        collect(root, all);
        for (int i = all.size() - 1; i >= 0; i--) {
            CoreHelpers.BackHandlerElement handler = all.get(i).modifier.find(CoreHelpers.BackHandlerElement.class);
            if (handler != null) {
                handler.onBack.invoke();
                return true;
            }
        }
        return false;
    }

    /**
     * Types text into the text field labelled label: its onValueChange gets text as the field's
     * new value (what it held is replaced). False if no field has that label.
     */
    public boolean typeInto(String label, String text) {
        List<LayoutTreeNode> all = new ArrayList<>();
        collect(root, all);
        for (LayoutTreeNode node : all) {
            TextFieldComposables.FieldElement field = node.modifier.find(TextFieldComposables.FieldElement.class);
            if (field != null && label.equals(field.label)) {
                field.onValueChange.invoke(text);
                return true;
            }
        }
        return false;
    }

    private static LayoutTreeNode findToggle(LayoutTreeNode node) {
        if (node.getToggle() != null) {
            return node;
        }
        for (LayoutTreeNode child : node.children) {
            LayoutTreeNode found = findToggle(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(LayoutTreeNode node, List<LayoutTreeNode> out) {
        out.add(node);
        for (LayoutTreeNode child : node.children) {
            collect(child, out);
        }
    }

    private Function2<Composer, Integer, Unit> rootContent(ScreenLambda content) {
        Function2<Composer, Integer, Unit> inner = (composer, changed) -> {
            content.invoke(composer, 0);
            return Unit.INSTANCE;
        };
        return (composer, changed) -> {
            CompositionLocalKt.CompositionLocalProvider(AndroidLocals.LOCAL_CONTEXT.provides(getContext()), inner, composer, 0);
            return Unit.INSTANCE;
        };
    }

    private void ensureComposition() {
        if (composition != null) {
            return;
        }
        installWriteObserver();
        clock = new BroadcastFrameClock(() -> {
            postFrame();
            return Unit.INSTANCE;
        });
        CoroutineContext context = Dispatchers.getMain().plus(clock);
        // Each view makes its own Recomposer on Dispatchers.Main, used whenever no parent context
        // was set, where ComposeView normally shares a recomposer for the whole window.
        recomposer = new Recomposer(context);
        recomposerScope = CoroutineScopeKt.CoroutineScope(context);
        Recomposer runningRecomposer = recomposer;
        BuildersKt.launch(recomposerScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED,
                (scope, continuation) -> runningRecomposer.runRecomposeAndApplyChanges((Continuation<? super Unit>) continuation));
        composition = CompositionKt.Composition(new UiApplier(root, this::onTreeChanged), parentContext != null ? parentContext : recomposer);
    }

    /**
     * Frames come from a Handler post stamped with System.nanoTime, with at most one pending at a
     * time (framePosted), rather than from the Choreographer vsync that ComposeView's frame clock
     * follows.
     */
    private void postFrame() {
        if (framePosted) {
            return;
        }
        framePosted = true;
        BroadcastFrameClock frameClock = clock;
        handler.post(() -> {
            framePosted = false;
            frameClock.sendFrame(System.nanoTime());
        });
    }

    /** Global snapshot writes (state changed outside composition) are applied on the main looper. */
    private static synchronized void installWriteObserver() {
        if (writeObserverInstalled) {
            return;
        }
        writeObserverInstalled = true;
        Handler main = new Handler(Looper.getMainLooper());
        Snapshot.Companion.registerGlobalWriteObserver(state -> {
            synchronized (ComposeHostView.class) {
                if (!applyScheduled) {
                    applyScheduled = true;
                    main.post(() -> {
                        synchronized (ComposeHostView.class) {
                            applyScheduled = false;
                        }
                        Snapshot.Companion.sendApplyNotifications();
                    });
                }
            }
            return Unit.INSTANCE;
        });
    }

    private void onTreeChanged() {
        invalidate();
    }

    /** Stops composing: disposes the composition and cancels the recomposer. */
    public void disposeComposition() {
        if (composition != null) {
            composition.dispose();
            composition = null;
        }
        if (recomposer != null) {
            recomposer.cancel();
            recomposer = null;
        }
        if (recomposerScope != null) {
            CoroutineScopeKt.cancel(recomposerScope, null);
            recomposerScope = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (composition == null && content != null) {
            setContent(content);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposeComposition();
    }

    // Plain drawing.

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width becomes 360dp and an unspecified height the laid-out tree's height;
        // a specified size is taken whatever its mode, so AT_MOST acts like EXACTLY here.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = Math.round(360 * density);
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = Math.round(layout(root, null, 0, 0, width)[1]);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        layout(root, canvas, 0, 0, getWidth());
    }

    private float dp(float value) {
        return value * density;
    }

    /** Lays node out at (x, y) within maxWidth, drawing when canvas is not null; returns {width, height}. */
    private float[] layout(LayoutTreeNode node, Canvas canvas, float x, float y, float maxWidth) {
        // No MeasurePolicy runs: paddings add up, buttons and text fields get 12 by 6 dp more,
        // dialogs and top bars 16 by 12 dp, and Fill-modified nodes, the root, Scaffold and TopBar
        // take the full width.
        float[] padding = paddingOf(node.modifier);
        String kind = node.getKind();
        boolean fill = node.modifier.find(FillElement.class) != null || node == root || "Scaffold".equals(kind) || "TopBar".equals(kind);
        boolean framed = "Button".equals(kind) || "TextField".equals(kind) || node.modifier.find(BorderElement.class) != null || "Dialog".equals(kind);
        if ("Button".equals(kind) || "TextField".equals(kind)) {
            padding = new float[]{padding[0] + dp(12), padding[1] + dp(6), padding[2] + dp(12), padding[3] + dp(6)};
        } else if ("Dialog".equals(kind) || "TopBar".equals(kind)) {
            padding = new float[]{padding[0] + dp(16), padding[1] + dp(12), padding[2] + dp(16), padding[3] + dp(12)};
        }
        float innerMax = Math.max(0, maxWidth - padding[0] - padding[2]);
        float innerX = x + padding[0];
        float innerY = y + padding[1];
        // Measure first (no canvas) to know the size for backgrounds and frames.
        float[] inner = layoutContent(node, kind, null, innerX, innerY, innerMax);
        float width = fill ? maxWidth : Math.min(maxWidth, inner[0] + padding[0] + padding[2]);
        float height = inner[1] + padding[1] + padding[3];
        if (canvas != null) {
            drawDecoration(node, canvas, x, y, width, height, framed);
            layoutContent(node, kind, canvas, innerX, innerY, fill ? innerMax : inner[0]);
        }
        return new float[]{width, height};
    }

    private float[] layoutContent(LayoutTreeNode node, String kind, Canvas canvas, float x, float y, float maxWidth) {
        switch (kind) {
            case "Text":
                return drawText(node, canvas, x, y, maxWidth);
            case "Icon":
                return drawIcon(node, canvas, x, y);
            case "Switch":
                return drawSwitch(node, canvas, x, y);
            case "Row":
            case "TopBar":
            case "Button":
                return layoutRow(node, canvas, x, y, maxWidth);
            default:
                return layoutColumn(node, canvas, x, y, maxWidth);
        }
    }

    private float[] layoutRow(LayoutTreeNode node, Canvas canvas, float x, float y, float maxWidth) {
        float spacing = dp(spacingOf(node.measurePolicy, "Row".equals(node.getKind()) ? 0 : 8));
        List<float[]> sizes = new ArrayList<>();
        float used = 0;
        int weighted = 0;
        for (LayoutTreeNode child : node.children) {
            // Weighted children split the leftover width equally whatever their weight value,
            // unlike Compose's Row, which shares it by weight ratio; for example, 300px left over
            // with two weighted children gives each 150px.
            if (child.modifier.find(WeightElement.class) != null) {
                weighted++;
                sizes.add(null);
            } else {
                float[] size = layout(child, null, 0, 0, Math.max(0, maxWidth - used));
                sizes.add(size);
                used += size[0];
            }
        }
        used += spacing * Math.max(0, node.children.size() - 1);
        float share = weighted > 0 ? Math.max(0, maxWidth - used) / weighted : 0;
        float height = 0;
        for (int i = 0; i < node.children.size(); i++) {
            if (sizes.get(i) == null) {
                float[] size = layout(node.children.get(i), null, 0, 0, share);
                sizes.set(i, new float[]{share, size[1]});
            }
            height = Math.max(height, sizes.get(i)[1]);
        }
        float cursor = x;
        for (int i = 0; i < node.children.size(); i++) {
            float[] size = sizes.get(i);
            if (canvas != null) {
                layout(node.children.get(i), canvas, cursor, y + (height - size[1]) / 2, size[0]);
            }
            cursor += size[0] + spacing;
        }
        float width = node.children.isEmpty() ? 0 : cursor - spacing - x;
        return new float[]{weighted > 0 ? maxWidth : width, height};
    }

    private float[] layoutColumn(LayoutTreeNode node, Canvas canvas, float x, float y, float maxWidth) {
        float spacing = dp(spacingOf(node.measurePolicy, "Dialog".equals(node.getKind()) ? 16 : 0));
        // Only the alignment's bias is read: a bias of 0 centres each child, a positive bias puts
        // it at the end, and any other bias leaves it at the start.
        boolean centered = node.measurePolicy instanceof ColumnMeasurePolicy && ((ColumnMeasurePolicy) node.measurePolicy).alignment != null
                && ((ColumnMeasurePolicy) node.measurePolicy).alignment.bias == 0f;
        boolean endAligned = node.measurePolicy instanceof ColumnMeasurePolicy && ((ColumnMeasurePolicy) node.measurePolicy).alignment != null
                && ((ColumnMeasurePolicy) node.measurePolicy).alignment.bias > 0f;
        float cursor = y;
        float width = 0;
        for (LayoutTreeNode child : node.children) {
            float[] size = layout(child, null, 0, 0, maxWidth);
            if (canvas != null) {
                float childX = centered ? x + (maxWidth - size[0]) / 2 : endAligned ? x + maxWidth - size[0] : x;
                layout(child, canvas, childX, cursor, size[0]);
            }
            cursor += size[1] + spacing;
            width = Math.max(width, size[0]);
        }
        float height = node.children.isEmpty() ? 0 : cursor - spacing - y;
        return new float[]{width, height};
    }

    private float[] drawText(LayoutTreeNode node, Canvas canvas, float x, float y, float maxWidth) {
        TextComposables.TextElement text = node.modifier.find(TextComposables.TextElement.class);
        if (text == null || text.text == null) {
            return new float[]{0, 0};
        }
        float size = text.fontSize != 0L ? ResourceHelpers.spValue(text.fontSize) : 14f;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size * fontScale);
        boolean bold = text.fontWeight != null && text.fontWeight.weight >= 600;
        paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        paint.setColor(text.color != 0L ? ColorValue.toArgb(text.color) : Color.BLACK);
        // Text is broken at the last space that fits, or mid-word when there is none, not with the
        // line breaker Compose text uses; a width under 24dp is treated as 24dp.
        List<String> lines = wrap(text.text, Math.max(dp(24), maxWidth));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        boolean center = text.textAlign != null && text.textAlign.value == 3;
        if (canvas != null) {
            float lineY = y - metrics.ascent;
            for (String line : lines) {
                float lineX = center ? x + (Math.min(width, maxWidth) - paint.measureText(line)) / 2 : x;
                canvas.drawText(line, lineX, lineY, paint);
                lineY += lineHeight;
            }
        }
        return new float[]{Math.min(width, Math.max(dp(24), maxWidth)), lineHeight * lines.size()};
    }

    private List<String> wrap(String text, float maxWidth) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            String rest = paragraph;
            while (paint.measureText(rest) > maxWidth && rest.length() > 1) {
                int count = paint.breakText(rest, true, maxWidth, null);
                int cut = rest.lastIndexOf(' ', Math.max(1, count));
                if (cut <= 0) {
                    cut = Math.max(1, count);
                }
                lines.add(rest.substring(0, cut).trim());
                rest = rest.substring(cut).trim();
            }
            lines.add(rest);
        }
        return lines;
    }

    private float[] drawIcon(LayoutTreeNode node, Canvas canvas, float x, float y) {
        IconComposables.IconElement icon = node.modifier.find(IconComposables.IconElement.class);
        SizeModifiers.SizeElement sizeElement = node.modifier.find(SizeModifiers.SizeElement.class);
        // An icon is drawn as a dot a third of its size, at most 24dp, in its tint or in dark
        // grey; the image itself is never drawn.
        float size = dp(sizeElement != null && !Float.isNaN(sizeElement.height) ? Math.min(24f, sizeElement.height) : 24f);
        if (canvas != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(icon != null && icon.tint != 0L ? ColorValue.toArgb(icon.tint) : Color.DKGRAY);
            canvas.drawCircle(x + size / 2, y + size / 2, size / 3, paint);
        }
        return new float[]{size, size};
    }

    private float[] drawSwitch(LayoutTreeNode node, Canvas canvas, float x, float y) {
        ToggleableElement toggle = node.getToggle();
        boolean on = toggle != null && toggle.value;
        float width = dp(52);
        float height = dp(32);
        if (canvas != null) {
            RectF track = new RectF(x, y, x + width, y + height);
            // The checked track always uses the light scheme's primary colour, whatever colour
            // scheme is provided to the switch.
            paint.setColor(on ? ColorValue.toArgb(ThemeColors.light().primary) : Color.LTGRAY);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(track, height / 2, height / 2, paint);
            paint.setColor(Color.DKGRAY);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            canvas.drawRoundRect(track, height / 2, height / 2, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(on ? Color.WHITE : Color.DKGRAY);
            float knobX = on ? x + width - height / 2 : x + height / 2;
            canvas.drawCircle(knobX, y + height / 2, height / 2 - dp(6), paint);
        }
        return new float[]{width, height};
    }

    private void drawDecoration(LayoutTreeNode node, Canvas canvas, float x, float y, float width, float height, boolean framed) {
        float radius = dp(radiusOf(node.modifier, height / density));
        ModifierUtils.BackgroundElement background = node.modifier.find(ModifierUtils.BackgroundElement.class);
        if (background != null) {
            int color;
            // A gradient brush is drawn as one flat fill in its last colour.
            if (background.brush != null && !background.brush.colors.isEmpty() && background.brush.colors.get(0) instanceof ColorValue) {
                color = ColorValue.toArgb(((ColorValue) background.brush.colors.get(background.brush.colors.size() - 1)).packed);
            } else {
                color = ColorValue.toArgb(background.color);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawRoundRect(new RectF(x, y, x + width, y + height), radius, radius, paint);
        }
        if (framed) {
            BorderElement border = node.modifier.find(BorderElement.class);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(border != null ? dp(border.width) : dp(1));
            paint.setColor(border != null && border.brush != null ? ColorValue.toArgb(border.brush.color) : Color.DKGRAY);
            float inset = paint.getStrokeWidth() / 2;
            canvas.drawRoundRect(new RectF(x + inset, y + inset, x + width - inset, y + height - inset), radius, radius, paint);
        }
    }

    private static float radiusOf(UiModifier modifier, float heightDp) {
        ShapeValue shape = null;
        BorderElement border = modifier.find(BorderElement.class);
        if (border != null) {
            shape = border.shape;
        }
        ModifierUtils.BackgroundElement background = modifier.find(ModifierUtils.BackgroundElement.class);
        if (shape == null && background != null) {
            shape = background.shape;
        }
        NodeUtils.ClipElement clip = modifier.find(NodeUtils.ClipElement.class);
        if (clip != null && (shape == null || shape == Shapes.RECTANGLE)) {
            shape = clip.shape;
        }
        if (!(shape instanceof CornerShape)) {
            return 0;
        }
        CornerShape corner = (CornerShape) shape;
        return corner.percent ? heightDp * corner.radius / 100f : corner.radius;
    }

    /** The sum of the modifier's paddings, in pixels. */
    private float[] paddingOf(UiModifier modifier) {
        float[] total = new float[4];
        modifier.foldIn(null, (acc, element) -> {
            if (element instanceof LayoutUtils.PaddingElement) {
                LayoutUtils.PaddingElement padding = (LayoutUtils.PaddingElement) element;
                total[0] += padding.start;
                total[1] += padding.top;
                total[2] += padding.end;
                total[3] += padding.bottom;
            }
            return acc;
        });
        for (int i = 0; i < 4; i++) {
            total[i] = dp(total[i]);
        }
        return total;
    }

    private static float spacingOf(MeasurePolicy policy, float fallback) {
        Object arrangement = null;
        if (policy instanceof RowMeasurePolicy) {
            arrangement = ((RowMeasurePolicy) policy).arrangement;
        } else if (policy instanceof ColumnMeasurePolicy) {
            arrangement = ((ColumnMeasurePolicy) policy).arrangement;
        }
        return arrangement instanceof SpacedArrangement ? ((SpacedArrangement) arrangement).space : fallback;
    }
}
