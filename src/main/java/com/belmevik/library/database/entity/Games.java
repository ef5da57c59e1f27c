/*
 * Holds one game download record as a bean, with string constants naming a table and its columns,
 * getters and setters for eight fields, and Android Parcel support. writeToParcel and the Parcel
 * constructor must handle the fields in the same order and with the same types, because a Parcel
 * stores no field names.
 */
package com.belmevik.library.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Games implements Parcelable {
    /**
     * Table and column name strings that no method in this class reads.
     */
    public static final String TABLE_NAME = "Games";
    public static final String COLUMN_DGMR_ID = "dgmr_id";
    public static final String COLUMN_DGMR_STATUS = "dgmr_status";
    public static final String COLUMN_GAME_ID = "game_id";
    public static final String COLUMN_GAME_START_TIME = "start_time";
    public static final String COLUMN_GAME_FILE_NAME = "file_name";
    public static final String COLUMN_GAME_FOLDER_NAME = "belmevik_folder";
    public static final String COLUMN_GAME_URL = "url";
    public static final String COLUMN_GAME_NAME = "game_name";

    private String fileName;
    private String folderName;
    private String gameUrl;
    /**
     * Primitive fields default to 0 and strings to null until a setter runs, and no setter checks
     * its value.
     */
    private long downloadManagerId;
    private int downloadManagerStatus;
    private long gameId;
    private long gameStartTimeMillis;
    private String gameName;

    public Games() {
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them: three strings, a long,
     * an int, two longs and a string. Reading the int as a long, for instance, would shift every
     * later value.
     */
    protected Games(Parcel in) {
        fileName = in.readString();
        folderName = in.readString();
        gameUrl = in.readString();
        downloadManagerId = in.readLong();
        downloadManagerStatus = in.readInt();
        gameId = in.readLong();
        gameStartTimeMillis = in.readLong();
        gameName = in.readString();
    }

    /**
     * Android uses this to build instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<Games> CREATOR = new Creator<Games>() {
        @Override
        public Games createFromParcel(Parcel in) {
            return new Games(in);
        }

        @Override
        public Games[] newArray(int size) {
            return new Games[size];
        }
    };

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public long getDownloadManagerId() {
        return downloadManagerId;
    }

    public void setDownloadManagerId(long downloadManagerId) {
        this.downloadManagerId = downloadManagerId;
    }

    public int getDownloadManagerStatus() {
        return downloadManagerStatus;
    }

    public void setDownloadManagerStatus(int downloadManagerStatus) {
        this.downloadManagerStatus = downloadManagerStatus;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public long getGameStartTimeMillis() {
        return gameStartTimeMillis;
    }

    public void setGameStartTimeMillis(long gameStartTimeMillis) {
        this.gameStartTimeMillis = gameStartTimeMillis;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    /**
     * Writes the eight fields in the fixed order the Parcel constructor reads. A new field must go
     * at the same position in both places or it is lost in transit.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(folderName);
        dest.writeString(gameUrl);
        dest.writeLong(downloadManagerId);
        dest.writeInt(downloadManagerStatus);
        dest.writeLong(gameId);
        dest.writeLong(gameStartTimeMillis);
        dest.writeString(gameName);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
