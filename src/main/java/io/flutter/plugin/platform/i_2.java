package io.flutter.plugin.platform;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class i_2 {
    public static boolean t(Context context, Intent intent, Executor executor, ServiceConnection connection) {
        return context.bindService(intent, 4225, executor, connection);
    }
}
