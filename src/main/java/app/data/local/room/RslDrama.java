/*
 * A Room entity with one row per drama id; unlockNum is a plain counter stored beside the title.
 */
package app.data.local.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A drama and how many of its episodes are unlocked (table rslDrama).
 */
@Entity(tableName = "rslDrama")
public class RslDrama {

    @PrimaryKey
    private int id;

    /**
     * The title defaults to an empty string, so the non-null column has a value even before
     * setTitle is called.
     */
    @NonNull
    private String title = "";

    private int unlockNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    public int getUnlockNum() {
        return unlockNum;
    }

    public void setUnlockNum(int unlockNum) {
        this.unlockNum = unlockNum;
    }
}
