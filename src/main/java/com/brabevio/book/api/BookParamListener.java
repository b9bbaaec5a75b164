/*
 * Callback that receives a builder seeded from the current request config and returns the config
 * to use.
 */
package com.brabevio.book.api;

import com.brabevio.server.config.BookRequestConfig;

public interface BookParamListener {

    BookRequestConfig onBookParam(BookRequestConfig.Builder builder);

}
