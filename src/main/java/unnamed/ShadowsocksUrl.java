package unnamed;

import android.net.Uri;
import android.util.Base64;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

public final class ShadowsocksUrl {
    public final String hostHeader;
    public final String hostName;
    public final String method;
    public final String password;
    public final String path;
    public final int port;
    public final String sniName;
    public final boolean tls;

    public ShadowsocksUrl(String str) {
        try {
            // One shared exception covers every structural failure: wrong scheme, missing
            // userinfo, missing host or port, and a bad method:password split.
            KeyFormatException invalidKey = new KeyFormatException("The Shadowsocks key is invalid.");
            String obj = DeviceNameSanitizer.trim(str).toString();
            String lowerCase = obj.toLowerCase(Locale.ROOT);
            if (!StringSearchKt.startsWith(lowerCase, "ss://", false)) {
                throw invalidKey;
            }
            Uri parse = Uri.parse(obj);
            String encodedUserInfo = parse.getEncodedUserInfo();
            if (encodedUserInfo == null) {
                throw invalidKey;
            }
            String host = parse.getHost();
            if (host == null) {
                throw invalidKey;
            }
            // The link must name an explicit port, because getPort returns -1 when it is absent.
            if (parse.getPort() == -1) {
                throw invalidKey;
            }
            // Userinfo that contains ':' after percent-decoding is taken as plain method:password.
            // Anything else is Base64-decoded with flags 11, which is URL_SAFE, NO_WRAP and
            // NO_PADDING.
            String decode2 = Uri.decode(encodedUserInfo);
            if (!DeviceNameSanitizer.containsChar(decode2, ':')) {
                decode2 = null;
            }
            if (decode2 == null) {
                Object decoded;
                try {
                    byte[] bytes = Base64.decode(encodedUserInfo, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                    bytes.getClass();
                    decoded = new String(bytes, Charsets.UTF_8);
                } catch (Throwable th) {
                    decoded = new Result.Failure(th);
                }
                // Any Base64 or charset failure becomes the generic invalid-key error.
                decode2 = (String) (decoded instanceof Result.Failure ? null : decoded);
                if (decode2 == null) {
                    throw invalidKey;
                }
            }
            int indexOfChar = DeviceNameSanitizer.indexOfChar(decode2, ':', 0, 6);
            // The first ':' must exist and cannot be the first character. For example,
            // "2022-blake3-aes-128-gcm:abc" gives that lowercased method and password "abc", and
            // later colons stay inside the password.
            if (indexOfChar <= 0) {
                throw invalidKey;
            }
            String lowerCase2 = decode2.substring(0, indexOfChar).toLowerCase(Locale.ROOT);
            lowerCase2.getClass();
            this.method = lowerCase2;
            this.password = decode2.substring(indexOfChar + 1);
            if (!StringSearchKt.startsWith(this.method, "2022-blake3-", false)) {
                throw new KeyFormatException("The Shadowsocks encryption " + this.method + " isn't supported here.");
            }
            Set<String> queryParameterNames = parse.getQueryParameterNames();
            queryParameterNames.getClass();
            Iterable<String> iterable = (Iterable) queryParameterNames;
            // Query names are lowercased, so differently cased duplicates overwrite one another,
            // and a parameter with no value maps to "". The map capacity never drops below 16.
            int mapCapacity = HeaderMaps.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            if (mapCapacity < 16) {
                mapCapacity = 16;
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
            for (String str2 : iterable) {
                str2.getClass();
                String lowerCase3 = str2.toLowerCase(Locale.ROOT);
                lowerCase3.getClass();
                String queryParameter = parse.getQueryParameter(str2);
                if (queryParameter == null) {
                    queryParameter = "";
                }
                linkedHashMap.put(lowerCase3, queryParameter);
            }
            String str3 = (String) linkedHashMap.get("type");
            if (str3 != null) {
                str3 = str3.toLowerCase(Locale.ROOT);
                str3.getClass();
            }
            if (SubscriptionComposablesKt.areEqual(str3, "ws")) {
                // Brackets around an IPv6 host are removed, so "[::1]" becomes "::1".
                String stripBrackets = DeviceNameSanitizer.stripBrackets(host, '[', ']');
                this.hostName = stripBrackets;
                this.port = parse.getPort();
                String str4 = (String) linkedHashMap.get("path");
                // An absent or empty path defaults to "/".
                if (str4 != null) {
                    if (str4.length() <= 0) {
                        str4 = null;
                    }
                    if (str4 == null) {
                        str4 = "/";
                    }
                } else {
                    str4 = "/";
                }
                this.path = str4;
                String str5 = (String) linkedHashMap.get("sni");
                if (str5 == null) {
                    str5 = "";
                }
                // The host header uses a non-empty host parameter, then a non-empty sni, then the
                // bare host name.
                String str6 = (String) linkedHashMap.get("host");
                if (str6 != null) {
                    if (str6.length() <= 0) {
                        str6 = null;
                    }
                    if (str6 == null) {
                        str6 = str5.length() != 0 ? str5 : stripBrackets;
                    }
                } else {
                    str6 = str5.length() != 0 ? str5 : stripBrackets;
                }
                this.hostHeader = str6;
                // An empty or missing sni falls back to the host header. With neither parameter
                // and host "[::1]", both end up as "::1".
                if (str5.length() == 0) {
                    str5 = str6;
                }
                this.sniName = str5;
                String str7 = (String) linkedHashMap.get("security");
                if (str7 != null) {
                    str7 = str7.toLowerCase(Locale.ROOT);
                    str7.getClass();
                }
                // TLS is on only when security equals "tls", ignoring case. Any other value, or
                // none, leaves it off.
                this.tls = SubscriptionComposablesKt.areEqual(str7, "tls");
                return;
            }
            throw new KeyFormatException("The Shadowsocks key isn't a WebSocket key.");
        } catch (Throwable th) {
            // Every throwable, including the KeyFormatException thrown above, is rethrown
            // unchanged and unwrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
