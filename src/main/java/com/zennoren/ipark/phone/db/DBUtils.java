/*
 * Searches and clears the records table through a RecordSQLiteOpenHelper: queryData returns a
 * cursor over rows whose name or phone contains the text, and deleteData empties the table through
 * a writable database and then closes it.
 */
package com.zennoren.ipark.phone.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBUtils {
    private Context mContext;
    private RecordSQLiteOpenHelper helper;
    private SQLiteDatabase db;

    public DBUtils(Context context) {
        mContext = context;
        helper = new RecordSQLiteOpenHelper(context);
    }

    /** The matching records, newest first; the caller closes the cursor. */
    public Cursor queryData(String tempname) {
        //1,获得数据库对象
        SQLiteDatabase db = helper.getReadableDatabase();
        //2,执行查询的操作
        String sql = "select id as _id,name from records where name like " +
                "? or phone like ?  order by id desc ";
        // The % on both sides lets LIKE match anywhere in the value, e.g. "13" becomes "%13%", and
        // it is bound to both placeholders.
        String pattern = "%" + tempname + "%";

        return db.rawQuery(sql, new String[]{pattern, pattern});
    }
/** * 删除记录 */
private void deleteData(){
   //找到数据库的操作对象
    db = helper.getWritableDatabase();
    //执行删除的操作
    db.execSQL("delete from records");
    //关闭数据库
    db.close();
}
}
