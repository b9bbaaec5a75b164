/*
 * Callback that receives a text-book request config builder and returns the resulting config.
 */
package com.brabevio.book.api;

import com.brabevio.server.config.TextBookRequestConfig;

public interface TextBookParamListener {

    TextBookRequestConfig onBookParam(TextBookRequestConfig.Builder builder);

}
