package com.nordeza.common.audioplayer;

import android.content.res.AssetFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * Feeds an asset to the ijk player from a byte array holding the whole file in memory.
 */
public class RawDataSourceProvider implements IMediaDataSource {

    private AssetFileDescriptor mDescriptor;
    private byte[] mMediaBytes;

    public RawDataSourceProvider(AssetFileDescriptor mDescriptor) {
        this.mDescriptor = mDescriptor;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // Returning -1 tells the player there is no more data, here once position is past the last
        // byte.
        if (position >= mMediaBytes.length) {
            return -1;
        }
        // Near the end the count is clipped to the bytes left and to the room in the buffer after
        // offset: 100 bytes, position 90, size 20 gives 10 bytes copied.
        if (position + size >= mMediaBytes.length) {
            int length = (int) (mMediaBytes.length - position);
            if (length > buffer.length - offset) {
                length = buffer.length - offset;
            }
            System.arraycopy(mMediaBytes, (int) position, buffer, offset, length);
            return length;
        }
        System.arraycopy(mMediaBytes, (int) position, buffer, offset, size);
        return size;
    }

    @Override
    public long getSize() throws IOException {
        long size = mDescriptor.getLength();
        if (mMediaBytes == null) {
            mMediaBytes = readBytes(mDescriptor.createInputStream());
        }
        return size;
    }

    @Override
    public void close() throws IOException {
        if (mDescriptor != null) {
            mDescriptor.close();
        }
        mDescriptor = null;
        mMediaBytes = null;
    }

    private byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }
}
