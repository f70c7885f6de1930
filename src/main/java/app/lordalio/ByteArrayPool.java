/*
 * Looks up reusable byte arrays held in two lists, one meant for insertion order and one for
 * length order, and tracks their total size in bytes. getBuffer takes the first stored array at
 * least as long as requested and removes it from both lists and from the total. When none fits, a
 * new array of exactly the requested length is returned and nothing is tracked.
 */
package app.lordalio;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * 字节数组缓冲池，按大小取出可复用的缓冲区
 */
public class ByteArrayPool {
    /**
     * Orders by length, e.g. lengths 16 and 64 give -48; lengths are non-negative, so the
     * subtraction cannot overflow.
     */
    protected static final Comparator<byte[]> SIZE_COMPARATOR = new Comparator<byte[]>() {
        public int compare(byte[] left, byte[] right) {
            return (left.length - right.length);
        }
    };

    /**
     * 按加入顺序记录的缓冲区
     */
    private List<byte[]> lruBuffers = new LinkedList<byte[]>();

    /**
     * 依据 大小排序的缓冲区
     */
    private List<byte[]> sizedBuffers = new ArrayList<byte[]>(64);

    /**
     * 池的目前规模，单位：字节数
     */
    private int currentSize = 0;

    /**
     * 上限
     */
    private final int sizeLimit;


    /**
     * 创建一个新的字节池，但设定的最大赋值为  sizeLimit
     */
    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * 从池获取一块缓冲区,只返回一块大于等于申请的大小的，没有则新建
     */
    public synchronized byte[] getBuffer(int len) {
        // Takes the first array in list order with length >= len, e.g. lengths 16, 64, 256 and len
        // 50 return the 64-byte array and lower currentSize by 64.
        for (int i = 0; i < sizedBuffers.size(); i++) {
            byte[] buf = sizedBuffers.get(i);
            if (buf.length >= len) {
                currentSize -= buf.length;

                sizedBuffers.remove(i);

                // Array equals is identity, so this removes this exact array from the other list.
                lruBuffers.remove(buf);

                // The returned array can be longer than requested, so callers must track the
                // length they asked for.
                return buf;
            }
        }

        return new byte[len];
    }
}
