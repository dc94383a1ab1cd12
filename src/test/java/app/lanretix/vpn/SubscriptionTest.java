package app.lanretix.vpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.TestPurchases;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.BorderElement;
import unnamed.ClickableElement;
import unnamed.ComposeContext;
import unnamed.ComposeHostView;
import unnamed.LayoutTreeNode;
import unnamed.ProductResult;
import unnamed.ScreenLambda;
import unnamed.SubscriptionComposablesKt;
import unnamed.SubscriptionManager;

/**
 * The subscription screen (plans from the billing stand-in, selection, purchase flow), and
 * the rules it rests on: billing periods in months, savings and per-month price, default selection,
 * a paid purchase acknowledged and reported subscribed.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * TestPurchases is static, so a purchase left by one test would otherwise make the next one
     * subscribed.
     */
    @After
    public void emptyStore() {
        TestPurchases.clear();
    }

    @Test
    public void screenListsPlansAndPurchaseThroughStoreEndsUnpaid() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The compose host is taken as the first child of the content view.
        ComposeHostView host = (ComposeHostView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(getMainLooper()).idle();

        assertTrue(host.performClick("Subscription"));
        // A border of 2.5 marks the selected card, so this waits until the yearly plan is shown
        // and selected by default.
        settle(() -> host.findNodeByText("Premium Yearly") != null && cardBorder(host, "Premium Yearly") == 2.5F);
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "Premium Monthly", "$4.99", "Premium Yearly", "$39.99", "Save 33%", "$3.33 month", "Best value")));
        assertEquals(1.0F, cardBorder(host, "Premium Monthly"), 0F);

        // The stand-in opens the flow and answers that the user cancelled: nothing bought.
        assertTrue(host.performClick("Subscribe"));
        // Running one task at a time, instead of idling, lets the loop observe the pending
        // connection during the window it is set. The loop stops after 1000 tasks.
        ShadowLooper looper = shadowOf(getMainLooper());
        boolean flowOpened = false;
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
            looper.runOneTask();
            flowOpened |= SubscriptionManager.INSTANCE.getPendingConnection() != null;
        }
        looper.idle();
        assertTrue("purchase flow never launched", flowOpened);
        // Once the looper is idle, the connection must be cleared again, which shows the cancelled
        // flow was handled.
        assertNull("purchase flow never ended", SubscriptionManager.INSTANCE.getPendingConnection());
        assertFalse(SubscriptionManager.INSTANCE.isSubscribed().getValue());
        // onDone (back to the home) not called, no error message, the button usable again
        assertNotNull(host.findNodeByText("Go Premium"));
        assertFalse(host.texts().contains("OK"));
        assertTrue("purchase flow never returned", buttonEnabled(host, "Subscribe"));
    }

    @Test
    public void paidPurchaseIsAcknowledgedAndRefreshReportsSubscribed() throws Exception {
        // The catalogue must be loaded before the refresh, which is then checked against it.
        settle(() -> !SubscriptionManager.INSTANCE.getProductDetails().getValue().isEmpty());
        // The purchase is stored as paid (purchaseState 1) and not yet acknowledged.
        TestPurchases.add(new Purchase("{\"productId\":\"premium_yearly\",\"purchaseToken\":\"paid-1\","
                + "\"purchaseState\":1,\"acknowledged\":false}", "signature"));

        // refreshSubscriptions is a suspend function. It is run through await, which settles until
        // the Deferred completes and returns its value.
        assertEquals(Boolean.TRUE, await((scope, cont) -> SubscriptionManager.INSTANCE.refreshSubscriptions(cont)));
        assertTrue(SubscriptionManager.INSTANCE.isSubscribed().getValue());
        assertEquals(Collections.singletonList("paid-1"), SubscriptionManager.INSTANCE.getSubscriptions());

        // The store is queried again to read the acknowledged flag, which the refresh must have
        // set on the stored purchase.
        List<Purchase> held = new ArrayList<>();
        SubscriptionManager.client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (result, list) -> held.addAll(list));
        settle(() -> !held.isEmpty());
        assertTrue("purchase not acknowledged", held.get(0).isAcknowledged());
    }

    @Test
    public void periodInMonths() {
        assertEquals(Integer.valueOf(1), SubscriptionComposablesKt.periodInMonths("P1M"));
        assertEquals(Integer.valueOf(6), SubscriptionComposablesKt.periodInMonths("P6M"));
        // Years are converted at 12 months each.
        assertEquals(Integer.valueOf(12), SubscriptionComposablesKt.periodInMonths("P1Y"));
        assertEquals(Integer.valueOf(24), SubscriptionComposablesKt.periodInMonths("P2Y"));
        // Only month and year periods are accepted. Weeks, days, trailing characters, a missing
        // "P" and empty input all give null.
        assertNull(SubscriptionComposablesKt.periodInMonths("P1W"));
        assertNull(SubscriptionComposablesKt.periodInMonths("P7D"));
        assertNull(SubscriptionComposablesKt.periodInMonths("P1MX"));
        assertNull(SubscriptionComposablesKt.periodInMonths("1M"));
        assertNull(SubscriptionComposablesKt.periodInMonths(""));
    }

    @Test
    public void planCardSavingsAndPerMonthPrice() {
        // Prices are in micros: 5,000,000 is $5.00, so twelve months cost 60,000,000.
        ProductResult monthly = plan("premium_monthly", "P1M", 5_000_000L, "USD");
        // 60,000,000 for twelve months against 40,000,000: 33 %, 3.33 a month
        assertEquals(Arrays.asList("Save 33%", "$3.33 month"),
                extras(plan("premium_yearly", "P1Y", 40_000_000L, "USD"), monthly));
        // exactly 5 % is kept, 4 % is dropped with its per-month line
        assertEquals(Arrays.asList("Save 5%", "$4.75 month"),
                extras(plan("premium_yearly", "P1Y", 57_000_000L, "USD"), monthly));
        // 57,100,000 saves only 2,900,000 of 60,000,000, under 5 %, so neither line is shown.
        assertEquals(Collections.emptyList(), extras(plan("premium_yearly", "P1Y", 57_100_000L, "USD"), monthly));
        // no savings without a monthly plan, across currencies, for weeks, or for the monthly plan itself
        assertEquals(Collections.emptyList(), extras(plan("premium_yearly", "P1Y", 40_000_000L, "USD"), null));
        assertEquals(Collections.emptyList(), extras(plan("premium_yearly", "P1Y", 40_000_000L, "EUR"), monthly));
        assertEquals(Collections.emptyList(), extras(plan("premium_weekly", "P1W", 1_000_000L, "USD"), monthly));
        // A plan compared with itself gets no badge.
        assertEquals(Collections.emptyList(), extras(monthly, monthly));
        // an unknown currency code keeps the badge and drops only the per-month line
        assertEquals(Collections.singletonList("Save 33%"),
                extras(plan("premium_yearly", "P1Y", 40_000_000L, "QQQ"), plan("premium_monthly", "P1M", 5_000_000L, "QQQ")));
    }

    @Test
    public void selectionFallsToFirstPlanWithoutBestValue() {
        settle(() -> !SubscriptionManager.INSTANCE.getProductDetails().getValue().isEmpty());
        String bestValue = SubscriptionManager.bestValueProductId;
        // The best-value id is set to a product not in the catalogue, and the finally block
        // restores the static field for later tests.
        SubscriptionManager.bestValueProductId = "premium_lifetime";
        try {
            ComposeHostView host = compose((composer, changed) -> {
                SubscriptionComposablesKt.SubscriptionScreen(() -> Unit.INSTANCE, () -> Unit.INSTANCE,
                        ComposeContext.of(composer), 0);
                return Unit.INSTANCE;
            });
            // With no best-value match, the first plan, Premium Monthly, gets the 2.5 selected
            // border.
            settle(() -> host.findNodeByText("Premium Monthly") != null && cardBorder(host, "Premium Monthly") == 2.5F);
            assertEquals(1.0F, cardBorder(host, "Premium Yearly"), 0F);
            assertNull(host.findNodeByText("Best value"));
        } finally {
            SubscriptionManager.bestValueProductId = bestValue;
        }
    }

    /** A plan as the store's would be, on the catalogue's details (which the card doesn't read). */
    private static ProductResult plan(String id, String period, long micros, String currency) {
        // This waits for the catalogue because the test ProductResult reuses the details of the
        // first loaded product.
        settle(() -> !SubscriptionManager.INSTANCE.getProductDetails().getValue().isEmpty());
        ProductResult loaded = SubscriptionManager.INSTANCE.getProductDetails().getValue().get(0);
        return new ProductResult(id, id, "price", period, false, micros, currency, loaded.details, "offer");
    }

    /** The savings badge and per-month line a PlanCard shows for product against monthly. */
    private static List<String> extras(ProductResult product, ProductResult monthly) {
        ComposeHostView host = compose((composer, changed) -> {
            SubscriptionComposablesKt.PlanCard(product, false, monthly, () -> Unit.INSTANCE, ComposeContext.of(composer), 0);
            return Unit.INSTANCE;
        });
        List<String> extras = new ArrayList<>();
        for (String text : host.texts()) {
            // Only texts that start with "Save " or end with " month" are kept, so the title and
            // price are left out.
            if (text.startsWith("Save ") || text.endsWith(" month")) {
                extras.add(text);
            }
        }
        return extras;
    }

    private static ComposeHostView compose(Function2<Object, Object, Object> content) {
        ComposeHostView host = new ComposeHostView(RuntimeEnvironment.getApplication());
        host.setContent(new ScreenLambda(1, false, content));
        // Idling after setContent completes the first composition before the caller reads the
        // tree.
        shadowOf(getMainLooper()).idle();
        return host;
    }

    /** Border width of the card whose title is title (2.5 selected, 1 not). */
    private static float cardBorder(ComposeHostView host, String title) {
        // The search walks up from the title's text node to the first ancestor with a border. It
        // returns -1 when the title is missing or no border is found.
        for (LayoutTreeNode node = host.findNodeByText(title); node != null; node = node.parent) {
            BorderElement border = node.modifier.find(BorderElement.class);
            if (border != null) {
                return border.width;
            }
        }
        return -1F;
    }

    private static boolean buttonEnabled(ComposeHostView host, String label) {
        // The search walks up to the nearest clickable ancestor. A missing label or no clickable
        // counts as disabled.
        for (LayoutTreeNode node = host.findNodeByText(label); node != null; node = node.parent) {
            ClickableElement clickable = node.modifier.find(ClickableElement.class);
            if (clickable != null) {
                return clickable.enabled;
            }
        }
        return false;
    }

    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
        Deferred<T> result = BuildersKt.async(SubscriptionManager.scope, EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, block);
        settle(result::isCompleted);
        // getCompleted rethrows the Deferred's exception if the block failed.
        return result.getCompleted();
    }

    /** Runs the main looper until done holds, for at most 5 s. */
    private static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        // Idling once before the first check lets work already queued count toward done.
        shadowOf(getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
    }
}
