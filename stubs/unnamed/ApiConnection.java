/*
 * Stand-in for Play services base's per-API connection (GoogleApiManager's zabq) as RemoteCallTask
 * reads it: its listener map, kept as data.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ApiConnection {
    public final Map<Object, Object> listeners = new HashMap<>();
}
