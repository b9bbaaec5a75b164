/*
 * Pairs a legacy Camera.Size with an integer rank; compareTo subtracts the ranks, so sorting puts
 * the lowest rank first.
 */
package com.brabevio.camera;

import android.hardware.Camera;

public class CameraSizeItem implements Comparable<CameraSizeItem>
{
    public int rank;
    public Camera.Size size;

    public CameraSizeItem(int _rank, Camera.Size _size)
    {
        rank = _rank;
        size = _size;
    }

    public int getRank()
    {
        return rank;
    }


    public Camera.Size getSize()
    {
        return size;
    }

    @Override
    public int compareTo(CameraSizeItem o)
    {
        return getRank() - o.getRank();
    }
}
