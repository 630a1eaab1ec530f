/*
 * Checks ConnectionTracker against Robolectric's shadow context: binding succeeds with or without
 * an executor but is refused once the target package is marked stopped, and unbinding a
 * never-bound listener still reaches the context and tolerates IllegalArgumentException.
 */
package app.connection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.pm.*;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import binding.ConnectionListener;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTrackerTest {
    Application app = RuntimeEnvironment.getApplication();
    ConnectionTracker tracker = new ConnectionTracker();
    /**
     * The explicit package name here is what the stopped-package check in the first test looks up.
     */
    Intent intent = new Intent().setComponent(new ComponentName("other", "other.S"));
    ConnectionListener listener = new ConnectionListener() {
        public void onServiceConnected(ComponentName name, IBinder service) {}
        public void onServiceDisconnected(ComponentName name) {}
    };

    @Test
    public void bindsUnlessPackageStopped() {
        assertTrue(tracker.bindTracked(app, "c", intent, listener, Runnable::run));
        assertTrue(tracker.bindTracked(app, "c", intent, listener, null));
        PackageInfo info = new PackageInfo();
        info.packageName = "other";
        info.applicationInfo = new ApplicationInfo();
        // Installing this package as stopped turns the next bind into a refusal.
        info.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(app.getPackageManager()).installPackage(info);
        assertFalse(tracker.bindTracked(app, "c", intent, listener, Runnable::run));
        // Two bound connections, not three, shows the refused call never reached bindService.
        assertEquals(2, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void unbindIgnoresUnboundListener() {
        tracker.unbind(app, listener);
        assertEquals(listener, shadowOf(app).getUnboundServiceConnections().get(0));
        // The second unbind passes only if the tracker swallows this exception.
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        tracker.unbind(app, listener);
    }
}
