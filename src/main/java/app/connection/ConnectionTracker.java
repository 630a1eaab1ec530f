/*
 * Binds a service connection only when the target package is not in the stopped state, and unbinds
 * without letting the usual unbind exceptions escape.
 */
package app.connection;

import wrappers.ApplicationContextProvider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

import binding.ConnectionListener;

public final class ConnectionTracker {
    public static final Object lock = new Object();
    public static volatile ConnectionTracker instance;

    /**
     * Unbinding a connection that is not currently bound throws, so these exceptions are caught
     * and dropped, which makes a repeated unbind a no-op.
     */
    public final void unbind(Context context, ConnectionListener connectionListener) {
        try {
            context.unbindService(connectionListener);
        }
        catch (IllegalArgumentException ex) {}
        catch (IllegalStateException ex2) {}
        catch (NoSuchElementException ex3) {}
    }

    /**
     * Returns false without binding when the intent names a component in a stopped package;
     * otherwise returns what bindService returns.
     */
    public final boolean bindTracked(final Context context, final String connectionName, final Intent intent, final ConnectionListener connectionListener, final Executor executor) {
        final ComponentName component = intent.getComponent();
        if (component != null) {
            final String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            boolean stopped;
            try {
                final int flags = ApplicationContextProvider.from(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags;
                // 0x200000 is ApplicationInfo.FLAG_STOPPED
                stopped = (flags & 0x200000) != 0;
            }
            catch (PackageManager.NameNotFoundException ex) {
                // An unknown package is not treated as stopped, so the bind is still attempted and
                // bindService decides the result.
                stopped = false;
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }
        // The executor overload exists only from API 29; older releases or a null executor use the
        // plain overload with the same flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null) {
            return context.bindService(intent, 4225, executor, connectionListener);
        }
        return context.bindService(intent, connectionListener, 4225);
    }
}
