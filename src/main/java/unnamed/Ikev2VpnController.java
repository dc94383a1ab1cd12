/*
 * Drives an IKEv2 VPN profile through Android's VpnManager and publishes its status as flows.
 * provisionProfile builds the profile and returns the consent Intent, startSession and stopSession
 * start and stop the provisioned profile, and updateState recomputes the status. All state is
 * static and shared. appContext must be set before anything reaches getVpnManager or the
 * resources, and connecting, connectJob and the flows are read and written across these methods.
 * Failures to start are reported through events as ConnectionError values.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Ikev2VpnProfile;
import android.net.VpnManager;
import android.net.VpnProfileState;
import android.os.Build;
import android.util.Log;

import app.lanretix.strongikev2.R;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.security.auth.x500.X500Principal;

import kotlin.Result;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class Ikev2VpnController {
    /**
     * While this is null, every call that needs it throws through
     * throwUninitializedProperty("app").
     */
    public static Context appContext;
    public static final CoroutineScope scope;
    public static final MutableStateFlow stateFlow;
    public static final StateFlow stateFlowReadOnly;
    public static final MutableStateFlow connectedSince;
    public static final StateFlow connectedSinceReadOnly;
    public static final MutableSharedFlow events;
    public static final SharedFlow eventsReadOnly;
    public static final LinkedHashSet activeSessions;
    public static final LinkedHashSet pendingSessions;
    public static boolean connecting;
    public static boolean userInitiated;
    public static Job connectJob;
    public static Job provisionJob;

    static {
        // SupervisorJob keeps one failing launched job from cancelling the scope or its other
        // jobs.
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(IoDispatcher.INSTANCE));
        MutableStateFlow protocolStore = StateFlowKt.MutableStateFlow(ConnectionStatus.DISCONNECTED);
        stateFlow = protocolStore;
        stateFlowReadOnly = FlowKt.asStateFlow(protocolStore);
        // Holds the wall-clock millis at which CONNECTED was first seen, or null while not
        // connected.
        MutableStateFlow since = StateFlowKt.MutableStateFlow(null);
        connectedSince = since;
        connectedSinceReadOnly = FlowKt.asStateFlow(since);
        // There is no replay and there are four buffer slots with SUSPEND. tryEmit drops an event
        // when no collector is subscribed, and it returns false once four events are waiting, so
        // errors are lost rather than blocking the caller.
        MutableSharedFlow errors = SharedFlowKt.MutableSharedFlow(0, 4, BufferOverflow.SUSPEND);
        events = errors;
        eventsReadOnly = FlowKt.asSharedFlow(errors);
        // A non-empty activeSessions is updateState's connected signal when no provisioned profile
        // state is available.
        activeSessions = new LinkedHashSet();
        pendingSessions = new LinkedHashSet();
    }

    /**
     * Resets to disconnected in one step and hands error and reportInResult to collectors as a
     * ConnectionError.
     */
    public static void disconnectWithError(String error, boolean reportInResult) {
        connecting = false;
        stateFlow.setValue(ConnectionStatus.DISCONNECTED);
        connectedSince.setValue(null);
        events.tryEmit(new ConnectionError(error, reportInResult));
    }

    public static VpnManager getVpnManager() {
        Context context = appContext;
        if (context == null) {
            SubscriptionComposablesKt.throwUninitializedProperty("app");
            throw null;
        } else {
            return context.getSystemService(VpnManager.class);
        }
    }

    /**
     * Returns the provisioned profile's state code on Android 13 (TIRAMISU) and above. It returns
     * null on older releases, when no state is reported, or when the query throws; updateState
     * treats null as unknown.
     */
    public static Integer getProvisionedProfileState() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return null;
        }
        Object result;
        try {
            VpnProfileState profileState = getVpnManager().getProvisionedVpnProfileState();
            result = profileState != null ? profileState.getState() : null;
        } catch (Throwable e) {
            result = new Result.Failure(e);
        }

        if (result instanceof Result.Failure) {
            return null;
        }

        return (Integer) result;
    }

    /**
     * Builds an IKEv2 profile with username/password auth and returns the Intent from
     * provisionVpnProfile, which is null once the user has consented and must otherwise be
     * launched to get consent. The server root CA is taken from certificate if it parses, else
     * from the first configured root CA name found among the system CAs, else it is left null,
     * which keeps the default trust store.
     */
    public static Intent provisionProfile(CredentialProfile profile, String certificate) {
        String server = profile.server;
        String username = profile.username;

        X509Certificate serverCertificate = null;
        // A null or blank certificate skips parsing. A parse failure only logs and leaves
        // serverCertificate null, so the lookup below runs.
        if (certificate != null && !DeviceNameSanitizer.isBlank(certificate)) {
            try {
                CertificateFactory certFactory = CertificateFactory.getInstance("");
                Charset charset = CharsetConstants.DEFAULT_CHARSET;

                byte[] certificateBytes = certificate.getBytes(charset);
                Certificate cert = certFactory.generateCertificate(new ByteArrayInputStream(Objects.requireNonNull(certificateBytes)));
                if (cert == null) {
                    throw new NullPointerException("null cannot be cast to non-null type java.security.cert.X509Certificate");
                }

                serverCertificate = (X509Certificate) cert;
            } catch (Exception e) {
                Log.w("Ikev2Controller", "The server's IKEv2 certificate is invalid; using the system CAs.", e);
            }
        }

        if (serverCertificate == null) {
            if (appContext == null) {
                SubscriptionComposablesKt.throwUninitializedProperty("app");
                throw null;
            }
            // Each configured name is trimmed and empty entries are dropped, so a list of only
            // blanks skips the store search entirely.
            String[] rootNames = appContext.getResources().getStringArray(R.array.ikev2_server_root_ca_names);
            ArrayList trimmedNames = new ArrayList(rootNames.length);
            for (String rootName : rootNames) {
                trimmedNames.add(DeviceNameSanitizer.trim(rootName).toString());
            }
            ArrayList commonNames = new ArrayList();
            for (Object commonName : trimmedNames) {
                if (((String) commonName).length() > 0) {
                    commonNames.add(commonName);
                }
            }
            // Look the configured root CA names up among the subjects of the system CAs
            if (!commonNames.isEmpty()) {
                try {
                    KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
                    keyStore.load(null);
                    Enumeration e = keyStore.aliases();
                    ArrayList list = Collections.list(e);
                    ArrayList aliasesList = new ArrayList();
                    Iterator aliasIterator = list.iterator();

                    while (aliasIterator.hasNext()) {
                        Object aliasEntry = aliasIterator.next();

                        String alias = (String) aliasEntry;
                        // Only system: aliases are kept, so CAs the user installed are never
                        // matched.
                        if (StringSearchKt.startsWith(alias, "system:", false)) {
                            aliasesList.add(aliasEntry);
                        }
                    }

                    ArrayList certificates = new ArrayList();
                    aliasIterator = aliasesList.iterator();

                    while (aliasIterator.hasNext()) {
                        String alias = (String) aliasIterator.next();
                        Certificate element = keyStore.getCertificate(alias);
                        if (element instanceof X509Certificate) {
                            certificates.add(element);
                        }
                    }

                    // Names are tried in configured order and certificates in alias order. The
                    // first name with any match wins, and the certificate used is the first one
                    // that matches it.
                    Iterator rootNameList = commonNames.iterator();

                    while (rootNameList.hasNext()) {
                        String rootName = (String) rootNameList.next();
                        Iterator certificateIterator = certificates.iterator();

                        X509Certificate targetCertificate = null;
                        search:
                        while (certificateIterator.hasNext()) {
                            X509Certificate potentialMatchingCertificate = (X509Certificate) certificateIterator.next();

                            String subject = potentialMatchingCertificate.getSubjectX500Principal().getName();
                            // Split the subject on commas that are not escaped
                            Pattern commaPattern = Pattern.compile("(?<!\\\\),");
                            DeviceNameSanitizer.checkLimit(0);
                            Matcher matches = commaPattern.matcher(subject);
                            List subjectParts;

                            // With no unescaped comma, the whole subject is the only part.
                            // Otherwise the parts run between matches, plus the tail after the
                            // last one. Example: CN=Root A,O=Example Org splits into CN=Root A and
                            // O=Example Org, while an escaped \, stays inside its part.
                            if (!matches.find()) {
                                subjectParts = ListUtils.listOf(subject.toString());
                            } else {
                                ArrayList parts = new ArrayList(10);
                                int index = 0;

                                do {
                                    int match = matches.start();
                                    String subjectSubstring = subject.subSequence(index, match).toString();
                                    parts.add(subjectSubstring);
                                    index = matches.end();
                                } while (matches.find());

                                String subjectFinalSubstring = subject.subSequence(index, subject.length()).toString();
                                parts.add(subjectFinalSubstring);

                                subjectParts = parts;
                            }
                            // Each part is trimmed and compared whole, so a configured name must
                            // include the attribute type: CN=Root A matches the example subject,
                            // but Root A does not.
                            for (Object part : subjectParts) {
                                if (SubscriptionComposablesKt.areEqual(DeviceNameSanitizer.trim((String) part).toString(), "" + rootName)) {
                                    targetCertificate = potentialMatchingCertificate;
                                    break search;
                                }
                            }
                        }
                        serverCertificate = targetCertificate;
                        if (serverCertificate != null) {
                            break;
                        }
                    }

                    if (serverCertificate == null) {
                        Log.w("Ikev2Controller", "None of the IKEv2 root CAs " + commonNames + " is in the system store.");
                    }
                } catch (Exception e) {
                    // A store failure is logged and treated like no match, which leaves the
                    // default trust store in use.
                    Log.w("Ikev2Controller", "Couldn't read the system CA store", e);
                    serverCertificate = null;
                }
            }
        }

        String subjectName = null;
        if (serverCertificate != null) {
            X500Principal principal = serverCertificate.getSubjectX500Principal();
            if (principal != null) {
                subjectName = principal.getName();
            }
        }
        if (subjectName == null) {
            subjectName = "the system CAs";
        }
        Log.i("Ikev2Controller", "Provisioning IKEv2 for " + server + "" + username + ", trusting " + subjectName);

        // The same username serves as the profile identity and as the auth username, and the
        // profile is marked unmetered.
        Ikev2VpnProfile ikev2Profile = new Ikev2VpnProfile.Builder(server, username)
                .setAuthUsernamePassword(username, profile.password, serverCertificate)
                .setMetered(false)
                .build();

        return getVpnManager().provisionVpnProfile(ikev2Profile);
    }

    /**
     * CONNECTED requires VpnController to report IKEV2 as the protocol, and then either a
     * provisioned state equal to 2 or, when the state is null, a non-empty activeSessions.
     * Otherwise the status is CONNECTING while connecting is set, else DISCONNECTED.
     */
    public static void updateState() {
        Integer provisionedState = getProvisionedProfileState();
        ConnectionStatus state;
        // Example: IKEV2 with provisioned state 1 is not connected even with active sessions; a
        // null state with one active session is connected.
        boolean connected = VpnController.protocolState.getValue() == VpnProtocol.IKEV2 && (provisionedState != null ? provisionedState == 2 : !activeSessions.isEmpty());
        if (connected) {
            state = ConnectionStatus.CONNECTED;
        } else {
            state = connecting ? ConnectionStatus.CONNECTING : ConnectionStatus.DISCONNECTED;
        }

        stateFlow.setValue(state);
        // Reaching CONNECTED ends the attempt: connecting is cleared and the job started by
        // startSession is cancelled.
        if (connected) {
            connecting = false;
            if (connectJob != null) {
                connectJob.cancel(null);
            }

            // Only the first CONNECTED update stamps the time, so later updates keep the original
            // start; provisionJob is relaunched only on that transition.
            if (connectedSince.getValue() == null) {
                connectedSince.setValue(System.currentTimeMillis());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (provisionJob != null) {
                        provisionJob.cancel(null);
                    }

                    provisionJob = SubscriptionComposablesKt.launch(scope, null, new SuspendAction(2, null, (byte) 4), 3);
                }
            }
        } else if (!connecting) {
            // While an attempt is still connecting, connectedSince is left untouched.
            connectedSince.setValue(null);
        }
    }

    /**
     * Sets connecting before starting the profile, so any updateState that arrives during the
     * start reports CONNECTING. retry is stored in userInitiated and is passed on to the error and
     * to the ConnectWatchdog.
     */
    public static void startSession(boolean retry) {
        Log.i("Ikev2Controller", "Starting IKEv2.");
        connecting = true;
        userInitiated = retry;
        stateFlow.setValue(ConnectionStatus.CONNECTING);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getVpnManager().startProvisionedVpnProfileSession();
            } else {
                getVpnManager().startProvisionedVpnProfile();
            }
        } catch (Exception e) {
            // A start failure is reported with the exception message, or with error_ikev2Timeout
            // when the message is null, and no watchdog is launched.
            connecting = false;
            String message = e.getMessage();
            if (message == null) {
                if (appContext == null) {
                    SubscriptionComposablesKt.throwUninitializedProperty("app");
                    throw null;
                }
                message = appContext.getString(R.string.error_ikev2Timeout);
            }
            disconnectWithError(message, retry);
            return;
        }

        // Cancelling the old job first keeps at most one ConnectWatchdog running.
        if (connectJob != null) {
            connectJob.cancel(null);
        }

        connectJob = SubscriptionComposablesKt.launch(scope, null, new ConnectWatchdog(retry, null), 3);
    }

    /**
     * Clears connecting before stopping, so a later updateState reports DISCONNECTED rather than
     * CONNECTING. DISCONNECTING is shown unless the status is already DISCONNECTED.
     */
    public static void stopSession() {
        if (connectJob != null) {
            connectJob.cancel(null);
        }

        connecting = false;
        Object current = stateFlow.getValue();
        if (current != ConnectionStatus.DISCONNECTED) {
            stateFlow.setValue(ConnectionStatus.DISCONNECTING);
        }
        try {
            getVpnManager().stopProvisionedVpnProfile();
        } catch (Throwable e) {
            // stopping the profile is best effort
        }
        // The follow-up SuspendAction runs even when stopping threw.
        SubscriptionComposablesKt.launch(scope, null, new SuspendAction(2, null, (byte) 3), 3);
    }

}
