/*
 * Upgrades the schema by rebuilding it through the listener; every row in the dropped tables is
 * lost.
 */
package com.yl.videocut.utils;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级：删除旧表后按新结构重建
 */
public class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    public static void migrate(Database database, ReCreateAllTableListener listener) {
        LogK.e("migrate");
        // The drop comes first with ifExists true, so the create without IF NOT EXISTS then meets
        // no old tables.
        listener.onDropAllTables(database, true);
        listener.onCreateAllTables(database, false);
    }
}
