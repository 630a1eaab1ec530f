/*
 * Holds the application context derived from any given Context, never the passed context itself.
 */
package wrappers;

import android.content.Context;

public final class ApplicationContextProvider {
    public final Context context;

    private ApplicationContextProvider(Context context) {
        this.context = context;
    }

    public static ApplicationContextProvider from(Context context) {
        // A null context throws NullPointerException here.
        return new ApplicationContextProvider(context.getApplicationContext());
    }
}
