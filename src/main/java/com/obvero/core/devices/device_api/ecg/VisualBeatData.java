/*
 * Decodes a real-time payload. The first 20 bytes become a RunStatus holding heart rate, flags,
 * percent, record time and run state. The bytes from offset 20 on become an RtWave of signed
 * 16-bit samples. Both parts are read little-endian and log their decoded values through Timber.
 */
package com.obvero.core.devices.device_api.ecg;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class VisualBeatData {


        ByteBuffer buffer;

        RunStatus status;
        RtWave rtWave;


        public VisualBeatData(byte[] bytes) {
            this.buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            // getBytes takes an end index, so this copies bytes 0 to 19, and the wave part starts
            // at 20.
            byte[] statOffset = getBytes(this.buffer,0,20);
            status = new RunStatus(statOffset);
            byte[] waveOffset = getBytes(this.buffer,20,bytes.length);
            rtWave = new RtWave(waveOffset);
        }

        /**
         * The third argument is used as an exclusive end index, not a length, and the whole
         * backing array is read whatever the buffer's position.
         */
        public static ByteBuffer get(ByteBuffer data, int offset, int len){
            return ByteBuffer.wrap(Arrays.copyOfRange(data.array(), offset, len)).order(ByteOrder.LITTLE_ENDIAN);
        }
        public static byte[] getBytes(ByteBuffer data, int offset, int len){
            return Arrays.copyOfRange(data.array(), offset, len);
        }

        /**
         * Joins two bytes into a signed 16-bit value. Low 0x34 with high 0x12 gives 4660, and high
         * 0x80 with low 0x00 gives -32768. The pair 0xFF, 0x7F is mapped to 0 instead of 32767.
         */
        public static int byteTomV(byte lowByte,  byte highByte){

            if (lowByte == (byte)0xFF && highByte == (byte)0x7F){
                return 0;
            }else {
                return lowByte&0xff | (short) (highByte<<8);
            }
        }


        class RunStatus{

            ByteBuffer buffer;

            int hr;
            int sys_flag;
            int percent;
            int record_time;
            int run_status;

            public RunStatus(byte[] bytes) {
                this.buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
                this.hr = buffer.getShort(0);
                this.sys_flag = buffer.get(2);
                this.percent = buffer.get(3);
                // Bytes 9 to 19 of the 20-byte status block are not read.
                this.record_time = buffer.getInt(4);
                this.run_status = buffer.get(8);
                Timber.i("hr %d",this.hr);
                Timber.i("sys_flag %d",this.sys_flag);
                Timber.i("percent %d",this.percent);
                Timber.i("record_time %d",this.record_time);
                Timber.i("run_status %d",this.run_status);
            }
        }


        class RtWave{
            ByteBuffer buffer;

            int sampling_num;
            List<Integer> wave_data = new ArrayList<>();

            public RtWave(byte[] bytes) {
                this.buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
                // The sample count is a signed short, and each sample takes 2 bytes starting at
                // offset 2, so sample i sits at 2 + 2i.
                this.sampling_num = buffer.getShort(0);
                int counter = 2;
                StringBuffer str = new StringBuffer();
                for (int i =0; i<sampling_num ; i++){
                    wave_data.add((int)buffer.getShort(counter));
                    str.append(String.valueOf(buffer.getShort(counter)).concat(" "));
                    counter = counter+2;
                }
                Timber.i("--------------");
                Timber.i("sample_number %d",sampling_num);
                Timber.i("r-len %d record %s",str.toString().length(),str.toString());
                Timber.i("--------------");
            }
        }

}
