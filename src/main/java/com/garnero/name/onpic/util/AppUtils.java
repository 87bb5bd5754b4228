/*
 * Static helpers for the app: an installed-package check, a cached screen size, and distance and
 * midpoint maths on double coordinates. Only the screen size keeps state, in one static field that
 * the first call fills.
 */
package com.garnero.name.onpic.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.view.WindowManager;

import com.garnero.name.onpic.DoublePoint;

import java.util.List;

public class AppUtils {

    /**
     * Walks the whole list returned for flags 0 and stops at the first exact, case-sensitive name
     * match, so an empty list gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean found = false;
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> installedApps = pm.getInstalledApplications( 0 );
        for( ApplicationInfo info : installedApps ){
            if( info.packageName.equals( packageName ) ){
                found = true;
                break;
            }
        }
        return found;
    }

    private static Point screenSize = null;

    /**
     * The first call fixes the size, and later calls return that same Point whatever context they
     * pass. The context must be an Activity, or the cast throws.
     */
    public static Point getScreenSize(Context context) {
        if(screenSize != null){
            return screenSize;
        }

        WindowManager windowManager = ((Activity) context).getWindowManager();
        screenSize = new Point();
        windowManager.getDefaultDisplay().getSize(screenSize);

        return screenSize;
    }

    public static double distance(double x1, double y1, double x2, double y2) {
        double x = x1 - x2;
        double y = y1 - y2;
        return Math.sqrt((x * x) + (y * y));
    }

    public static DoublePoint midpoint(double x1, double y1, double x2, double y2) {
        DoublePoint point = new DoublePoint();
        point.set((x1 + x2) / 2, (y1 + y2) / 2);
        return point;
    }

}
