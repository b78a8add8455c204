/*
 * Defines and upgrades the schema of the SQLite database gps.db at version 11, and hands out one
 * shared helper per process. It creates eight tables: schedules, offline location fixes, scanned
 * Wi-Fi records, area alarms, plug info records, auto-location entries, installed package info and
 * run status. Android's SQLiteOpenHelper calls onCreate for a new database and onUpgrade when the
 * stored version is below 11. onUpgrade drops selected tables and then reuses onCreate to rebuild
 * them.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public final class GpsDbHelper extends SQLiteOpenHelper {
    
   /**
    * 数据库帮助类单例实例。
    */
    private static GpsDbHelper instance;

    /**
     * 私有构造方法。
     * 
     * @param context
     *            应用程序的上下文。
     */
    private GpsDbHelper(Context context) {
        // 数据库名：gps.db
        // 数据库版本号：11
        super(context, "gps.db", null, 11);
    }

    /**
     * 获取数据库帮助类实例。
     * 
     * @param context
     *            应用程序上下文。
     * 
     * @return 数据库帮助类实例。
     */
    public synchronized static GpsDbHelper getInstance(Context context) {
        // The method is synchronized, so concurrent first calls still build a single instance.
        // Only the first caller's context reaches the constructor; contexts passed on later calls
        // are ignored.
        if (null == instance) {
            instance = new GpsDbHelper(context);
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Every statement here uses IF NOT EXISTS. When onUpgrade reruns onCreate, only missing
        // tables are added, and existing tables keep their data and their old columns.
        db.execSQL("create table if not exists t_schedule "
                + "(_Id Integer primary key autoincrement,"
                + "_imsi varchar(16),"
                + "_startday varchar(10), "
                + "_stopday varchar(10),"
                + "_starttime varchar(8),"
                + "_stoptime varchar(8),"
                + "_weekday varchar(20), "
                + "_frequency varchar(4),"
                + "_opttime varchar(20),"
                + "_scheduleId varchar(32))");

        // Databases older than version 9 lose this table and its rows on upgrade, then get it back
        // with this definition.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_offline " + " (id INTEGER"
                + " PRIMARY KEY AUTOINCREMENT," + " lat varchar(20)," + "lng varchar(20),"
                + "alt varchar(20)," + "addr varchar(50)," + "extra varchar(50),"
                + " createtime varchar(20)," + " imsi VARCHAR(16)," + " code VARCHAR(2), " + "type VARCHAR(2), "
                + "loctype VARCHAR(3))");

        //存储扫描后的wifi
        db.execSQL("CREATE TABLE IF NOT EXISTS t_wifi " + " (id INTEGER"
                + " PRIMARY KEY AUTOINCREMENT," + " ssid varchar(50)," + "bssid varchar(50),"
                + "signalstrong varchar(10),"
                + "serviceProvider varchar(20), "
                + "lat varchar(20),"
                + "lng varchar(20)," + "alt varchar(20), " + "addr varchar(50), "
                + "loctype VARCHAR(2), " + "imsi VARCHAR(15), "
                + "createtime varchar(20)," + " isstat VARCHAR(2))");

        // Same columns as t_schedule, plus _isuppower, a one-character value.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_area_alarm "
                + "(_Id Integer primary key autoincrement,"
                + "_imsi varchar(16),"
                + "_startday varchar(10), "
                + "_stopday varchar(10),"
                + "_starttime varchar(8),"
                + "_stoptime varchar(8),"
                + "_weekday varchar(20), "
                + "_frequency varchar(4),"
                + "_opttime varchar(20),"
                + "_isuppower varchar(1),"
                + "_scheduleId varchar(32))");

        // app_name 应用程序名
        // record_para 记录参数
        // create_time 创建时间
        // class_name 方法所在类名
        // method_name 方法名
        db.execSQL("CREATE TABLE IF NOT EXISTS t_collect_plug_info"
                + "(id INTEGER" + " PRIMARY KEY AUTOINCREMENT," + " app_name varchar(20),"
                + " fn_getuuid varchar(32)," + " imsi varchar(16),"
                + " record_para varchar(500),"
                + " create_time varchar(17),"
                + " class_name varchar(30),"
                + " method_name varchar(30),"
                + " status varchar(2))");

        // 自动定位监控
        db.execSQL("CREATE TABLE IF NOT EXISTS t_auto_loc_monitor" + "(id INTEGER"
                + " PRIMARY KEY AUTOINCREMENT, create_time varchar(13))");

        // The column is_system is stored as text of up to five characters rather than as an
        // integer flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_apk_info" + "(id INTEGER"
                + " PRIMARY KEY AUTOINCREMENT, app_name varchar(80),"
                + " package_name varchar(100),"
                + " is_system varchar(5),"
                + " imsi varchar(20),"
                + " connect_suc varchar(2))");

        db.execSQL("CREATE TABLE IF NOT EXISTS t_run_info" + "(id INTEGER"
                + " PRIMARY KEY AUTOINCREMENT, gps varchar(120),"
                + " wifi varchar(120),"
                + " wifi_enable varchar(120),"
                + " data_tra varchar(120),"
                + " loc_service varchar(120),"
                + " push_service varchar(120),"
                + " start_time varchar(14),"
                + " end_time varchar(14),"
                + " imsi varchar(20),"
                + " terminal_code varchar(20))");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Example: upgrading from version 8 drops only t_offline. Upgrading from 6 drops both
            // t_offline and t_collect_plug_info. Upgrading from 9 or 10 drops nothing, and
            // onCreate only adds tables that are absent.
            if (oldVersion < 9) {
                db.execSQL(" DROP TABLE IF EXISTS t_offline ");
            }
            if (oldVersion < 7) {
                db.execSQL(" DROP TABLE IF EXISTS t_collect_plug_info");
            }
            // Recreates the dropped tables with their current definitions. A SQLiteException from
            // any step is caught and not rethrown, so the helper finishes opening with the new
            // version recorded.
            onCreate(db);
        } catch (SQLiteException e) {
        }
    }

}
