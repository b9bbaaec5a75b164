/*
 * Receives readiness and start checks, audio chunks, VadBase state codes, and stop and failure
 * notices from a voice activity detector.
 */
package com.brabevio.vad;

public interface VadCallback {
    public boolean doVadReady();

    public boolean doVadStart();

    public void onVadData(byte[] data);

    @VadBase.VadStates
    public void onVadStates(int states);

    public void onVadStop(boolean nocut);

    public void onVadFail(int type, String message);
}
