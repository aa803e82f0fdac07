/*
 * Starts and cancels a repeating alarm that launches a service through a PendingIntent built from
 * the service class and action, with request code 0.
 */
package com.calvenix.minsheng.play.Alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class AlarmHelper {

    /**
     * 启动重复定时任务
     *
     * @param context   上下文
     * @param interval  定时任务时间间隔（秒）
     * @param cls       定时启动的服务类
     * @param action    定时任务的Action
     */
    public static void startRepeatingAlarm(Context context, int interval,
                                           Class<?> cls, String action) {
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // ELAPSED_REALTIME fires the first time at once and does not wake the device. The interval
        // is in seconds, so 30 becomes 30000 ms, and the int product only fits for intervals up to
        // 2,147,483 seconds.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime(), interval * 1000, pendingIntent);
    }

    /**
     * 关闭定时任务
     *
     * @param context   上下文
     * @param cls       定时启动的服务类
     * @param action    定时任务的Action
     */
    public static void cancelAlarm(Context context, Class<?> cls, String action) {
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        // Rebuilding with the same class, action and request code matches the PendingIntent made
        // when starting, which cancel needs in order to find the alarm.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }
}
