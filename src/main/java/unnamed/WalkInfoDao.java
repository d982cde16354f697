/*
 * Persists walking and sign-in state in a walkInfo table, which the save methods keep at a single
 * row. Each save checks for an existing row, then updates it in place or inserts one with defaults
 * for the other group's columns. saveSports and loadSports cover the step columns, while
 * saveSignIn and loadSignIn cover sign-in counts and cooldown times, so each update leaves the
 * other group's columns as they were. All instances share one static database handle, set by the
 * constructor, which must run before loading.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garrilix.common.bean.HToolSignInBean;
import com.garrilix.common.bean.HToolSportsBean;

public class WalkInfoDao {
    /**
     * Static, so each constructor call overwrites the handle seen by every instance.
     */
    private static SQLiteDatabase database;

    /**
     * Runs DatabaseManager.init on every construction, then stores the database it hands back in
     * the shared static field.
     */
    public WalkInfoDao(Context context) {
        DatabaseManager.init(new DatabaseHelper(context));
        database = DatabaseManager.getInstance().getDatabase();
    }

    /**
     * 关闭数据库
     */
    public void close(){
        // Closes through DatabaseManager only when the shared handle exists and is open, so a null
        // or already-closed handle is skipped.
        if (database!=null&&database.isOpen()){
            DatabaseManager.getInstance().close();
        }
    }

    /**
     * Reads the whole table and reports true once the cursor yields any row; both save methods use
     * it to choose between update and insert.
     */
    private boolean hasWalkRecord(){
        boolean result = false;
        Cursor cursor = database.query("walkInfo", null, null, null,
                null, null, null);
        while (cursor.moveToNext()){
            result = true;
        }
        cursor.close();
        return result;
    }

    /**
     * 保存计步模块数据
     */
    public void saveSports(HToolSportsBean data){
        try {
            // A null handle or bean makes the save a silent no-op.
            if (null!=database&&null!=data){
                // The update has no WHERE clause, so it rewrites every row, but only the step
                // columns plus isSignDay, signDay and todaySignInCount. Sign-in totals and
                // cooldown times stay as last saved. On an empty table the insert writes 0 for
                // those counters and cooldowns, and empty strings for date and signInDate.
                if (hasWalkRecord()){
                    //更新唯一条数据
                    database.execSQL("update walkInfo set targetStep=?,dayStep=?,isSignDay=?,signDay=?,weight=?,sportsText=?,todaySignInCount=?", new Object[]{
                            data.getTargetStep(),
                            data.getDayStep(),
                            data.getIsSignDay(),
                            data.getSignDay(),
                            data.getWeight(),
                            data.getSportsText(),
                            data.getTodaySignInCount()
                    });
                }else {
                    //保存唯一条数据
                    database.execSQL("insert into walkInfo(date,targetStep,dayStep,isSignDay,signDay,weight,sportsText,signTodayCount,signSumCount,signAlwayDay,walkCDTime,goWalkCDTime,runCDTime,waterCDTime,signInDate,todaySignInCount) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{
                            "",
                            data.getTargetStep(),
                            data.getDayStep(),
                            data.getIsSignDay(),
                            data.getSignDay(),
                            data.getWeight(),
                            data.getSportsText(),
                            0,
                            0,
                            0,
                            0L,
                            0L,
                            0L,
                            0L,
                            "",
                            0
                    });
                }
            }
        }catch (Exception e){
            // Any SQL failure is only printed, so callers get no sign that the save did not
            // happen.
            e.printStackTrace();
        }

    }

    /**
     * 读取计步模块数据
     */
    public HToolSportsBean loadSports(){
        // On an empty table this bean is returned with its default field values.
        HToolSportsBean result = new HToolSportsBean();
        Cursor cursor = database.query("walkInfo",null,null,null,
                null,null,null);
        // Copies every row in turn, so if more than one row exists the last one read wins.
        while (cursor.moveToNext()){
            // The bean's date comes from signInDate, not from the date column, which both inserts
            // set to an empty string.
            result.setDate(cursor.getString(cursor.getColumnIndex("signInDate")));
            result.setTargetStep(cursor.getInt(cursor.getColumnIndex("targetStep")));
            result.setDayStep(cursor.getInt(cursor.getColumnIndex("dayStep")));
            result.setIsSignDay(cursor.getInt(cursor.getColumnIndex("isSignDay")));
            result.setSignDay(cursor.getInt(cursor.getColumnIndex("signDay")));
            result.setWeight(cursor.getInt(cursor.getColumnIndex("weight")));
            result.setSportsText(cursor.getString(cursor.getColumnIndex("sportsText")));
            // Both the signTodayCount and todaySignInCount fields are filled from the
            // todaySignInCount column.
            result.setSignTodayCount(cursor.getInt(cursor.getColumnIndex("todaySignInCount")));
            result.setTodaySignInCount(cursor.getInt(cursor.getColumnIndex("todaySignInCount")));
        }
        cursor.close();
        return result;
    }

    /**
     * Mirrors saveSports for the sign-in columns. The update has no WHERE clause and writes
     * isSignDay, signInDate, todaySignInCount, signDay, signSumCount, signAlwayDay and the four
     * cooldown times. An insert on an empty table writes 0 or empty strings for the step columns,
     * and 0 for isSignDay, signDay and signTodayCount. The bean's isSignDay and signDay therefore
     * reach the table only once a row already exists.
     */
    public void saveSignIn(HToolSignInBean data){
        try {
            if (null!=database&&null!=data){
                if (hasWalkRecord()){
                    //更新唯一条数据
                    database.execSQL("update walkInfo set isSignDay=?,signInDate=?,todaySignInCount=?,signDay=?,signSumCount=?,signAlwayDay=?,walkCDTime=?,goWalkCDTime=?,runCDTime=?,waterCDTime=?", new Object[]{
                            data.getIsSignDay(),
                            data.getSignInDate(),
                            data.getTodaySignInCount(),
                            data.getSignDay(),
                            data.getSignSumCount(),
                            data.getSignAlwayDay(),
                            data.getWalkCDTime(),
                            data.getGoWalkCDTime(),
                            data.getRunCDTime(),
                            data.getWaterCDTime()
                    });
                }else {
                    //保存唯一条数据
                    database.execSQL("insert into walkInfo(date,targetStep,dayStep,isSignDay,signDay,weight,sportsText,signTodayCount,signSumCount,signAlwayDay,walkCDTime,goWalkCDTime,runCDTime,waterCDTime,signInDate,todaySignInCount) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{
                            "",
                            0,
                            0,
                            0,
                            0,
                            0,
                            "",
                            0,
                            data.getSignSumCount(),
                            data.getSignAlwayDay(),
                            data.getWalkCDTime(),
                            data.getGoWalkCDTime(),
                            data.getRunCDTime(),
                            data.getWaterCDTime(),
                            data.getSignInDate(),
                            data.getTodaySignInCount()
                    });
                }
            }
        }catch (Exception e){
            // Failures are printed and swallowed, as in saveSports.
            e.printStackTrace();
        }

    }

    /**
     * Like loadSports, this needs a constructed instance, returns defaults on an empty table and
     * keeps the last row's values. isSignDay is written by saveSignIn but is not read back here.
     */
    public HToolSignInBean loadSignIn(){
        HToolSignInBean result = new HToolSignInBean();
        Cursor cursor = database.query("walkInfo",null,null,null,
                null,null,null);
        while (cursor.moveToNext()){
            result.setSignInDate(cursor.getString(cursor.getColumnIndex("signInDate")));
            result.setSignDay(cursor.getInt(cursor.getColumnIndex("signDay")));
            result.setSignSumCount(cursor.getInt(cursor.getColumnIndex("signSumCount")));
            result.setSignAlwayDay(cursor.getInt(cursor.getColumnIndex("signAlwayDay")));
            // Cooldown times are read as longs, matching the 0L defaults written by saveSports'
            // insert.
            result.setWalkCDTime(cursor.getLong(cursor.getColumnIndex("walkCDTime")));
            result.setGoWalkCDTime(cursor.getLong(cursor.getColumnIndex("goWalkCDTime")));
            result.setRunCDTime(cursor.getLong(cursor.getColumnIndex("runCDTime")));
            result.setWaterCDTime(cursor.getLong(cursor.getColumnIndex("waterCDTime")));
            result.setTodaySignInCount(cursor.getInt(cursor.getColumnIndex("todaySignInCount")));
        }
        cursor.close();
        return result;
    }


}
