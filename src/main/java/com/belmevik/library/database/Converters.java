/*
 * Lets Room store Date fields as Long millisecond timestamps and read them back, passing null
 * through unchanged in both directions.
 */
package com.belmevik.library.database;

import androidx.room.TypeConverter;

import java.util.Date;

public class Converters {

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
