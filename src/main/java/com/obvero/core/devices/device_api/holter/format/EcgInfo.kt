/*
 * Parses a buffer of fixed 10-byte ECG records into a list of EcgBean objects, all inside the
 * constructor. Each record holds a 2-byte year, one byte each for month, day, hour, minute and
 * second, then single bytes stored as way, face and voice. Bytes after the last full record are
 * ignored, and the finished list is reversed, so the last record in the buffer ends up first.
 */
package com.obvero.core.devices.device_api.holter.format

import com.obvero.core.devices.device_api.holter.bean.EcgBean
import com.obvero.core.helper.Helper
import java.util.Calendar

class EcgInfo(bytes :ByteArray) {


    var bytes : ByteArray = bytes;
    var size : Int = 0;
    var ecg = ArrayList<EcgBean>()


    init {

        // each record is 10 bytes long
        this.size = bytes.size / 10;

        var calendarStart = 0;
        var year:Int; var month:Int;
        var day: Int; var hour:Int;
        var minute:Int; var second:Int;
        var calendar: Calendar;

        for (i in 0 until this.size) {

            // Start offset of record i; with 10-byte records, record 3 starts at byte 30.
            calendarStart = i * 10;

            year = Helper.toUInt(bytes.copyOfRange(0 + calendarStart, 0 + calendarStart + 2))
            month = Helper.toUInt(bytes.copyOfRange(2 + calendarStart, 2 + calendarStart + 1))
            day = Helper.toUInt(bytes.copyOfRange(3 + calendarStart, 3 + calendarStart + 1))
            hour = Helper.toUInt(bytes.copyOfRange(4 + calendarStart, 4 + calendarStart + 1))
            minute = Helper.toUInt(bytes.copyOfRange(5 + calendarStart, 5 + calendarStart + 1))
            second = Helper.toUInt(bytes.copyOfRange(6 + calendarStart, 6 + calendarStart + 1))

            calendar = Calendar.getInstance();

            calendar.set(Calendar.YEAR, year);
            // Calendar months count from zero, so a stored month of 1 becomes 0.
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DATE, day);

            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)

            this.ecg.add(EcgBean());

            this.ecg[i].date = calendar.time;
            // Uses the raw month, not the shifted one, so timeString is 14 digits: a zero-padded
            // four-digit year and two-digit other fields.
            this.ecg[i].timeString = String.format(
                    "%04d%02d%02d%02d%02d%02d",
                    year,
                    month,
                    day,
                    hour,
                    minute,
                    second)

            this.ecg[i].way =
                    Helper.toUInt(bytes.copyOfRange(7 + calendarStart, 7 + calendarStart + 1));

            this.ecg[i].face =
                    Helper.toUInt(bytes.copyOfRange(8 + calendarStart, 8 + calendarStart + 1));

            // Caps face so that any stored value above 2, such as 5, is read as 2.
            if( this.ecg[i].face > 2) this.ecg[i].face = 2;

            this.ecg[i].voice =
                    Helper.toUInt(bytes.copyOfRange(9 + calendarStart, 9 + calendarStart + 1));


        }

        // Reversal runs after every record is read, so afterwards index i in ecg no longer matches
        // record i in bytes.
        this.ecg.reverse();

    }
}
