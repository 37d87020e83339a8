/*
 * Supplies cursors to SQLiteDatabase by passing each newCursor call to one of two
 * FrameworkSQLiteDatabase static methods. The choice of method and its extra argument are both
 * fixed when the adapter is constructed.
 */
package app.db.cursor;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import kotlin.jvm.functions.Function4;

/**
 * CursorFactory that delegates cursor creation to FrameworkSQLiteDatabase, using either a
 * SupportSQLiteQuery or a Function4 factory, selected by kind.
 */
public final class CursorFactoryAdapter implements android.database.sqlite.SQLiteDatabase.CursorFactory {
    public final Object ref;
    /**
     * Decides which type ref must hold: a SupportSQLiteQuery for 0, a Function4 for anything else.
     */
    public final int kind;

    public CursorFactoryAdapter(Object ref, int kind) {
        this.kind = kind;
        this.ref = ref;
    }

    @Override
    public final Cursor newCursor(
            SQLiteDatabase db,
            SQLiteCursorDriver masterQuery,
            String editTable,
            SQLiteQuery query) {
        // A ref that does not match its kind is not caught at construction. It fails with a
        // ClassCastException here, when the first cursor is created. For example, kind 1 with a
        // SupportSQLiteQuery ref fails this way.
        switch (this.kind) {
            case 0:
                return FrameworkSQLiteDatabase.a((SupportSQLiteQuery)ref, db, masterQuery, editTable, query);
            default:
                return FrameworkSQLiteDatabase.b((Function4) ref, db, masterQuery, editTable, query);
        }
    }
}
