/*
 * Stand-in for LitePal's org.litepal.LitePal (not served): keeps the application context that
 * DataSupport opens its SQLite database with. Only the members this app calls.
 */
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        return context;
    }
}
