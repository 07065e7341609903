/*
 * Opens the greenDAO database and, when the schema version changes, runs MigrationHelper with
 * callbacks that drop and recreate every table DaoMaster defines.
 */
package com.yl.videocut.app;

import android.content.Context;

import com.yl.videocut.db.DaoMaster;
import com.yl.videocut.utils.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class GDOpenHelper extends DaoMaster.OpenHelper {

    public GDOpenHelper(Context context, String name){
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        //参数一：DB   参数二：重建表回调
        MigrationHelper.migrate(db,
                new MigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        // ifNotExists and ifExists are passed through unchanged, so
                        // MigrationHelper decides whether existing tables are skipped.
                        DaoMaster.createAllTables(db, ifNotExists);
                    }
                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        DaoMaster.dropAllTables(db,ifExists);
                    }
                });

    }
}
