/*
 * Declares the Room database over the single RslDrama entity at schema version 1. It is abstract,
 * so a concrete subclass supplies the helper, and the static Companion instance carries no state
 * or members.
 */
package com.xq.qyad.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.data.local.room.RslDrama;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Database(entities = {RslDrama.class}, version = 1)
public abstract class RslDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);

    public final static class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
