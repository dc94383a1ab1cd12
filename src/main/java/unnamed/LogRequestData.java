/*
 * Immutable value object for a log request: two timestamps, client info, an optional numeric
 * source and an optional source name, and the event list, with the request mode fixed at DEFAULT.
 * equals and hashCode use the same fields, so equal instances hash alike.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequestData extends LogRequestBase {

    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final LogClientInfo clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    public final ArrayList logEvents;

    public LogRequestData(long requestTimeMs, long requestUptimeMs, LogClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents) {
        RequestMode mode = RequestMode.DEFAULT;
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }

    /**
     * Compares field by field: the longs by value, clientInfo and logEvents by equals, and
     * logSource and logSourceName null-safely, so two nulls match.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof LogRequestBase) {
                LogRequestData other = (LogRequestData) (LogRequestBase) obj;
                if (this.requestTimeMs == other.requestTimeMs && this.requestUptimeMs == other.requestUptimeMs && this.clientInfo.equals(other.clientInfo)) {
                    Integer source = this.logSource;
                    if (source == null ? other.logSource == null : source.equals(other.logSource)) {
                        String sourceName = this.logSourceName;
                        if ((sourceName == null ? other.logSourceName == null : sourceName.equals(other.logSourceName))
                                && this.logEvents.equals(other.logEvents)) {
                            RequestMode mode = RequestMode.DEFAULT;
                            if (mode.equals(mode)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Each step XORs the running value with the next field's hash and multiplies by 1000003, in
     * field order. A long folds to an int as its high XOR low 32 bits, and a null field adds 0.
     * Example: requestTimeMs 5 folds to 5, so the first step is (5 ^ 1000003) * 1000003 with int
     * overflow.
     */
    public final int hashCode() {
        long timeMs = this.requestTimeMs;
        long uptimeMs = this.requestUptimeMs;
        int clientInfo = (((((int) (timeMs ^ (timeMs >>> 32))) ^ 1000003) * 1000003 ^ ((int) (uptimeMs ^ (uptimeMs >>> 32)))) * 1000003
                ^ this.clientInfo.hashCode()) * 1000003;
        Integer source = this.logSource;
        int logSourceHash = 0;
        if (source != null) {
            logSourceHash = source.hashCode();
        }
        int i = (clientInfo ^ logSourceHash) * 1000003;
        return ((i ^ ((this.logSourceName == null) ? 0 : this.logSourceName.hashCode()))
                * 1000003 ^ this.logEvents.hashCode())
                * 1000003 ^ RequestMode.DEFAULT.hashCode();
    }

    public final String toString() {
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + "" + RequestMode.DEFAULT + "}";
    }
}
