package com.brabevio.identity;

import com.brabevio.common.bean.UserData;

/**
 * V3 counterpart of UserIdCallback. On success, userData comes from the server reply or, when
 * offline, holds only the cached id.
 */
public interface UserDataCallback {

  /**
   * Callback function triggered when user id is successfully retrieved.
   *
   * @param userData user info data
   */
  void onSuccess(UserData userData, String instanceKey, String msg);

  /**
   * Callback function triggered when user id fails to be retrieved.
   *
   * @param code the error code
   * @param msg the error message
   */
  void onError(int code, String msg);
}
