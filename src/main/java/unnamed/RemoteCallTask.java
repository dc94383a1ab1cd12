/*
 * Base for a call run against an ApiConnection. Subclasses implement doExecute and report through
 * onResult or onFailure. statusFromRemoteException turns a RemoteException into a Status with code
 * 19 and a message made of the exception's simple class name and its localized message.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class RemoteCallTask {
    public final byte kind;

    public RemoteCallTask(int kind) {
        this.kind = (byte) kind;
    }

    public static Status statusFromRemoteException(RemoteException remoteException) {
        return new Status(19, new StringBuilder(remoteException.getClass().getSimpleName()).append(": ").append(remoteException.getLocalizedMessage()).toString(), null, null);
    }

    /**
     * Returns false on every path; it logs only when the connection has a listener stored under a
     * null key. getFeatures follows the same pattern and always returns null.
     */
    public boolean checkAvailable(ApiConnection connection) {
        if (connection.listeners.get(null) == null) {
            return false;
        }
        Logger.log();
        return false;
    }

    public EmptyMarkerObject[] getFeatures(ApiConnection connection) {
        if (connection.listeners.get(null) == null) {
            return null;
        }
        Logger.log();
        return null;
    }

    public abstract void onResult(Status status);

    public abstract void onFailure(RuntimeException runtimeException);

    public abstract void doExecute(ApiConnection connection) throws DeadObjectException;

    /**
     * Does nothing by default.
     */
    public void notifyListener(ResultTracker defaultSpec, boolean success) {
    }
}
