/*
 * Holds six distinct int status constants; a returned code should be matched by equality against
 * one of these names.
 */
package go.codes;

public final class StatusCodes {
    public static final int STATUS_INVALID = -2031919397;

    public static final int STATUS_OK = 1656350524;

    public static final int STATUS_NETWORK_ERROR = 1692473924;

    public static final int STATUS_SETUP_ERROR = -1274693250;

    public static final int STATUS_INTERNAL_ERROR = 1034752258;

    public static final int STATUS_CONFIG_ERROR = -614935817;
}
