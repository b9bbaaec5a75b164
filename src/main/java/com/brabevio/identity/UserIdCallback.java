package com.brabevio.identity;

/**
 * Receives a V2 user id result. Codes: 100001 means no cached id or an unparseable reply, and
 * 100002 means a rejected reply.
 */
public interface UserIdCallback {

  /**
   * Callback function triggered when user id is successfully retrieved.
   *
   * @param id the user id
   * @param instanceKey the instance key
   * @param data extra data, may be null
   */
  void onSuccess(String id, String instanceKey, String data);

  /**
   * Callback function triggered when user id fails to be retrieved.
   *
   * @param error the error code
   * @param msg the error message
   */
  void onError(int error, String msg);
}
