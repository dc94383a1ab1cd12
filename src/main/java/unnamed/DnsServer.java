/*
 * Describes one DNS resolver entry and the operations on it. shuffledServers builds the DoH URL
 * list in a per-install order, isExpiringSoon and isPaid classify the entry, getDnsAddress gives
 * its identifier string, and toJson writes every field out under snake_case keys. Equality,
 * hashing and toString cover all sixteen fields, so two entries match only when every field
 * matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DnsServer {
    public final int id;
    public final String name;
    public final String description;
    public final String category;
    public final String categoryLabel;
    public final String icon;
    public final String accessLevel;
    public final String doh;
    public final boolean isPrivate;
    public final String dot;
    /**
     * Expiry as epoch seconds, or null for none; isExpiringSoon multiplies it by 1000 to compare
     * it with wall-clock milliseconds.
     */
    public final Long expires;
    public final List ipv4;
    public final List ipv6;
    public final ArrayList dohAlt;
    public final ArrayList dotAlt;
    public final boolean locked;

    public DnsServer(int id,
                     String name, String description, String category,
                     String categoryLabel, String icon, String accessLevel,
                     String doh, boolean isPrivate, String dot,
                     Long expires, List ipv4, List ipv6,
                     ArrayList dohAlt, ArrayList dotAlt, boolean locked) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.category = category;
        this.categoryLabel = categoryLabel;
        this.icon = icon;
        this.accessLevel = accessLevel;
        this.doh = doh;
        this.isPrivate = isPrivate;
        this.dot = dot;
        this.expires = expires;
        this.ipv4 = ipv4;
        this.ipv6 = ipv6;
        this.dohAlt = dohAlt;
        this.dotAlt = dotAlt;
        this.locked = locked;
    }

    /**
     * Returns the distinct, non-empty DoH URLs, rotated by a stable per-install offset.
     */
    public final List shuffledServers() {
        // Candidates come from the primary DoH URL combined with dohAlt through CollectionsKt.plus,
        // and the loop below drops empty strings so a blank entry is never returned.
        List candidates = CollectionsKt.listOf(this.doh);
        candidates = CollectionsKt.plus(candidates, this.dohAlt);

        List uniqueServers = new ArrayList();
        for (Object element : candidates) {
            if (((String) element).length() > 0) {
                uniqueServers.add(element);
            }
        }

        uniqueServers = CollectionsKt.distinct(uniqueServers);

        // With zero or one URL every rotation gives the same order, so the list is returned as is
        // without reading the install id.
        if (uniqueServers.size() < 2) {
            return uniqueServers;
        }

        // Use a stable rotation based on installId.
        // The install id makes the offset repeat for the same device and server id.
        String installId = AccountRepository.getOrCreateInstallId();

        // Calculate a stable shift for this device+server pair
        int shift = Math.floorMod(installId.hashCode() * 31 + this.id, uniqueServers.size());

        // Return a new list starting from the shift without any shuffling
        List front = CollectionsKt.drop(uniqueServers, shift);
        if (shift < 0) {
            throw new IllegalArgumentException("Requested element count " + shift + " is less than zero.");
        }
        // The back part depends on shift: 0 gives an empty list, 1 goes through
        // CollectionsKt.first, and shifts from 2 to size-1 copy the first shift URLs with takeFirst
        // before CollectionsKt.optimizeReadOnlyList.
        List back = shift == 0
                ? CollectionsKt.emptyList()
                : (shift >= uniqueServers.size() ? CollectionsKt.toList(uniqueServers) : (shift == 1 ? CollectionsKt.listOf(CollectionsKt.first(uniqueServers)) : CollectionsKt.optimizeReadOnlyList(takeFirst(uniqueServers, shift))));

        return CollectionsKt.plus(front, back);
    }

    /**
     * Copies the first count elements in iteration order, or all of them if the source is shorter.
     * The check follows the add, so count must be at least 1, which holds because it is only
     * called with shifts of 2 or more.
     */
    private static List takeFirst(List source, int count) {
        ArrayList taken = new ArrayList(count);
        int added = 0;
        Iterator iterator = source.iterator();
        while (iterator.hasNext()) {
            taken.add(iterator.next());
            if (++added == count) {
                break;
            }
        }
        return taken;
    }

    /**
     * True only for private entries whose expiry is less than three days (259,200,000 ms) away; an
     * expiry already past gives a negative difference and also counts. For example, an expiry 1000
     * seconds from now gives 1,000,000 ms, well under the limit.
     */
    public final boolean isExpiringSoon() {
        return this.isPrivate && this.expires != null &&
                ((this.expires * 1000L) - System.currentTimeMillis()) < 3L * 24L * 60L * 60L * 1000L;
    }

    /**
     * For example, id 42 yields dns:42.
     */
    public final String getDnsAddress() {
        return "dns:" + this.id;
    }

    public final boolean isPaid() {
        // Lower-casing with Locale.ROOT keeps the comparison independent of the device locale, so
        // PAID and Paid both match.
        String lower = this.accessLevel.toLowerCase(Locale.ROOT);
        return lower.equals("paid");
    }

    /**
     * A null expires is written as JSONObject.NULL so the key is always present, and each of the
     * four lists is wrapped in a new JSONArray.
     */
    public final JSONObject toJson() {
        try {
            return new JSONObject()
                    .put("id", this.id)
                    .put("name", this.name)
                    .put("description", this.description)
                    .put("category", this.category)
                    .put("category_label", this.categoryLabel)
                    .put("icon", this.icon)
                    .put("access_level", this.accessLevel)
                    .put("doh", this.doh)
                    .put("private", this.isPrivate)
                    .put("dot", this.dot)
                    .put("expires", this.expires != null ? this.expires : JSONObject.NULL)
                    .put("ipv4", new JSONArray(this.ipv4))
                    .put("ipv6", new JSONArray(this.ipv6))
                    .put("doh_alt", new JSONArray(this.dohAlt))
                    .put("dot_alt", new JSONArray(this.dotAlt))
                    .put("locked", this.locked);
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException, which is rethrown unchanged
            // rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked JSON exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DnsServer) {
                DnsServer that = (DnsServer) other;
                // Every field takes part; expires, which may be null, goes through lh0.j, while
                // the other references use equals directly.
                if (this.id != that.id || !this.name.equals(that.name) || !this.description.equals(that.description) || !this.category.equals(that.category) || !this.categoryLabel.equals(that.categoryLabel) || !this.icon.equals(that.icon) || !this.accessLevel.equals(that.accessLevel) || !this.doh.equals(that.doh) || this.isPrivate != that.isPrivate || !this.dot.equals(that.dot) || !SubscriptionComposablesKt.areEqual(this.expires, that.expires) || !this.ipv4.equals(that.ipv4) || !this.ipv6.equals(that.ipv6) || !this.dohAlt.equals(that.dohAlt) || !this.dotAlt.equals(that.dotAlt) || this.locked != that.locked) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same sixteen fields as equals with multiplier 31 and gives a null expires
        // the value 0, so equal entries always hash alike.
        int result = Integer.hashCode(this.id) * 31;
        result = (result + this.name.hashCode()) * 31;
        result = (result + this.description.hashCode()) * 31;
        result = (result + this.category.hashCode()) * 31;
        result = (result + this.categoryLabel.hashCode()) * 31;
        result = (result + this.icon.hashCode()) * 31;
        result = (result + this.accessLevel.hashCode()) * 31;
        result = (result + this.doh.hashCode()) * 31;
        result = (result + Boolean.hashCode(this.isPrivate)) * 31;
        result = (result + this.dot.hashCode()) * 31;
        result = (result + (this.expires == null ? 0 : this.expires.hashCode())) * 31;
        result = (this.ipv4.hashCode() + result) * 31;
        result = (this.ipv6.hashCode() + result) * 31;
        result = (this.dohAlt.hashCode() + result) * 31;
        result = (this.dotAlt.hashCode() + result) * 31;
        return Boolean.hashCode(this.locked) + result;
    }

    @Override
    public String toString() {
        return "DnsServer(id=" + this.id + ", name=" + this.name + ", description=" + this.description + ", category=" + this.category + ", categoryLabel=" + this.categoryLabel + ", icon=" + this.icon + ", accessLevel=" + this.accessLevel + ", doh=" + this.doh + ", isPrivate=" + this.isPrivate + ", dot=" + this.dot + ", expires=" + this.expires + ", ipv4=" + this.ipv4 + ", ipv6=" + this.ipv6 + ", dohAlt=" + this.dohAlt + ", dotAlt=" + this.dotAlt + ", locked=" + this.locked + ")";
    }
}
