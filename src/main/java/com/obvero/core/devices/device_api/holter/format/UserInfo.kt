/*
 * Splits a buffer into 27-byte user records and fills one UserBean per record in the constructor;
 * trailing bytes short of a full record are dropped. Each record holds an id byte, a 16-byte name,
 * icon and sex bytes, a birth date, then 2-byte weight and height. toString joins the text of each
 * bean, one per line.
 */
package com.obvero.core.devices.device_api.holter.format

import com.obvero.core.devices.device_api.holter.bean.UserBean
import com.obvero.core.helper.Helper
import java.util.Calendar

class UserInfo(bytes : ByteArray) {


    var bytes : ByteArray = bytes;
    // each user record is 27 bytes long
    var size : Int = bytes.size / 27;
    /**
     * Beans are created up front for size records, so the init loop only fills in fields.
     */
    var user = Array<UserBean>(size)  { UserBean() };

    init {

        for (i in 0 until this.size) {
            this.user[i].id = Helper.unsigned(bytes[0+(i*27)]).toString();
            // Takes record bytes 1 to 16 and removes any character outside 0x20 to 0x7f, including
            // zero padding.
            this.user[i].name = String(bytes.copyOfRange( 1+(i*27), 1+ 16 +(i*27)), Charsets.UTF_8).replace("[^\\x20-\\x7f]".toRegex(),"");
            this.user[i].ico = Helper.unsigned(bytes[17+(i*27)]);
            this.user[i].sex = Helper.unsigned(bytes[18+(i*27)]);

            val year = Helper.toUInt(bytes.copyOfRange(19+(i*27),19+2+(i*27)))
            val month = Helper.toUInt(bytes.copyOfRange(21+(i*27),21+1+(i*27))) -1
            val day = Helper.toUInt(bytes.copyOfRange(22+(i*27),22+1+(i*27)))

            // Integer division by 200 truncates, so a raw 14099 gives 70.
            this.user[i].weight = Helper.toUInt(bytes.copyOfRange(23+(i*27),23+2+(i*27))) / 200
            this.user[i].height = Helper.toUInt(bytes.copyOfRange(25+(i*27),25+2+(i*27))) / 200


            val calendar = Calendar.getInstance(); //使用日历类

            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, day);


            this.user[i].birthday = calendar.time;


        }

    }


    public override fun toString():String{

        var hech : String = "";
        for (user in user) {
            hech+=user.toString();
            hech+="\n";
        }

        return hech;


    }
}
