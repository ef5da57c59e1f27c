/*
 * Describes one video linked to a quiz: a file name, a folder name, a source URL, an id and an
 * integer status named for a download manager, the quiz id and the quiz start time. Values are set
 * through setters and travel across Android Parcels, which needs writeToParcel and the Parcel
 * constructor to handle the seven fields in the same order. Static strings name the table and its
 * columns.
 */
package com.belmevik.library.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Video implements Parcelable {
    public static final String TABLE_NAME = "Video";

    /**
     * Only the table name and the file name, download manager id, download manager status, quiz id
     * and quiz start time column names are public; the folder and URL column names are private to
     * this class.
     */
    public static final String COLUMN_VIDEO_FILE_NAME = "bbb";
    private static final String COLUMN_VIDEO_FOLDER_NAME = "ccc";
    private static final String COLUMN_VIDEO_URL = "ddd";

    public static final String COLUMN_DGMR_ID = "eee";
    public static final String COLUMN_DGMR_STATUS = "fff";

    public static final String COLUMN_QUIZ_ID = "hhh";
    public static final String COLUMN_QUIZ_START_TIME = "iii";


    private String fileName;
    private String folderName;
    private String videoUrl;

    private long downloadManagerId;
    /**
     * Stored as a plain int with no mapping or range check applied here.
     */
    private int downloadManagerStatus;

    private long quizId;
    private long quizStartTimeMillis; //epoch

    /**
     * Leaves the strings null and the ids, status and start time 0.
     */
    public Video() {
    }

    /**
     * Reads in the exact order writeToParcel writes: three strings, a long, an int, then two
     * longs; any mismatch shifts every later value.
     */
    protected Video(Parcel in) {
        fileName = in.readString();
        folderName = in.readString();
        videoUrl = in.readString();
        downloadManagerId = in.readLong();
        downloadManagerStatus = in.readInt();
        quizId = in.readLong();
        quizStartTimeMillis = in.readLong();
    }

    /**
     * Android finds this static CREATOR field by name when rebuilding a Video; newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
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

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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

    public long getQuizId() {
        return quizId;
    }

    public void setQuizId(long quizId) {
        this.quizId = quizId;
    }

    public long getQuizStartTimeMillis() {
        return quizStartTimeMillis;
    }

    public void setQuizStartTimeMillis(long quizStartTimeMillis) {
        this.quizStartTimeMillis = quizStartTimeMillis;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(folderName);
        dest.writeString(videoUrl);
        dest.writeLong(downloadManagerId);
        // Written with writeInt to match readInt in the Parcel constructor; writing it as a long
        // would misalign the two longs that follow.
        dest.writeInt(downloadManagerStatus);
        dest.writeLong(quizId);
        dest.writeLong(quizStartTimeMillis);
    }
}
