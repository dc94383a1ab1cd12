/*
 * Stand-in for com.google.android.gms.common.internal.BaseGmsClient under its shrunk name `a`: the
 * fields GmsServiceConnection reads and writes (locks f and g, connection state m, handler e,
 * disconnect count v, service broker h, flag t), kept as data; no service is bound.
 */
package com.google.android.gms.common.internal;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ServiceBrokerProxy;

public class a {
    public final Object f = new Object();
    public final Object g = new Object();
    public byte m = 1;
    public boolean t;
    public Handler e;
    public final AtomicInteger v = new AtomicInteger(0);
    public ServiceBrokerProxy h;
}
